/*
 * Serves as the ComponentFactory that DefaultHeartBeatInfo.component() registers; the container
 * calls create with itself, and the work passes to the static builder on DefaultHeartBeatInfo.
 */
package com.google.firebase.m;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;

/**
 * Single shared factory with no state; every call builds a new DefaultHeartBeatInfo through
 * DefaultHeartBeatInfo.fromContainer.
 */
final class DefaultHeartBeatInfoFactory implements ComponentFactory<HeartBeatInfo> {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final DefaultHeartBeatInfoFactory INSTANCE = new DefaultHeartBeatInfoFactory();

    private DefaultHeartBeatInfoFactory() {
    }

    public static ComponentFactory<HeartBeatInfo> getInstance() {
        return INSTANCE;
    }

    @Override
    public HeartBeatInfo create(ComponentContainer componentContainer) {
        return DefaultHeartBeatInfo.fromContainer(componentContainer);
    }
}
