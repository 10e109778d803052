package com.google.firebase.p;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The process-wide registry of library versions, each kept once, in the order registered. */
public final class d_2 {
    private static final d_2 a = new d_2();

    private final Set<f_2> versions = new LinkedHashSet<>();

    private d_2() {
    }

    public static d_2 a() {
        return a;
    }

    /** The versions registered so far (a copy). */
    public synchronized Set<f_2> b() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
    }

    /** Registers a library version. */
    public synchronized void c(f_2 library) {
        versions.add(library);
    }
}
