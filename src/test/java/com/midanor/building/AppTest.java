/*
 * Gives every end-to-end test one base that makes Robolectric behave like a device. Setup resets
 * process-wide state and starts a new server, and teardown closes everything. An explicit
 * controller stack mirrors what the system would do with each started intent. Tests act with
 * launch, open, signIn, tap or type, then poll with waitUntil; each poll runs the main looper and
 * then front(), so activities the app started or finished are brought to the right lifecycle state
 * before the condition is checked.
 */
package com.midanor.building;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.midanor.Building.R;
import com.midanor.building.fragment.CacheLoaderFragment;
import com.midanor.building.fragment.HomeFragment;
import com.midanor.building.livedata.resources.HomeResource;

import apiserver.ApiServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the tests that run the app end to end against the server stand-in, as Android would.
 *
 * <p>Per test, as in a new process: the manifest's application class ({@link SmartBuildingApplication}),
 * the statics a process would not keep reset ({@link #freshProcess}), a freshly seeded {@link ApiServer}
 * ({@link #server}) with {@code api.url} pointing at it, stopped afterwards. {@link #launch()} starts
 * the launcher activity; {@link #front()} and {@link #waitFor(Class)} follow every activity the app
 * starts (created, started and resumed; the one below paused and stopped, finished ones destroyed, all
 * of them on FLAG_ACTIVITY_CLEAR_TASK); intents for other apps (mail, dialer, ...) land in
 * {@link #external}. {@link #waitUntil} runs the main looper (where Volley delivers) with the clock
 * moving until a condition holds. {@link #signIn} goes through the login screen to the home screen;
 * {@link #waitForDialog} waits for a dialog the app shows; {@link #texts} reads a screen. NATIVE
 * graphics: the home screen's blurred background needs real bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Credentials the tests sign in with; signIn expects ANA with ANA_PASSWORD to reach the home
     * screen.
     */
    public static final String ANA = "ana@mail.example";
    public static final String ANA_PASSWORD = "harbor-101";
    public static final String BEN = "ben@mail.example";
    public static final String BEN_PASSWORD = "maple-none";

    /**
     * Upper bound for each waitUntil in real milliseconds; at about 20 ms a poll (10 ms idle plus
     * 10 ms sleep) that is roughly a thousand polls.
     */
    private static final long TIMEOUT_MS = 20_000;

    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;
    /** Intents the app sent to other apps, in order. */
    protected final List<Intent> external = new ArrayList<>();
    /**
     * Controllers of the app's activities from bottom to top; the last entry is the activity in
     * front.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Both resets run before the server starts, so nothing from the previous test's process
        // state reaches this one.
        allowPatch();
        freshProcess();
        ApiServer.stop();
        server = ApiServer.start();
        // The URL ends in %s, a format placeholder left for the app to fill in.
        System.setProperty("api.url", ApiServer.baseUrl() + "%s");
    }

    @After
    public void stopServer() {
        // Activities are closed from the top down, as a task would be torn down, so none outlives
        // the test.
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).close();
        }
        ApiServer.stop();
        System.clearProperty("api.url");
    }

    /**
     * The host's part: Android's HttpURLConnection sends PATCH (Volley's method 7, changePassword),
     * the JDK's refuses it. The JDK's list of methods gets PATCH in place of TRACE, which the app never
     * sends (needs --add-opens java.base/java.net=ALL-UNNAMED).
     */
    static void allowPatch() throws ReflectiveOperationException {
        // HttpURLConnection.setRequestMethod accepts only names in this static array, so one slot
        // is rewritten in place and the array keeps its length.
        Field field = java.net.HttpURLConnection.class.getDeclaredField("methods");
        field.setAccessible(true);
        String[] methods = (String[]) field.get(null);
        int trace = Arrays.asList(methods).indexOf("TRACE");
        // Only when TRACE is still there; a later call in the same JVM finds PATCH already in
        // place and changes nothing.
        if (trace >= 0) {
            methods[trace] = "PATCH";
        }
    }

    /**
     * The host's part: on Android each test would run in a new process. Robolectric gives each test a
     * new Application but keeps static fields: AndroidX's shared AndroidViewModelFactory would hand the
     * app's AndroidViewModels (HomeResource, the list resources) the first test's Application and
     * Session, CacheLoaderFragment's once-per-process refresh flag would stay set, and FileProvider would keep
     * the first test's cache folder.
     */
    static void freshProcess() throws ReflectiveOperationException {
        // Null makes the shared factory be built again, from the current Application, on its next
        // use.
        reset(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // The broadcast manager singleton would otherwise keep the context of the Application it
        // was first made with.
        reset(LocalBroadcastManager.class, "mInstance", null);
        reset(CacheLoaderFragment.class, "cacheRefreshed", false);
        reset(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Works only on static fields, since the null receiver in get and set stands for no instance.
     */
    private static void reset(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the app from its launcher entry, as the home screen would, and follows it. */
    protected Activity launch() {
        // The package manager resolves the manifest's launcher activity; NEW_TASK is needed
        // because the start comes from the application context.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Robolectric only records the start; front() is what creates and resumes the activity.
        return front();
    }

    /** Starts one of the app's activities directly (as a notification or another app could). */
    protected Activity open(Class<? extends Activity> activity) {
        app.startActivity(new Intent(app, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return front();
    }

    /** Follows the activities the app started and finished; the activity in front, or null. */
    protected Activity front() {
        Intent intent;
        // Every recorded start is handled in order, as the system would handle it at that moment.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // An intent with no component or with another package's component is recorded as
            // external and never run.
            if (intent.getComponent() == null
                    || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                external.add(intent);
                continue;
            }
            Activity below = top();
            // Only a resumed activity is paused here; stopping is left to the sweep below, once
            // the new activity is on top.
            if (below != null && state(below).isAtLeast(Lifecycle.State.RESUMED)) {
                stack.get(stack.size() - 1).pause();
            }
            // CLEAR_TASK closes every activity in the stack, the one just paused included, before
            // the new one is added.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> controller : stack) {
                    controller.close();
                }
                stack.clear();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
            stack.add(controller);
            controller.create();
            // An activity that finishes during onCreate is left only created; the sweep below
            // closes and removes it.
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
            }
        }
        // Top down: finished or destroyed activities are closed and dropped, and any still started
        // activity below the top is paused if needed and then stopped.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                controller.close();
                stack.remove(i);
            } else if (i < stack.size() - 1 && state(controller.get()).isAtLeast(Lifecycle.State.STARTED)) {
                (state(controller.get()).isAtLeast(Lifecycle.State.RESUMED) ? controller.pause() : controller).stop();
            }
        }
        Activity top = top();
        // The top may have been uncovered by the sweep (the one above finished); it is restarted
        // if it was stopped, then resumed and given focus.
        if (top != null && !state(top).isAtLeast(Lifecycle.State.RESUMED)) {
            ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
            if (!state(top).isAtLeast(Lifecycle.State.STARTED)) {
                controller.restart();
            }
            controller.resume().windowFocusChanged(true);
        }
        // Null when the stack is empty, for example after every activity finished.
        return top;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component is never null here, because intents without one were diverted to
            // external before this is called.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private static Lifecycle.State state(Activity activity) {
        // The cast requires every app activity to be a LifecycleOwner.
        return ((LifecycleOwner) activity).getLifecycle().getCurrentState();
    }

    /** Runs the main looper, its clock moving with real time, following the app, until the condition holds. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Moves the main looper's clock 10 ms and runs whatever fell due, including posted
            // delays and Volley's deliveries.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            front();
            // The condition is checked after front(), so it sees the stack as it is now.
            if (condition.getAsBoolean()) {
                return;
            }
            // The timeout is checked only after a failed check, so a condition that holds on the
            // last poll still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                // The real sleep lets background threads, such as the network and the server, make
                // progress between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until an activity of the class is in front (and not finishing), and returns it. */
    protected <T extends Activity> T waitFor(Class<T> activity) {
        waitUntil(activity.getSimpleName() + " in front",
                () -> activity.isInstance(top()) && !top().isFinishing());
        return activity.cast(top());
    }

    /** Waits until the view is shown on the screen. */
    protected <T extends View> T waitForView(String what, java.util.function.Supplier<T> view) {
        // The supplier is asked again on each poll because the view may not exist yet; isShown
        // also requires every ancestor to be visible.
        waitUntil(what + " shown", () -> view.get() != null && view.get().isShown());
        return view.get();
    }

    /** Waits until the app's one dialog (FragmentDialogs' "main_dialog") is a T and showing; returns it. */
    protected <T extends DialogFragment> T waitForDialog(FragmentActivity activity, Class<T> dialog) {
        waitUntil(dialog.getSimpleName() + " shown", () -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("main_dialog");
            // Both the fragment's class and an actually showing dialog are required, because a
            // dialog fragment that has not been created yet has no dialog.
            return dialog.isInstance(shown) && ((DialogFragment) shown).getDialog() != null
                    && ((DialogFragment) shown).getDialog().isShowing();
        });
        return dialog.cast(activity.getSupportFragmentManager().findFragmentByTag("main_dialog"));
    }

    /** The first shown text view under the root with exactly the text, or null. */
    protected static TextView find(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops there.
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text under the view, taps it (the clickable view around it, as a finger would), lets the app run. */
    protected void tap(View root, String text) {
        waitUntil(text + " shown", () -> find(root, text) != null);
        View view = find(root, text);
        // As with a real touch, the first clickable ancestor of the label takes the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // idle runs what the click posted without moving the clock, and front() then follows any
        // activity the click started.
        shadowOf(Looper.getMainLooper()).idle();
        front();
    }

    /** The texts of the shown text views (buttons, fields) under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are left out and hints are not read, so the list holds only the words that
        // are visibly shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Types the text into the field, as the keyboard would (the field's watchers run). */
    protected static void type(TextView field, String text) {
        // setText runs the field's TextWatchers, as typing would; signIn relies on them to enable
        // the login button.
        field.setText(text);
    }

    /** Launches the app and signs in through the login screen; returns the home screen once shown. */
    protected MainActivity signIn(String email, String password) {
        // The app is launched only when nothing is in front, so signIn also works after a test has
        // already opened it.
        if (top() == null) {
            launch();
        }
        Activity welcome = waitFor(WelcomeActivity.class);
        type(welcome.findViewById(R.id.email), email);
        type(welcome.findViewById(R.id.password), password);
        View login = welcome.findViewById(R.id.login);
        // A disabled button would mean the fields were not accepted; asserting here names that
        // cause instead of ending in a timeout.
        assertTrue("login button enabled", login.isEnabled());
        login.performClick();
        MainActivity main = waitFor(MainActivity.class);
        waitForView("home screen", () -> main.findViewById(R.id.userFullName));
        // The home data arrives after the screen: none is in flight when the test goes on.
        HomeResource home = new ViewModelProvider((HomeFragment) main.getSupportFragmentManager().getFragments().get(0))
                .get(HomeResource.class);
        // The main screen's first fragment must be the HomeFragment, or the cast fails; a loading
        // value that is still null keeps the wait going, and only FALSE ends it.
        waitUntil("home data loaded", () -> Boolean.FALSE.equals(home.getIsLoading().getValue()));
        return main;
    }
}
