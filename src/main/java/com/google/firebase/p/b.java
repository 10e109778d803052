package com.google.firebase.p;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * Single shared factory with no state; every call builds a new c_2 through c_2.access$600.
 */
final class b implements ComponentFactory<UserAgentPublisher> {
    private static final b a = new b();

    private b() {
    }

    public static ComponentFactory<UserAgentPublisher> b() {
        return a;
    }

    @Override
    public UserAgentPublisher create(ComponentContainer componentContainer) {
        return c_2.access$600(componentContainer);
    }
}
