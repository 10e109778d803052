package com.google.firebase.m;

/**
 * Single shared factory with no state; every call builds a new d_2 through d_2.access$600.
 */
final class b implements com.google.firebase.components.h_2 {
    private static final b a = new b();

    private b() {
    }

    public static com.google.firebase.components.h_2 b() {
        return a;
    }

    @Override
    public Object a(com.google.firebase.components.e_2 componentContainer) {
        return d_2.access$600(componentContainer);
    }
}
