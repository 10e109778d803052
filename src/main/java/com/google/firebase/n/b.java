package com.google.firebase.n;

/** Provides an instance of {@code T} on demand. */
public interface b<T> {
    T get();
}
