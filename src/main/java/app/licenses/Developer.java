/*
 * Value type for a library developer, holding a name and an organisation URL, either of which may
 * be null. equals and hashCode both use the two fields with null-safe handling, so equal instances
 * always hash alike, and toString lists both fields.
 */
package app.licenses;

import kotlin.jvm.internal.Intrinsics;

public final class Developer {
    public final String name;
    public final String organisationUrl;

    public Developer(String name, String organisationUrl) {
        this.name = name;
        this.organisationUrl = organisationUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Developer)) {
            return false;
        }
        Developer other = (Developer) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(organisationUrl, other.organisationUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // A null field contributes 0, so with both fields null the hash is 0 * 31 + 0 = 0.
        // Otherwise it is name hash * 31 + URL hash.
        int result = (name == null ? 0 : name.hashCode()) * 31;
        String organisationUrl = this.organisationUrl;
        return result + (organisationUrl != null ? organisationUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Developer(name=").append((Object) name).append(", organisationUrl=")
                .append((Object) organisationUrl).append(')').toString();
    }
}
