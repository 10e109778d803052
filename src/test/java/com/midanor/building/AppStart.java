/*
 * Produces a text dump and a PNG of what the app shows after starting, optionally after signing
 * in, using AppTest's launch, signIn and waiting helpers. The qualifiers fix a phone-sized xhdpi
 * screen so the image has a stable size.
 */
package com.midanor.building;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README "Start the app"), not a test: the normal run skips it. With the system
 * properties email and password it signs in through the login screen to the home screen, without them
 * it stays on the login screen; then it prints the texts the window shows and writes target/app-start.png.
 * The server stand-in, api.url, the launcher and the activities the app starts come from {@link AppTest}.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        String email = System.getProperty("email");
        String password = System.getProperty("password");
        launch();
        Activity front = waitFor(WelcomeActivity.class);
        if (email != null && password != null) {
            // A failed sign-in is only reported, so the dump still shows the screen where the app
            // stopped.
            try {
                front = signIn(email, password);
            } catch (AssertionError e) {
                System.out.println("The home screen did not come: " + e.getMessage());
            }
        }
        // A time-only condition keeps the looper and its clock running for three seconds so images
        // and late responses can land.
        long settle = System.currentTimeMillis() + 3000;
        waitUntil("the images", () -> System.currentTimeMillis() > settle);
        // The front activity is read again, because sign-in or the app may have moved to another
        // screen during the wait.
        front = front();

        View window = front.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("\n== " + front.getClass().getSimpleName() + " ==\n");
        onScreen(window, out);
        // A dialog has its own window, so its texts are not under the activity's decor view and
        // are dumped separately.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog ==\n");
            onScreen(dialog.getWindow().getDecorView(), out);
        }
        File png = new File("target/app-start.png").getAbsoluteFile();
        // The bitmap takes the decor view's laid-out size; at xhdpi (2 px per dp) a 360x640 dp
        // window that fills the screen gives 720x1280.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream file = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.append("== window ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight())
            .append(" written to ").append(png).append('\n');
        System.out.println(out);
    }

    /** The texts (or hints) of the text views on the screen (not those of pages scrolled off it), one a line. */
    private static void onScreen(View view, StringBuilder out) {
        // Hidden views and views whose visible rectangle is empty (pages scrolled off screen) are
        // skipped together with their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint; otherwise the transformation method is applied, so a
            // password field prints as the dots the user sees.
            CharSequence shown = text.getText().length() == 0 ? text.getHint() : text.getTransformationMethod() == null
                ? text.getText() : text.getTransformationMethod().getTransformation(text.getText(), text);
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            onScreen(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
