/*
 * Value type for the organization behind a library, with a name and an optional URL. equals
 * compares both fields null-safely, hashCode combines them with factor 31, and toString lists
 * both.
 */
package app.licenses;

import kotlin.jvm.internal.Intrinsics;

public final class Organization {
    public final String name;
    public final String url;

    public Organization(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Organization)) {
            return false;
        }
        Organization other = (Organization) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // name is dereferenced directly, so a null name makes hashCode throw, while a null url
        // adds 0. For example, the result is name hash * 31 + url hash.
        int result = name.hashCode() * 31;
        String url = this.url;
        return result + (url == null ? 0 : url.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("Organization(name=").append(name).append(", url=").append((Object) url)
                .append(')').toString();
    }
}
