/*
 * Collects the app's static helpers for leaving the current screen: restarting at the welcome
 * screen, opening pages, maps, the dialer, mail, the calendar and the share sheet, and checking
 * which intents the device can serve. Every outside intent goes through the package-private
 * startActivity, which catches ActivityNotFoundException and only logs it, so a missing handler
 * does not crash the caller. The calendar helpers all funnel into insertEvent, and the two version
 * getters share getPackageInfo.
 */
package com.midanor.building.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.midanor.building.WebViewActivity;
import com.midanor.building.WelcomeActivity;
import com.midanor.building.model.Announcement;
import com.midanor.building.model.BookingResponseObject;
import com.midanor.building.model.FitnessClassResponseObject;

import com.android.volley.VolleyLog;

public class AppUtils {

    /****
     * Starts the welcome screen in a fresh task: it shows the login or refills the caches, then
     * goes on to the main screen.
     */
    public static void startWelcome(final Context context) {
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK drops every screen of the
        // old task, so Back cannot return to a screen built for the previous login or residence.
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * restartApp and onResidenceChanged perform the same clean restart and differ only in the
     * context type they accept.
     */
    public static void restartApp(final Activity activity) { startWelcome(activity); }

    public static void onResidenceChanged(final Context context) { startWelcome(context); }

    /****
     * Logout: forgets the stored credentials and the shown notifications and goes back to the start.
     */
    public static void clearAppState(final Activity activity) {
        // The credentials are cleared before the restart, so the welcome screen starts without
        // them.
        CredentialStore.clearCredentials(activity);
        NotificationManagerCompat.from(activity).cancelAll();
        startWelcome(activity);
    }

    public static void setWindowFlag(final Activity activity, final int flag, final boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // OR sets the bit and AND with its complement clears it, leaving other flags alone: with
        // flags 0x3 and flag 0x2, on keeps 0x3 and off gives 0x1. The attributes must be written
        // back with setAttributes before the window applies them.
        if (on) {
            params.flags |= flag;
        } else {
            params.flags &= ~flag;
        }
        window.setAttributes(params);
    }

    /****
     * Shows the page in the app's web view; html, when given, is shown in place of loading the url.
     */
    public static void openWebPage(final Activity activity, final String title, final String url,
        final String html) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.setData(Uri.parse(url));
        intent.putExtra(Intent.EXTRA_HTML_TEXT, html);
        activity.startActivity(intent);
    }

    public static void openUri(final Activity activity, final Uri uri) {
        startActivity(activity, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void openMap(final Activity activity, final String url) { openUri(activity, Uri.parse(url)); }

    public static void openDocument(final Activity activity, final Uri uri) { openUri(activity, uri); }

    public static void dialPhone(final Activity activity, final String number) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call; Uri.fromParts
        // puts the number in the tel URI as its scheme-specific part.
        startActivity(activity, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }

    /****
     * Opens the mail composer; the body may hold HTML.
     */
    public static void sendEmail(final Activity activity, final String to, final String subject,
        final String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Html.fromHtml turns the markup into styled text, so tags in the body become formatting
        // rather than literal characters.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
        startActivity(activity, intent);
    }

    public static void openMailComposer(final Activity activity, final String to, final String subject) { sendEmail(activity, to, subject, ""); }

    public static void showDirections(final Activity activity, final Double lat, final Double lng,
        final String label) {
        // The destination is lat,lng followed by the label in parentheses: lat 40.5, lng -73.9 and
        // label Lobby give daddr=40.5,-73.9 (Lobby), encoded by appendQueryParameter. A null
        // coordinate is concatenated as the text null.
        Uri uri = Uri.parse("https://maps.google.com/maps").buildUpon()
            .appendQueryParameter("daddr", lat + "," + lng + " (" + label + ")").build();
        openUri(activity, uri);
    }

    public static void addClassToCalendar(final Activity activity,
        final FitnessClassResponseObject fitnessClass) {
        // A recurring class becomes an iCalendar RRULE by prefixing FREQ= to the recurrence value;
        // a non-recurring class passes a null rule, and classes never pass an end time.
        String rule = fitnessClass.getRecurring() != null
            ? "FREQ=" + fitnessClass.getRecurring().value() : null;
        insertEvent(activity, fitnessClass.getName(), fitnessClass.getDescription(),
            fitnessClass.getStartTimestamp(), null, rule);
    }

    public static void addBookingToCalendar(final Activity activity,
        final BookingResponseObject booking) {
        insertEvent(activity, booking.getName(), booking.getDescription(),
            booking.getStartTimestamp(), booking.getEndTimestamp(), null);
    }

    public static void addAnnouncementToCalendar(final Activity activity, final Announcement announcement) {
        insertEvent(activity, announcement.getTitle(), announcement.getDescription(),
            announcement.getEventStartTimestamp(), announcement.getEventEndTimestamp(), null);
    }

    private static void insertEvent(final Activity activity, final String title,
        final String description, final Long begin, final Long end, final String rule) {
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.Events.TITLE, title);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        // begin and end are boxed, so each is unboxed only when present, because unboxing null
        // throws NullPointerException; an absent time adds no extra.
        if (begin != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.longValue());
        }
        if (end != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.longValue());
        }
        intent.putExtra(CalendarContract.Events.RRULE, rule);
        startActivity(activity, intent);
    }

    /****
     * Shares the announcement's title and description through the share sheet.
     */
    public static void shareAnnouncement(final Activity activity, final Announcement announcement) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, announcement.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, announcement.getDescription());
        // createChooser shows the share sheet each time, titled with the announcement title,
        // instead of going to a remembered default app.
        startActivity(activity, Intent.createChooser(intent, announcement.getTitle()));
    }

    public static boolean canTakePhoto(final Context context) {
        // Returns true only when the device has a camera and an app answers ACTION_IMAGE_CAPTURE;
        // either one alone gives false.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
            && canHandle(context, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public static boolean canPickPhoto(final Context context) {
        return canHandle(context, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    /****
     * Whether an app can crop a picked photo (the crop intent SettingsActivity sends).
     */
    public static boolean shouldCropGalleryPhoto(final Context context) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        return canHandle(context, intent);
    }

    /**
     * resolveActivity returns null when no installed activity matches the intent, and that null is
     * what makes these checks false.
     */
    private static boolean canHandle(final Context context, final Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /****
     * Starts an activity of another app; without one that handles the intent nothing happens.
     */
    static void startActivity(final Context context, final Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The exception is logged through VolleyLog and dropped, so callers get no signal that
            // nothing opened.
            VolleyLog.e(e, "no activity for %s", intent);
        }
    }

    /****
     * The installed package's version name, or null when the package info cannot be read.
     */
    public static String getVersionName(final Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : null;
    }

    /****
     * The installed package's version code, or 0 when the package info cannot be read.
     */
    public static int getVersionCode(final Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo getPackageInfo(final Context context) {
        try {
            // Flags 0 request only the basic fields the getters read; NameNotFoundException
            // becomes null, which the getters map to their fallbacks.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
