package com.google.firebase.m;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;

/**
 * Single shared factory with no state; every call builds a new d_2 through d_2.access$600.
 */
final class b implements ComponentFactory<HeartBeatInfo> {
    private static final b a = new b();

    private b() {
    }

    public static ComponentFactory<HeartBeatInfo> b() {
        return a;
    }

    @Override
    public HeartBeatInfo create(ComponentContainer componentContainer) {
        return d_2.access$600(componentContainer);
    }
}
