/*
 * Value type whose equality, by name and version, lets the registry keep each pair once.
 */
package com.google.firebase.p;

/** A library's name and version. */
public final class LibraryVersion {
    private final String name;
    private final String version;

    public LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getLibraryName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LibraryVersion && name.equals(((LibraryVersion) o).name) && version.equals(((LibraryVersion) o).version);
    }

    @Override
    public int hashCode() {
        // A null name or version makes this throw NullPointerException; "a" and "1" give 97 * 31 +
        // 49 = 3056.
        return name.hashCode() * 31 + version.hashCode();
    }
}
