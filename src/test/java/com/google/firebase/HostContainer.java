/*
 * Serves components from two maps that the test fills directly: single instances by class and sets
 * by class.
 */
package com.google.firebase;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The host's small container: one instance or one set per type. */
class HostContainer implements ComponentContainer {
    final Map<Class<?>, Object> one = new HashMap<>();
    final Map<Class<?>, Set<?>> sets = new HashMap<>();

    @Override
    public <T> T get(Class<T> type) {
        // Class.cast returns null for a type that was never put, so a missing instance comes back
        // as null rather than an exception.
        return type.cast(one.get(type));
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> type) {
        // The provider reads the map only when it is called, so entries put after the provider was
        // made are still seen.
        return () -> get(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Set<T> setOf(Class<T> type) {
        // A type with no set yields an empty set, never null.
        return (Set<T>) sets.getOrDefault(type, Collections.emptySet());
    }

    @Override
    public <T> Provider<Set<T>> setOfProvider(Class<T> type) {
        return () -> setOf(type);
    }
}
