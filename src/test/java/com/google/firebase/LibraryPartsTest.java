/*
 * Pins down the observable results of the heartbeat and user-agent parts. JUnit makes a new
 * instance per test method, so each test starts with an empty HostContainer. The global registrar,
 * however, is shared across tests.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.m.DefaultHeartBeatInfo;
import com.google.firebase.p.DefaultUserAgentPublisher;
import com.google.firebase.p.GlobalLibraryVersionRegistrar;
import com.google.firebase.p.LibraryVersion;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryPartsTest {
    /**
     * Filled separately by each test with only what the part under test needs.
     */
    private final HostContainer container = new HostContainer();

    @Test
    public void heartbeatIsCombinedOnANewDayThenNoneAndSdkForAnotherTag() {
        container.one.put(Context.class, RuntimeEnvironment.getApplication());
        HeartBeatInfo heartbeat = DefaultHeartBeatInfo.component().getFactory().create(container);

        // The first query for tag a gives COMBINED, a second query the same day gives NONE, and
        // then a different tag b gives SDK only.
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartbeat.getHeartBeatCode("a"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartbeat.getHeartBeatCode("a"));
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartbeat.getHeartBeatCode("b"));
    }

    @Test
    public void userAgentListsEveryRegisteredLibraryOnce() {
        // The set holds a/1 twice and c/3 is registered twice; each must still appear exactly once
        // in the user agent, whichever stage drops the repeat.
        container.sets.put(LibraryVersion.class, new LinkedHashSet<>(Arrays.asList(
                new LibraryVersion("a", "1"), new LibraryVersion("b", "2"),
                new LibraryVersion("a", "1"))));
        GlobalLibraryVersionRegistrar.getInstance().registerVersion(new LibraryVersion("c", "3"));
        GlobalLibraryVersionRegistrar.getInstance().registerVersion(new LibraryVersion("c", "3"));
        UserAgentPublisher userAgent = DefaultUserAgentPublisher.component().getFactory().create(container);

        // The agent is split on spaces into name/version tokens, and frequency must be exactly 1
        // for each expected token.
        List<String> listed = Arrays.asList(userAgent.getUserAgent().split(" "));
        for (String library : new String[] {"a/1", "b/2", "c/3"}) {
            assertEquals(library, 1, Collections.frequency(listed, library));
        }
    }
}
