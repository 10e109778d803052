package com.google.firebase.p;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements UserAgentPublisher {
    private final String a;
    private final d_2 b_3;

    c_2(Set<f_2> libraries, d_2 registry) {
        // The injected set is formatted once here, while the registry's set is read again on each
        // call to getUserAgent().
        a = d(libraries);
        this.b_3 = registry;
    }

    public static Component<UserAgentPublisher> b() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(f_2.class));
        builder.factory(b.b());
        return builder.build();
    }

    static UserAgentPublisher access$600(ComponentContainer componentContainer) {
        return new c_2(componentContainer.setOf(f_2.class), d_2.a());
    }

    /**
     * Formats each library as "b()/c()" and joins them with single spaces and no trailing space.
     * For example, two libraries give "x/1 y/2", and an empty set gives an empty string.
     */
    private static String d(Set<f_2> libraries) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<f_2> it = libraries.iterator(); it.hasNext(); ) {
            f_2 library = it.next();
            sb.append(library.b());
            sb.append('/');
            sb.append(library.c());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // With no registry entries, the result is the fixed part alone, without a trailing space.
        if (b_3.b().isEmpty()) {
            return a;
        }
        return a + " " + d(b_3.b());
    }
}
