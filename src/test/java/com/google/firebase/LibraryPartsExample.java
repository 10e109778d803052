package com.google.firebase;

import android.app.Application;
import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.platforminfo.UserAgentPublisher;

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

        HeartBeatInfo heartbeat = com.google.firebase.m.d_2.b().getFactory().create(container);
        System.out.println("heartbeat for 'example': " + heartbeat.getHeartBeatCode("example"));
        System.out.println("again the same day:      " + heartbeat.getHeartBeatCode("example"));
        UserAgentPublisher userAgent = com.google.firebase.p.c_2.b().getFactory().create(container);
        System.out.println("user agent: " + userAgent.getUserAgent());
    }
}
