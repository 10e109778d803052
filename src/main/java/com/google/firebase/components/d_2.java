package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/**
 * A component: the interface it provides, the dependencies it declares and the factory that builds
 * it from a container. Made through the builder {@link #a(Class)}.
 */
public final class d_2<T> {
    private final Class<T> type;
    private final List<q> dependencies;
    private final h_2 factory;

    private d_2(Class<T> type, List<q> dependencies, h_2 factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    /** Starts a component that provides {@code type}. */
    public static <T> b<T> a(Class<T> type) {
        return new b<>(type);
    }

    /** The factory the host calls with its container to build the component. */
    public h_2 c() {
        return factory;
    }

    /** Builder of a component. */
    public static final class b<T> {
        private final Class<T> type;
        private final List<q> dependencies = new ArrayList<>();
        private h_2 factory;

        private b(Class<T> type) {
            this.type = type;
        }

        /** Adds a dependency. */
        public b<T> b(q dependency) {
            dependencies.add(dependency);
            return this;
        }

        /** Sets the factory. */
        public b<T> f(h_2 factory) {
            this.factory = factory;
            return this;
        }

        /** Builds the component. */
        public d_2<T> d() {
            return new d_2<>(type, new ArrayList<>(dependencies), factory);
        }
    }
}
