/*
 * Connects DefaultUserAgentPublisher.component() to the container: the container calls create with
 * itself, and the static builder on DefaultUserAgentPublisher reads the library set and the
 * registry.
 */
package com.google.firebase.p;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * Single shared factory with no state; every call builds a new DefaultUserAgentPublisher through
 * DefaultUserAgentPublisher.fromContainer.
 */
final class DefaultUserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher> {
    /**
     * Made eagerly at class load; the private constructor keeps it the only instance.
     */
    private static final DefaultUserAgentPublisherFactory INSTANCE = new DefaultUserAgentPublisherFactory();

    private DefaultUserAgentPublisherFactory() {
    }

    public static ComponentFactory<UserAgentPublisher> getInstance() {
        return INSTANCE;
    }

    @Override
    public UserAgentPublisher create(ComponentContainer componentContainer) {
        return DefaultUserAgentPublisher.fromContainer(componentContainer);
    }
}
