package com.google.firebase.components;

import java.util.Set;

/** The container a factory builds its component from: single instances and sets, by type. */
public interface e_2 {
    /** The instance registered for {@code type}. */
    <T> T a(Class<T> type);

    /** Every instance registered for {@code type}; empty when there is none. */
    <T> Set<T> c(Class<T> type);
}
