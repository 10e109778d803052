/*
 * Drives the account flows on the real screens. It signs in, opens settings from the user image,
 * picks rows by their visible text and answers dialogs. It then checks both what is shown and what
 * was stored: the token, the user id, saved credentials, the residence and the cached building.
 * Session is the application's data store, so the test reads what the app itself wrote.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.Building.R;
import com.midanor.building.fragment.ChangePasswordFragment;
import com.midanor.building.fragment.LoginFragment;
import com.midanor.building.fragment.LogoutDialog;
import com.midanor.building.fragment.SwitchUnitFragment;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.util.CredentialStore;

import org.junit.Test;

/** The account jobs (notes/ui.md 1.1, 1.6): log out, change password, switch unit, expired session. */
public class AccountJobsTest extends AppTest {

    /**
     * Taken from the per-test application so the test and the app share one instance.
     */
    private final Session session = SmartBuildingApplication.getInstance(app).getDataStore();

    /** Clicks the row (the clickable view around the text) that shows the text. */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // The label itself is not clickable; the nearest clickable ancestor (the row) holds
            // the listener and gets the click.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        // The loop condition doubles as the ViewGroup check, so leaves end at once; the first
        // match in depth-first order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private SettingsActivity settings(MainActivity main) {
        // The user image on the home screen is the way into settings.
        main.findViewById(R.id.userImage).performClick();
        return waitFor(SettingsActivity.class);
    }

    /** The app comes back in a new process after its session expired: the home screen needs the server. */
    private void reopenWithExpiredSession() {
        // The expired token is written to the preferences first; then the front activity is
        // finished and front() drops it, so the relaunch starts with no activity.
        session.putPref("token", "expired");
        front().finish();
        front();
        session.clearMemory();
        launch();
        MainActivity main = waitFor(MainActivity.class);
        waitUntil("the home screen's data", () -> texts(main.getWindow().getDecorView()).contains("The pool is open again"));
        // The home data could only load after the token was replaced, so any value other than
        // expired shows the app signed in again on its own.
        assertNotEquals("expired", session.getToken());
    }

    private void assertLoginScreen() {
        WelcomeActivity welcome = waitFor(WelcomeActivity.class);
        assertTrue(welcome.getSupportFragmentManager().findFragmentByTag("main_fragment") instanceof LoginFragment);
    }

    @Test
    public void j6LogOutClearsSessionAndCredentialsAndTheNextStartShowsLogin() {
        SettingsActivity settings = settings(signIn(ANA, ANA_PASSWORD));
        assertTrue(click(settings.findViewById(R.id.itemsView), app.getString(R.string.logout)));
        // Logout asks for confirmation, and the positive button confirms it.
        LogoutDialog dialog = waitForDialog(settings, LogoutDialog.class);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertLoginScreen();
        // A new Session over the app checks what was persisted, apart from the instance the app
        // holds in memory.
        assertEquals("", new Session(app).getToken());
        assertEquals("", new Session(app).getUserId());
        assertNull(CredentialStore.loadCredential(app, "email"));
        // Finishing and relaunching checks that the login screen also comes back on a cold start.
        front().finish();
        launch();
        assertLoginScreen();
    }

    @Test
    public void j7ChangedPasswordIsAcceptedAtTheNextLogin() {
        SettingsActivity settings = settings(signIn(ANA, ANA_PASSWORD));
        assertTrue(click(settings.findViewById(R.id.itemsView), app.getString(R.string.change_password)));
        View dialog = waitForDialog(settings, ChangePasswordFragment.class).getView();
        type(dialog.findViewById(R.id.password), "tide-202");
        dialog.findViewById(R.id.actionButton).performClick();
        // The status message appears only after the server answered the change.
        TextView status = waitForView("status", () -> dialog.findViewById(R.id.actionStatusMessage));
        assertEquals(app.getString(R.string.password_changed), status.getText().toString());

        // The reopen reaches the home data only if the renewed sign-in succeeds after the change.
        reopenWithExpiredSession();
    }

    @Test
    public void j8SwitchUnitSelectsTheResidenceAndShowsItsHome() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        main.findViewById(R.id.switchUnit).performClick();
        // Cancelling first checks that closing the list neither finishes the main screen nor
        // changes the unit from 101.
        assertTrue(click(waitForDialog(main, SwitchUnitFragment.class).getView(), "Cancel"));
        waitUntil("list closed", () -> main.getSupportFragmentManager().findFragmentByTag("main_dialog") == null);
        assertFalse(main.isFinishing());
        assertEquals("101", ((TextView) main.findViewById(R.id.residenceNumber)).getText().toString());

        main.findViewById(R.id.switchUnit).performClick();
        assertTrue(click(waitForDialog(main, SwitchUnitFragment.class).getView(), "12B"));

        // Whichever MainActivity is in front after the pick is waited for, rather than the earlier
        // reference being reused.
        MainActivity home = waitFor(MainActivity.class);
        TextView unit = waitForView("unit", () -> home.findViewById(R.id.residenceNumber));
        assertEquals("12B", unit.getText().toString());
        assertEquals("r-12b", session.getResidenceId());
        // The cached building must be the one of the newly picked unit (b-2), not of the previous
        // one.
        assertEquals("b-2", session.getCached(BuildingResponse.class).getBuilding().getId());
        waitUntil("the unit's home", () -> texts(home.getWindow().getDecorView()).contains("Parcel lockers are here"));
    }

    @Test
    public void j41ExpiredSessionSignsInAgainByItselfAndTheCallGoesThrough() {
        signIn(ANA, ANA_PASSWORD);
        reopenWithExpiredSession();
    }
}
