/*
 * Gives list and settings screen tests two ways into a screen: a tap on its Home tile, or a direct
 * intent carrying an Action as a push would send. It also offers waits on list rows and raw HTTP
 * calls to the test server that bypass the app's UI. Both entry paths sign in first, and
 * serverCall depends on that, because it reads the signed-in session's token.
 */
package com.midanor.building;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.model.Action;

import apiserver.ApiServer;

import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the list and settings job tests: Home tiles, list rows, taps by text, the server's view.
 * A tall screen shows a whole short list with its footer.
 */
@Config(qualifiers = "h1200dp")
public abstract class ScreenTest extends AppTest {

    /** Signs in as Ana, taps the Home tile with the title and returns the screen it opens. */
    protected <T extends Activity> T openTile(String title, Class<T> screen) {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        // The tiles appear only after Home has loaded, so tapping at once could miss the title.
        waitUntil(title + " tile", () -> find(main.getWindow().getDecorView(), title) != null);
        tap(main.getWindow().getDecorView(), title);
        return waitFor(screen);
    }

    /** Signs in as Ana and opens the screen with an action, as a push or a tile does. */
    protected <T extends Activity> T openWith(Class<T> screen, Action.Type type, String title, String iconUrl) {
        signIn(ANA, ANA_PASSWORD);
        Action action = new Action();
        action.setType(type);
        action.setTitle(title);
        action.setIconUrl(iconUrl);
        // The screens read the action from this extra key. FLAG_ACTIVITY_NEW_TASK is needed
        // because the start comes from the application context, not from an activity.
        app.startActivity(new Intent(app, screen).putExtra("INTENT_EXTRA_ACTION", action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return waitFor(screen);
    }

    protected static RecyclerView list(Activity screen) {
        // Every list screen uses the same itemsView id, so these helpers work for all of them.
        return screen.findViewById(R.id.itemsView);
    }

    /** Waits until the list shows a row (or footer) with the text. */
    protected void waitForRow(Activity screen, String text) {
        // The search covers the whole RecyclerView, so footer text such as a row count also
        // matches.
        waitUntil("row " + text, () -> find(list(screen), text) != null);
    }

    /** Waits until no row of the list shows the text. */
    protected void waitForNoRow(Activity screen, String text) {
        waitUntil("no row " + text, () -> find(list(screen), text) == null);
    }

    /** The server's answer to a GET of the path with the signed-in user's token. */
    protected String serverGet(String path) throws IOException {
        return serverCall("GET", path);
    }

    /** The server's answer to a call with the signed-in user's token, as from another of the user's devices. */
    protected String serverCall(String method, String path) throws IOException {
        // Paths are relative, so they are appended to the server's base URL, for example
        // "user/u-100".
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiServer.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // The server identifies the user by the "token" header, which is taken from the app's
        // stored session.
        connection.setRequestProperty("token", SmartBuildingApplication.getInstance(app).getDataStore().getToken());
        // HttpURLConnection throws from getInputStream on an error status, so a failed call fails
        // the test; the body is decoded as UTF-8.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
