/*
 * Gives each test a freshly seeded server, an ApiClient pointed at it through the api.url system
 * property, and the Robolectric application with its session. Tests make asynchronous calls and
 * then block in await, which pumps the main looper until a condition holds or 20 seconds pass.
 * signIn uses await to store a valid token and user id in the session.
 */
package com.midanor.building.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.midanor.building.Session;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.model.AuthenticationResponse;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** Base of the tests that run the app's classes against the server stand-in, started in-process. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected Application app;
    protected Session session;
    protected ApiClient client;

    @Before
    public void startServer() {
        ApiServer.start();
        System.setProperty("api.url", ApiServer.baseUrl() + "%s");
        app = RuntimeEnvironment.getApplication();
        session = SmartBuildingApplication.getInstance(app).getDataStore();
        client = new ApiClient(app, false);
    }

    @After
    public void stopServer() {
        // The client is stopped before the server, and ApiServer.stop drops the server's state, so
        // each test starts again from the seed data.
        client.stop();
        ApiServer.stop();
    }

    /** Runs the main looper (where Volley delivers) until done holds. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep lets the server's threads work between idles instead of spinning.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in as LoginFragment does: the token and user id go into the session. */
    protected void signIn() {
        AuthenticationResponse[] got = new AuthenticationResponse[1];
        client.authenticate("ana@mail.example", "harbor-101", r -> got[0] = r, e -> fail(e.toString()));
        await(() -> got[0] != null);
        session.putPref("token", got[0].getToken());
        session.putPref("userId", got[0].getUserId());
    }
}
