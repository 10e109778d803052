package com.google.firebase;

import com.google.firebase.components.e_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The host's small container: one instance or one set per type. */
class HostContainer implements e_2 {
    final Map<Class<?>, Object> one = new HashMap<>();
    final Map<Class<?>, Set<?>> sets = new HashMap<>();

    @Override
    public <T> T a(Class<T> type) {
        return type.cast(one.get(type));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Set<T> c(Class<T> type) {
        return (Set<T>) sets.getOrDefault(type, Collections.emptySet());
    }
}
