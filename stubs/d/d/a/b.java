/*
 * Stand-in for the "rate this app" prompt library the app calls as d.d.a.b, which no registry serves.
 * MainActivity sets the thresholds once (h) and counts a launch on every start (k), ResponseCallback
 * counts each completed action (j), and BaseActionFragment asks for the prompt when an action dialog
 * closes (p). The prompt is a plain dialog; none of its answers opens a store.
 * The counts live in SharedPreferences, so launches count across starts.
 *
 * The config's four ints, as MainActivity passes them (1, 2, 1, 1), are read here as: days since the first
 * launch, launches, completed actions, and days to wait after "Later" before asking again. The prompt
 * shows once the first three are all reached and the user has neither rated nor declined.
 * Backing out of the dialog counts as "Later".
 */
package d.d.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public final class b {
    private static final String PREFS = "rate_prompt";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String LAUNCHES = "launches";
    private static final String ACTIONS = "actions";
    private static final String ANSWERED = "answered";
    private static final String LATER = "later";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static g_2 config;

    private b() {
    }

    /** The thresholds the prompt waits for. */
    public static class g_2 {
        final int days;
        final int launches;
        final int actions;
        final int remindDays;

        public g_2(int days, int launches, int actions, int remindDays) {
            this.days = days;
            this.launches = launches;
            this.actions = actions;
            this.remindDays = remindDays;
        }
    }

    /** Keeps the thresholds. */
    public static void h(g_2 config) {
        b.config = config;
    }

    /** Counts a launch; the first one also starts the day count. */
    public static void k(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(FIRST_LAUNCH)) {
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1).apply();
    }

    /** Counts a completed action. With no activity there is nothing to count on. */
    public static void j(Activity activity) {
        if (activity == null) {
            return;
        }
        SharedPreferences prefs = prefs(activity);
        prefs.edit().putInt(ACTIONS, prefs.getInt(ACTIONS, 0) + 1).apply();
    }

    /** Shows the prompt on an activity once the thresholds are met and it has not been answered. */
    public static void p(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final SharedPreferences prefs = prefs(context);
        if (!due(prefs)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy using this app, would you take a moment to rate it?")
                .setPositiveButton("Rate", (dialog, which) -> prefs.edit().putBoolean(ANSWERED, true).apply())
                .setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean(ANSWERED, true).apply())
                .setNeutralButton("Later", (dialog, which) -> later(prefs))
                .setOnCancelListener(dialog -> later(prefs))
                .show();
    }

    private static boolean due(SharedPreferences prefs) {
        if (config == null || prefs.getBoolean(ANSWERED, false) || !prefs.contains(FIRST_LAUNCH)) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now - prefs.getLong(FIRST_LAUNCH, now) >= config.days * DAY
                && prefs.getInt(LAUNCHES, 0) >= config.launches
                && prefs.getInt(ACTIONS, 0) >= config.actions
                && (!prefs.contains(LATER) || now - prefs.getLong(LATER, now) >= config.remindDays * DAY);
    }

    private static void later(SharedPreferences prefs) {
        prefs.edit().putLong(LATER, System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
