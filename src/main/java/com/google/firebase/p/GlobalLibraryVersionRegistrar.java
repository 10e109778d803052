/*
 * Holds library versions for the whole process, shared by every user-agent publisher, with reads
 * and writes synchronized on the single instance.
 */
package com.google.firebase.p;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The process-wide registry of library versions, each kept once, in the order registered. */
public final class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();

    private final Set<LibraryVersion> versions = new LinkedHashSet<>();

    private GlobalLibraryVersionRegistrar() {
    }

    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    /** The versions registered so far (a copy). */
    public synchronized Set<LibraryVersion> getRegisteredVersions() {
        // The copy is made under the lock, so callers can iterate it while other threads register.
        return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
    }

    /** Registers a library version. */
    public synchronized void registerVersion(LibraryVersion library) {
        // A version equal by name and version to one already held is ignored.
        versions.add(library);
    }
}
