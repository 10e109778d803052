package com.google.firebase.components;

/** A dependency of a component: one required instance of a type, or the set of all instances of it. */
public final class q {
    private final Class<?> type;
    private final boolean set;

    private q(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    /** One instance of {@code type}, required. */
    public static q i(Class<?> type) {
        return new q(type, false);
    }

    /** The set of all instances of {@code type}. */
    public static q j(Class<?> type) {
        return new q(type, true);
    }
}
