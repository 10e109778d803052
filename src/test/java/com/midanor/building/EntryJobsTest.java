/*
 * Drives the app's sign-in screens end to end against the test server. Each test launches and
 * reaches the login screen through loginScreen, then acts through fill, the login button or the
 * dialogs it opens. Assertions read rendered text with text, the cached session through the
 * application's data store, and the requests the server recorded. loginScreen also checks that the
 * app routed to the LoginFragment, so tests that should end on login (no residences, no session)
 * only need to call it.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.midanor.Building.R;
import com.midanor.building.fragment.AboutFragment;
import com.midanor.building.fragment.AlertMessageDialog;
import com.midanor.building.fragment.ForgotPasswordFragment;
import com.midanor.building.fragment.LoginFragment;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.UserResponse;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The entry jobs (notes/ui.md 1.1, 1.6): first start, login, forgot password, about, no residences, no session. */
public class EntryJobsTest extends AppTest {

    /**
     * Reads the displayed text of the TextView with this id under root; a view of another kind
     * fails the cast, and a missing one ends in a NullPointerException on getText.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the WelcomeActivity and asserts that the fragment tagged "main_fragment" is the
     * LoginFragment; instanceof is false for null, so a missing fragment fails the assertion too.
     */
    private WelcomeActivity loginScreen() {
        WelcomeActivity welcome = waitFor(WelcomeActivity.class);
        assertTrue(welcome.getSupportFragmentManager().findFragmentByTag("main_fragment") instanceof LoginFragment);
        return welcome;
    }

    /**
     * Types both fields and returns the login button without clicking it, so callers can either
     * check whether it is enabled or click it; emptyEmailOrPasswordKeepsLoginDisabled calls it
     * three times on one screen, so each of its checks depends on the fields holding only the
     * values typed last.
     */
    private static View fill(WelcomeActivity welcome, String email, String password) {
        type(welcome.findViewById(R.id.email), email);
        type(welcome.findViewById(R.id.password), password);
        return welcome.findViewById(R.id.login);
    }

    @Test
    public void j1FirstStartShowsLoginThenFillsCachesAndShowsHome() {
        launch();
        loginScreen();

        // signIn returns the MainActivity once home is shown, and the checks that follow read the
        // session's cache, so sign-in must have stored both the user and the building response by
        // then.
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        Session session = SmartBuildingApplication.getInstance(app).getDataStore();
        assertEquals("u-100", session.getCached(UserResponse.class).getUser().getId());
        assertEquals("b-1", session.getCached(BuildingResponse.class).getBuilding().getId());
        assertEquals("Ana Silva", text(main.getWindow().getDecorView(), R.id.userFullName));
        assertEquals("101", text(main.getWindow().getDecorView(), R.id.residenceNumber));
    }

    @Test
    public void emptyEmailOrPasswordKeepsLoginDisabled() {
        launch();
        WelcomeActivity welcome = loginScreen();
        // Each of the first two calls blanks one field; the third fills both and the button must
        // turn on, which shows the first two failures come from the blank field and not from a
        // button that never enables.
        assertFalse(fill(welcome, ANA, "").isEnabled());
        assertFalse(fill(welcome, "", ANA_PASSWORD).isEnabled());
        assertTrue(fill(welcome, ANA, ANA_PASSWORD).isEnabled());
    }

    @Test
    public void j2WrongPasswordShowsTheServersMessageAndTheRightOneSignsIn() {
        launch();
        WelcomeActivity welcome = loginScreen();
        // Ana's account is given a password that the server rejects; the server's rejection text
        // must reach the AlertMessageDialog unchanged.
        fill(welcome, ANA, "harbor-102").performClick();
        Dialog error = waitForDialog(welcome, AlertMessageDialog.class).getDialog();
        assertEquals("The e-mail or password is incorrect.", text(error.getWindow().getDecorView(), android.R.id.message));

        ((AlertDialog) error).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Signing in after dismissing the error shows that the failed attempt left the login
        // screen usable.
        signIn(ANA, ANA_PASSWORD);
    }

    @Test
    public void j3ForgotPasswordSendsTheEmailAndSaysInstructionsWereSent() {
        launch();
        WelcomeActivity welcome = loginScreen();
        // Only the e-mail is filled, and the forgot-password dialog must carry it over into its
        // own email field.
        fill(welcome, ANA, "");
        welcome.findViewById(R.id.forgot).performClick();
        View dialog = waitForDialog(welcome, ForgotPasswordFragment.class).getView();
        assertEquals(ANA, text(dialog, R.id.email));

        dialog.findViewById(R.id.actionButton).performClick();
        TextView status = waitForView("status", () -> dialog.findViewById(R.id.actionStatusMessage));
        assertEquals(app.getString(R.string.instructions_sent), status.getText().toString());
        // The server recorded exactly one reset request, for ANA, so the dialog sent the request
        // once.
        assertEquals(List.of(ANA), server.passwordResetRequests());
    }

    @Test
    public void j4AboutShowsTheAppNameWithItsVersion() {
        launch();
        WelcomeActivity welcome = loginScreen();
        welcome.findViewById(R.id.about).performClick();
        DialogFragment about = waitForDialog(welcome, AboutFragment.class);
        // The about dialog's appName field shows the app name and its version together.
        assertEquals("Building 1.0", text(about.getView(), R.id.appName));
    }

    @Test
    public void j5AccountWithoutResidencesGetsTheNoResidencesDialog() {
        launch();
        fill(loginScreen(), BEN, BEN_PASSWORD).performClick();
        // This dialog is found through Robolectric's latest shown dialog rather than
        // waitForDialog, so the test polls until one exists and is showing.
        waitUntil("no residences dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.no_residences)));

        // The negative button leads back to the login screen, and the empty token afterwards shows
        // that leaving this way also clears the session.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        loginScreen();
        assertEquals("", SmartBuildingApplication.getInstance(app).getDataStore().getToken());
    }

    @Test
    public void j39AScreenOpenedWithoutSessionSendsTheUserToSetUp() {
        // Settings is opened with no one signed in; reaching the login screen is the whole
        // assertion.
        open(SettingsActivity.class);
        loginScreen();
    }
}
