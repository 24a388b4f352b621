/*
 * Value type for a library's source-control details: a connection, a developer connection and a
 * URL, each of which may be null. equals compares the three fields in order with null-safe checks,
 * and hashCode folds them with factor 31.
 */
package app.licenses;

import kotlin.jvm.internal.Intrinsics;

public final class Scm {
    public final String connection;
    public final String developerConnection;
    public final String url;

    public Scm(String connection, String developerConnection, String url) {
        this.connection = connection;
        this.developerConnection = developerConnection;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Scm)) {
            return false;
        }
        Scm other = (Scm) o;
        if (!Intrinsics.areEqual(connection, other.connection)) {
            return false;
        }
        if (!Intrinsics.areEqual(developerConnection, other.developerConnection)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String connection = this.connection;
        // Every field counts as 0 when null, so an instance with all three null hashes to 0.
        // Otherwise the result is connection*31^2 + developerConnection*31 + url, in wrapping int
        // arithmetic.
        int result = (connection == null ? 0 : connection.hashCode()) * 31;
        String developerConnection = this.developerConnection;
        result = (result + (developerConnection == null ? 0 : developerConnection.hashCode())) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Each nullable field goes through the Object overload of append, so a null value is
        // written as text rather than making the call fail.
        return new StringBuilder("Scm(connection=").append((Object) connection)
                .append(", developerConnection=").append((Object) developerConnection).append(", url=")
                .append((Object) url).append(')').toString();
    }
}
