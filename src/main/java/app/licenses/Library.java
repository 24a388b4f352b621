/*
 * Value type describing one library: identifiers, texts, developers, organization, source-control
 * details and licenses. equals compares all nine fields in declaration order with null-safe checks
 * and returns false at the first difference. hashCode folds the same fields with factor 31, and
 * toString lists every field by name.
 */
package app.licenses;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import com.mikepenz.aboutlibraries.entity.License;

/**
 * Holds the information about a library and its licenses.
 */
public final class Library {
    public final String uniqueId;
    public final String artifactVersion;
    public final String name;
    public final String description;
    public final String website;
    public final List<Developer> developers;
    public final Organization organization;
    public final Scm scm;
    public final Set<License> licenses;

    public Library(String uniqueId, String artifactVersion, String name, String description, String website,
            List<Developer> developers, Organization organization, Scm scm, Set<License> licenses) {
        this.uniqueId = uniqueId;
        this.artifactVersion = artifactVersion;
        this.name = name;
        this.description = description;
        this.website = website;
        this.developers = developers;
        this.organization = organization;
        this.scm = scm;
        this.licenses = licenses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Library)) {
            return false;
        }
        Library other = (Library) o;
        if (!Intrinsics.areEqual(uniqueId, other.uniqueId)) {
            return false;
        }
        if (!Intrinsics.areEqual(artifactVersion, other.artifactVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, other.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(website, other.website)) {
            return false;
        }
        // List equality needs the same Developer elements in the same order, judged by
        // Developer.equals.
        if (!Intrinsics.areEqual(developers, other.developers)) {
            return false;
        }
        if (!Intrinsics.areEqual(organization, other.organization)) {
            return false;
        }
        if (!Intrinsics.areEqual(scm, other.scm)) {
            return false;
        }
        // Set equality ignores order and relies on License.equals and hashCode.
        if (!Intrinsics.areEqual(licenses, other.licenses)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // uniqueId, name, developers and licenses are dereferenced without a null check, so
        // hashCode throws NullPointerException if any of them is null. The other five fields count
        // as 0 when null.
        int result = uniqueId.hashCode() * 31;
        String artifactVersion = this.artifactVersion;
        // Each step multiplies the running total by 31 before the next field is added. The result
        // is uniqueId*31^8 + artifactVersion*31^7 + ... + licenses, in int arithmetic that wraps
        // on overflow.
        result = (result + (artifactVersion == null ? 0 : artifactVersion.hashCode())) * 31;
        result = (name.hashCode() + result) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String website = this.website;
        result = (result + (website == null ? 0 : website.hashCode())) * 31;
        result = (developers.hashCode() + result) * 31;
        Organization organization = this.organization;
        result = (result + (organization == null ? 0 : organization.hashCode())) * 31;
        Scm scm = this.scm;
        result = (result + (scm != null ? scm.hashCode() : 0)) * 31;
        return this.licenses.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Library(uniqueId=").append(uniqueId).append(", artifactVersion=")
                .append((Object) artifactVersion).append(", name=").append(name).append(", description=")
                .append((Object) description).append(", website=").append((Object) website).append(", developers=")
                .append(developers).append(", organization=").append(organization).append(", scm=").append(scm)
                .append(", licenses=").append(licenses).append(')').toString();
    }
}
