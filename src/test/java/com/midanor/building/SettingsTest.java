/*
 * Tests the settings screen's jobs by reaching it through the Home tile. Other apps are simulated:
 * install registers a handler for an intent so the app can resolve it. The app's outgoing intents
 * are read from the external list. Results go back through the activity shadow's receiveResult. A
 * 40x40 red PNG stands for every photo, and the tests pass once the header shows red and the
 * server holds the new URL.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.midanor.building.model.UserResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's jobs (notes/ui.md 1.5): the screen, a new profile photo, e-mail support. */
public class SettingsTest extends ScreenTest {

    private static Drawable headerPhoto(SettingsActivity screen) {
        // The profile header is the list's first child, and its photo sits in the view with
        // android.R.id.icon.
        return ((ImageView) list(screen).getChildAt(0).findViewById(android.R.id.icon)).getDrawable();
    }

    @Test
    public void j31SettingsShowTheProfileTheRowsAndTheAppVersion() {
        SettingsActivity screen = openTile("Settings", SettingsActivity.class);
        // A BitmapDrawable appears only once the profile photo has loaded.
        waitUntil("profile photo", () -> headerPhoto(screen) instanceof BitmapDrawable);
        // Only the first six texts are compared, in the order they appear on screen.
        assertEquals(Arrays.asList("Ana Silva", "Change password", "Log out", "Support", "Email support", "Building 1.0"),
                texts(screen.getWindow().getDecorView()).subList(0, 6));
    }

    /** An app on the device that answers the intent. */
    private void install(Intent intent, String packageName) {
        // Robolectric's package manager resolves an intent only when a ResolveInfo has been
        // registered for it, so without this the app finds no handler.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = "Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Taps the row and the photo source; returns the intent the app sent to the other app. */
    private Intent choosePhotoSource(SettingsActivity screen, String source) {
        tap(screen.getWindow().getDecorView(), "Change profile photo");
        // The source list opens as a dialog, which is read from ShadowDialog once it contains the
        // wanted label.
        waitUntil("photo sources", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source) != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source);
        // external is cleared per test, so its first entry is the intent this choice sent.
        waitUntil(source + " asked", () -> !external.isEmpty());
        return external.get(0);
    }

    /** A red photo, as the camera or gallery app writes it. */
    private static void writeRedPhoto(OutputStream out) throws IOException {
        // PNG at quality 100 is lossless, so the pixel read at (20, 20) after upload is exactly
        // Color.RED.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /** The red photo reached the server and the screen shows it from the stand-in's new photo URL. */
    private void waitForUploadedPhoto(SettingsActivity screen) throws IOException {
        // Both conditions are checked in one wait because the drawable can be replaced while the
        // upload finishes.
        waitUntil("new photo shown", () -> headerPhoto(screen) instanceof BitmapDrawable
                && ((BitmapDrawable) headerPhoto(screen)).getBitmap().getPixel(20, 20) == Color.RED);
        String photoUrl = SmartBuildingApplication.getInstance(app).getDataStore().getCached(UserResponse.class).getUser().getPhotoUrl();
        // The user's photo URL must include the user's id "u-100" in its path.
        assertTrue(photoUrl, photoUrl.contains("/photos/u-100-"));
        // The server's own record of the user must carry the same URL the app cached.
        assertTrue(serverGet("user/u-100").contains(photoUrl));
    }

    @Test
    public void j32PickedPhotoIsUploadedAndShows() throws Exception {
        install(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "com.example.gallery");
        SettingsActivity screen = openTile("Settings", SettingsActivity.class);
        Intent pick = choosePhotoSource(screen, "Photo library");
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            writeRedPhoto(out);
        }
        // The result carries a file URI to the written photo, as a gallery app returns.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForUploadedPhoto(screen);
    }

    @Test
    public void j32CameraPhotoIsUploadedWhenNoAppCanCropIt() throws Exception {
        // A camera feature plus a capture handler let the app offer "Camera"; no crop handler is
        // registered, so the photo is uploaded as taken.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        install(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.example.camera");
        SettingsActivity screen = openTile("Settings", SettingsActivity.class);
        Intent capture = choosePhotoSource(screen, "Camera");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera writes to the URI the app chose in EXTRA_OUTPUT, so the test writes the photo
        // there.
        try (OutputStream out = app.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            writeRedPhoto(out);
        }
        // The result data is null because the photo is already at the output URI.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        waitForUploadedPhoto(screen);
    }

    @Test
    public void j32CroppedCameraPhotoIsUploaded() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        install(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.example.camera");
        // Registering a crop handler makes the app send a second intent after the capture.
        install(new Intent("com.android.camera.action.CROP").setType("image/*"), "com.example.crop");
        SettingsActivity screen = openTile("Settings", SettingsActivity.class);
        Intent capture = choosePhotoSource(screen, "Camera");
        // Nothing is written for the capture itself; the photo that counts is the one written at
        // the crop's output.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        waitUntil("crop asked", () -> external.size() == 2);
        // Index 1 is the crop intent, since the capture intent was the first one sent.
        Intent crop = external.get(1);
        try (OutputStream out = app.getContentResolver().openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            writeRedPhoto(out);
        }
        // Because the result names no data, the app must read the photo from the crop's
        // EXTRA_OUTPUT URI.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent()); // the crop app names no data
        waitForUploadedPhoto(screen);
    }

    @Test
    public void j33EmailSupportCarriesTheAppVersionAndDevice() {
        SettingsActivity screen = openTile("Settings", SettingsActivity.class);
        tap(screen.getWindow().getDecorView(), "Email support");
        waitUntil("mail composer", () -> !external.isEmpty());
        Intent mail = external.get(0);
        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("support@smartbuilding.example", mail.getData().getSchemeSpecificPart());
        // The subject equals the version row's text shown on the screen.
        assertEquals("Building 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The body must carry the device's brand, model and device name, the OS release with its
        // SDK level, and the app version, all built from Build values.
        assertTrue(body, body.contains("Device: " + Build.BRAND + " " + Build.MODEL + " " + Build.DEVICE)
                && body.contains("OS: Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")")
                && body.contains("App: 1.0"));
    }
}
