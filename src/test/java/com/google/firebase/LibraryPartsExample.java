package com.google.firebase;

import android.app.Application;
import android.content.Context;

import com.google.firebase.m.f_2;
import com.google.firebase.p.i;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The host's part: builds the heartbeat and the user agent through their factories and uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryPartsExample {
    @Test
    public void run() {
        HostContainer container = new HostContainer();
        container.one.put(Context.class, RuntimeEnvironment.getApplication());
        container.sets.put(com.google.firebase.p.f_2.class, new LinkedHashSet<>(Arrays.asList(
                new com.google.firebase.p.f_2("resident-app", "1.0"), new com.google.firebase.p.f_2("java", "17"))));
        com.google.firebase.p.d_2.a().c(new com.google.firebase.p.f_2("example", "0.1"));

        f_2 heartbeat = (f_2) com.google.firebase.m.d_2.b().c().a(container);
        System.out.println("heartbeat for 'example': " + heartbeat.a("example"));
        System.out.println("again the same day:      " + heartbeat.a("example"));
        i userAgent = (i) com.google.firebase.p.c_2.b().c().a(container);
        System.out.println("user agent: " + userAgent.a());
    }
}
