/*
 * Builds a user-agent string of "name/version" entries from the libraries the component container
 * injects and from the process-wide registry. The container builds it through the factory
 * singleton and fromContainer. The injected part is formatted once and the registry part at each
 * getUserAgent call, so versions registered later still appear.
 */
package com.google.firebase.p;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final String libraryUserAgent;
    private final GlobalLibraryVersionRegistrar registry;

    DefaultUserAgentPublisher(Set<LibraryVersion> libraries, GlobalLibraryVersionRegistrar registry) {
        // The injected set is formatted once here, while the registry's set is read again on each
        // call to getUserAgent().
        libraryUserAgent = toUserAgent(libraries);
        this.registry = registry;
    }

    public static Component<UserAgentPublisher> component() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(DefaultUserAgentPublisherFactory.getInstance());
        return builder.build();
    }

    /**
     * The registry is always the global singleton, so every publisher the container builds shares
     * it.
     */
    static UserAgentPublisher fromContainer(ComponentContainer componentContainer) {
        return new DefaultUserAgentPublisher(componentContainer.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }

    /**
     * Formats each library as "getLibraryName()/getVersion()" and joins them with single spaces and
     * no trailing space.
     * For example, two libraries give "x/1 y/2", and an empty set gives an empty string.
     */
    private static String toUserAgent(Set<LibraryVersion> libraries) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<LibraryVersion> it = libraries.iterator(); it.hasNext(); ) {
            LibraryVersion library = it.next();
            sb.append(library.getLibraryName());
            sb.append('/');
            sb.append(library.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // With no registry entries, the result is the fixed part alone, without a trailing space.
        if (registry.getRegisteredVersions().isEmpty()) {
            return libraryUserAgent;
        }
        // Example: injected {x/1} and registered {y/2} give "x/1 y/2"; an empty injected set with
        // {y/2} registered gives " y/2", with a leading space.
        return libraryUserAgent + " " + toUserAgent(registry.getRegisteredVersions());
    }
}
