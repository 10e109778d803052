package com.google.firebase.components;

/** A value computed by its provider on the first {@link #get()} and kept from then on. */
public class w<T> implements com.google.firebase.n.b<T> {
    private com.google.firebase.n.b<T> provider;
    private T value;

    public w(com.google.firebase.n.b<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
