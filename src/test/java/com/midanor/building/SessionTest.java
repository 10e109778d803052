/*
 * Checks the two layers of Session: an in-memory cache and persistent storage. A second Session
 * over the same context stands for a restart. Its cache starts empty, yet stored values are still
 * reported and can be read by load, which also fills the cache. clearAll must wipe both layers.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.midanor.building.model.ResidenceResponseObject;
import com.midanor.building.model.UserResponse;
import com.midanor.building.model.UserResponseObject;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Session.load refuses the main thread, as the app's LoadTask runs it in the background. */
    private static <T> T inBackground(Callable<T> job) throws Exception {
        // get blocks until load has finished on the worker and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    /**
     * A minimal user with one residence, whose id "r1" matches the residence id stored in the
     * first test.
     */
    private static UserResponse user() {
        ResidenceResponseObject residence = new ResidenceResponseObject();
        residence.setId("r1");
        residence.setNumber("12B");
        residence.setBuildingName("North Tower");
        UserResponseObject user = new UserResponseObject();
        user.setId("u1");
        user.getResidences().add(residence);
        UserResponse response = new UserResponse();
        response.setUser(user);
        return response;
    }

    @Test
    public void savedUserIsReadBackAfterARestartOfTheStore() throws Exception {
        Session session = new Session(context);
        UserResponse saved = user();
        session.save(saved);
        session.putPref("token", "t1");
        session.setResidenceId("r1");
        // assertSame shows that save keeps the very object in the cache, not a copy.
        assertSame(saved, session.getCached(UserResponse.class));

        Session restarted = new Session(context);
        // The restarted session holds nothing in memory, yet contains still answers true from
        // storage.
        assertNull(restarted.getCached(UserResponse.class));
        assertTrue(restarted.contains(UserResponse.class));
        UserResponse loaded = inBackground(() -> restarted.load(UserResponse.class));
        assertEquals("u1", loaded.getUser().getId());
        assertEquals("North Tower", loaded.getUser().getResidences().get(0).getBuildingName());
        // load puts what it read into the cache, so later getCached calls need no trip to storage.
        assertSame(loaded, restarted.getCached(UserResponse.class));
        assertEquals("t1", restarted.getToken());
        assertEquals("r1", restarted.getResidenceId());
    }

    @Test
    public void clearAllForgetsStoredAndCachedValues() throws Exception {
        Session session = new Session(context);
        session.save(user());
        session.putPref("token", "t1");
        session.clearAll();

        assertNull(session.getCached(UserResponse.class));
        assertFalse(session.contains(UserResponse.class));
        // After clearAll the token reads as an empty string, not null.
        assertEquals("", session.getToken());
        Session restarted = new Session(context);
        // Only a new Session shows that storage was cleared, since its cache starts empty.
        assertNull(inBackground(() -> restarted.load(UserResponse.class)));
    }
}
