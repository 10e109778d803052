/*
 * Shows the two library parts in use. A HostContainer is filled with the application Context and a
 * set of library versions, and one more version is registered globally. The heartbeat and
 * user-agent parts are then created through their components' factories, and their results are
 * printed. The second heartbeat query for the same tag shows what a repeat on the same day gives.
 */
package com.google.firebase;

import android.app.Application;
import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.m.DefaultHeartBeatInfo;
import com.google.firebase.p.DefaultUserAgentPublisher;
import com.google.firebase.p.GlobalLibraryVersionRegistrar;
import com.google.firebase.p.LibraryVersion;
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
        container.sets.put(LibraryVersion.class, new LinkedHashSet<>(Arrays.asList(
                new LibraryVersion("resident-app", "1.0"), new LibraryVersion("java", "17"))));
        // The registrar is a process-wide singleton, so this version is added alongside the
        // container's set and stays registered for later code in the same JVM.
        GlobalLibraryVersionRegistrar.getInstance().registerVersion(new LibraryVersion("example", "0.1"));

        // The factory takes its dependencies from the container, which is why both entries are put
        // before create is called.
        HeartBeatInfo heartbeat = DefaultHeartBeatInfo.component().getFactory().create(container);
        System.out.println("heartbeat for 'example': " + heartbeat.getHeartBeatCode("example"));
        System.out.println("again the same day:      " + heartbeat.getHeartBeatCode("example"));
        UserAgentPublisher userAgent = DefaultUserAgentPublisher.component().getFactory().create(container);
        System.out.println("user agent: " + userAgent.getUserAgent());
    }
}
