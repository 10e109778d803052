/*
 * Walks through each Building tab entry on the real screens. Each entry is opened from the tab's
 * menu, its list order is checked, items are followed into their dialogs, and the intents handed
 * to other apps and the pages shown in the in-app web view are checked. building(), page() and
 * sent() are inherited, and AppTest's helpers do the waiting. The tall screen keeps every list row
 * laid out, so texts() and tap() can reach them all.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyLog;

import com.midanor.Building.R;
import com.midanor.building.fragment.BuildingFragment;
import com.midanor.building.fragment.ViewModelDialogFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The Building tab's jobs (notes/ui.md 1.3, 1.6): Ana signed in, the Building tab tapped. A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public class BuildingTabTest extends TabJobs {

    /** Opens the Building tab's menu item; returns the screen it opens. */
    private <T extends Activity> T open(String menu, Class<T> screen) {
        // Tapping a menu row of the Building page must bring the given screen to the front.
        tap(page(building(), BuildingFragment.class), menu);
        return waitFor(screen);
    }

    /** Taps the list's item and returns its dialog's view, once the list shows those texts in that order. */
    private View item(ActionActivity screen, List<String> list, String item) {
        View items = screen.findViewById(R.id.itemsView);
        List<String> shown = texts(items);
        // retainAll drops every shown text outside the expected list but keeps order and
        // duplicates; the fitness list needs this, since Monday is expected twice.
        shown.retainAll(list);
        assertEquals(list, shown);
        tap(items, item);
        // Every list item opens a ViewModelDialogFragment as the screen's dialog.
        return waitForDialog(screen, ViewModelDialogFragment.class).getView();
    }

    /** The web view's page: the loaded URL, or the base URL and the page the app gave it. */
    private static String page(WebViewActivity web) {
        WebView view = web.findViewById(R.id.webView);
        // Data given with a base URL takes precedence over a loaded URL, and the two parts are
        // joined by a newline so a single contains() can check either.
        return shadowOf(view).getLastLoadDataWithBaseURL() == null ? shadowOf(view).getLastLoadedUrl()
                : shadowOf(view).getLastLoadDataWithBaseURL().baseUrl + "\n" + shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Amenities and services: the item's dialog; reserve, once the booking page came (the screen's field), shows
     * it in the app's web view; contact offers the phone and the e-mail; the option taken starts its intent.
     */
    private void reserveAndContact(ActionActivity screen, String field, View dialog, String page, List<String> options,
            int option, String action, String data) throws ReflectiveOperationException {
        // The field is found reflectively under the name the caller passes (selectedId or
        // bookingId).
        Field fetched = screen.getClass().getDeclaredField(field);
        fetched.setAccessible(true);
        // Reserve is tapped only once the field is set, so the booking page has arrived before the
        // web screen opens.
        waitUntil("booking page", () -> {
            try {
                return fetched.get(screen) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        tap(dialog, "Reserve");
        WebViewActivity web = waitFor(WebViewActivity.class);
        assertTrue(page(web), page(web).contains(page));
        // Finishing the web screen and then waiting for the list screen lets front() resume it
        // before Contact is tapped.
        web.finish();
        waitFor(screen.getClass());
        tap(dialog, "Contact");
        // The contact choice is a plain AlertDialog rather than the fragment dialog, so it is
        // taken as the latest shown dialog.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter adapter = chooser.getListView().getAdapter();
        // The chooser lists the phone first and then the e-mail.
        assertEquals(options, Arrays.asList(adapter.getItem(0), adapter.getItem(1)));
        // Clicking position option picks the entry: 0 dials and 1 writes an e-mail, as the two
        // callers expect.
        chooser.getListView().performItemClick(null, option, option);
        sent(action, data);
    }

    @Test
    public void j15BuildingTabShowsAddressAndMenu() {
        View page = page(building(), BuildingFragment.class);
        TextView address = page.findViewById(R.id.residenceAddress);
        assertEquals("100 Harbor Street, Springfield, IL 62701", address.getText().toString());
        ((Spanned) address.getText()).getSpans(0, address.length(), URLSpan.class)[0].onClick(address);
        // The address's link span must open the map search for that same address.
        sent(Intent.ACTION_VIEW, "http://maps.google.com/maps?q=100+Harbor+Street,+Springfield,+IL+62701");
        // The menu rows must appear in exactly this order, with nothing else in the list.
        assertEquals(Arrays.asList("Contact", "Amenities", "Services", "Rewards", "Fitness", "Staff", "About"),
                texts(page.findViewById(R.id.itemsView)));
    }

    @Test
    public void j16ContactRowsEmailCallAndText() {
        ContactActivity contact = open("Contact", ContactActivity.class);
        View rows = contact.findViewById(R.id.itemsView);
        // Each contact row starts its own kind of intent: dialing for the phone number.
        tap(rows, "+1 555 0102");
        sent(Intent.ACTION_DIAL, "tel:+1 555 0102");
        // issue 13, mend 2: the text row sends a text
        tap(rows, "+1 555 0103");
        sent(Intent.ACTION_SENDTO, "smsto:+1 555 0103");
        tap(rows, "management@harborview.example");
        // The e-mail's subject carries the resident's name and unit.
        assertEquals("Ana Silva - 101",
                sent(Intent.ACTION_SENDTO, "mailto:management@harborview.example").getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void j17AmenitiesInOrderReserveAndContact() throws ReflectiveOperationException {
        AmenitiesActivity screen = open("Amenities", AmenitiesActivity.class);
        // The debug flag turns on Volley's curl-style request log; it is static, so finally
        // switches it off again for the tests that follow.
        VolleyLog.DEBUG = true; // the requests' log
        try {
            View dialog = item(screen, Arrays.asList("Swimming pool", "Fitness center", "Party room", "Roof terrace"),
                    "Swimming pool");
            reserveAndContact(screen, "selectedId", dialog, "<h1>Book Swimming pool</h1>",
                    Arrays.asList("+1 555 0110", "pool@harborview.example"), 0, Intent.ACTION_DIAL, "tel:+1 555 0110");
        } finally {
            VolleyLog.DEBUG = false;
        }
        String token = SmartBuildingApplication.getInstance(app).getDataStore().getToken();
        StringBuilder curl = new StringBuilder(); // the app's log of its requests
        // Only the curl lines are kept from Volley's log.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(VolleyLog.TAG)) {
            curl.append(item.msg.contains(">> HTTP(S) request: curl") ? item.msg : "");
        }
        // The booking request's token must appear masked, and the real token must appear nowhere
        // in the log.
        assertTrue(curl.toString(), curl.toString().contains("/amenity/AM-POOL/booking?midanorToken=***\""));
        assertFalse(curl.toString().contains(token));
    }

    @Test
    public void j41BookingFetchRefusedForTheUnitDropsItAndSelectsTheNext() {
        AmenitiesActivity screen = open("Amenities", AmenitiesActivity.class);
        server.removeResidence("u-100", "r-101");
        server.removeResidence("u-100", "r-204"); // Ana no longer lives in the building
        tap(screen.findViewById(R.id.itemsView), "Swimming pool");
        Session session = SmartBuildingApplication.getInstance(app).getDataStore();
        // The session's residence must move to r-204 without any further action by the test.
        waitUntil("next unit selected", () -> "r-204".equals(session.getResidenceId()));
    }

    @Test
    public void j18ServicesInOrderReserveAndContact() throws ReflectiveOperationException {
        ServicesActivity screen = open("Services", ServicesActivity.class);
        View dialog = item(screen, Arrays.asList("Dry cleaning", "Dog walking", "Housekeeping"), "Dry cleaning");
        // Services pass bookingId and option 1, so here the e-mail path is taken.
        reserveAndContact(screen, "bookingId", dialog, "<h1>Book Dry cleaning</h1>",
                Arrays.asList("+1 555 0120", "dryclean@harborview.example"), 1, Intent.ACTION_SENDTO,
                "mailto:dryclean@harborview.example");
    }

    @Test
    public void j19FitnessClassesByDaySavedToTheCalendar() {
        FitnessActivity screen = open("Fitness", FitnessActivity.class);
        // Day headings and class names alternate in the expected order; any other text in the rows
        // is dropped by item().
        View dialog = item(screen, Arrays.asList("Monday", "Sunrise yoga", "Wednesday", "Spin class", "Friday", "HIIT",
                "Tuesday", "Daily stretch", "Saturday", "Swim club", "Monday", "Evening yoga"), "Sunrise yoga");
        tap(dialog, "Add to calendar");
        // The calendar insert must carry the class's title, a weekly rule and this exact start
        // time.
        Intent event = sent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI.toString());
        assertEquals("Sunrise yoga", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("FREQ=WEEKLY", event.getStringExtra(CalendarContract.Events.RRULE));
        assertEquals(1736168400000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void j20RewardsByCategoryDirectionsAndWebsite() {
        RewardsActivity screen = open("Rewards", RewardsActivity.class);
        View rows = screen.findViewById(R.id.itemsView);
        // The top level of the list shows only the categories.
        assertEquals(Arrays.asList("Dining", "Fitness", "Shopping"), texts(rows));
        ((android.view.ViewGroup) rows).getChildAt(1).findViewById(android.R.id.icon1).performClick();
        // Tapping the second row's icon opens that reward's dialog.
        View dialog = waitForDialog(screen, ViewModelDialogFragment.class).getView();
        assertEquals(Arrays.asList("Harbor Coffee", "Dining", "10 percent off any drink.", "Directions", "Website"), texts(dialog));
        tap(dialog, "Directions");
        sent(Intent.ACTION_VIEW, "https://maps.google.com/maps?daddr=39.782,-89.649 (Harbor Coffee)");
        tap(dialog, "Website");
        WebViewActivity web = waitFor(WebViewActivity.class);
        // The web screen takes the reward's name as its title and loads the reward's site
        // directly.
        assertEquals("Harbor Coffee", web.getTitle().toString());
        assertEquals("https://coffee.rewards.example/", page(web));
    }

    @Test
    public void j21StaffListOpensInTheWebPage() {
        WebViewActivity web = open("Staff", WebViewActivity.class);
        assertEquals("https://harborview.smartbuilding.example/staff", page(web));
        WebView view = web.findViewById(R.id.webView);
        // Robolectric's web view loads no page, so the title callback is driven by hand, and the
        // activity title must follow it.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, view.getTitle()); // the browser reports the page's title
        assertEquals(view.getTitle(), web.getTitle().toString());
    }

    /** The system's part of Up, which Robolectric lacks: the activity above the parent it names closes. */
    @Implements(Activity.class)
    public static class SystemUp extends ShadowActivity {
        /**
         * Static so that the test can read the intent after the call; it is set only when
         * navigateUpTo runs.
         */
        static Intent up;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            up = upIntent;
            // Finishing is the system's part here; front() then drops the finished screen and
            // resumes the main screen below it.
            realActivity.finish();
            return true;
        }
    }

    @Test
    @Config(shadows = SystemUp.class)
    public void j38UpFromASubScreenReturnsToTheMainScreen() {
        MainActivity main = building();
        tap(page(main, BuildingFragment.class), "Contact");
        shadowOf(waitFor(ContactActivity.class)).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), SystemUp.up.getComponent().getClassName());
        // The same MainActivity instance must come back, which shows that Up returned to it rather
        // than starting a new one.
        assertSame(main, waitFor(MainActivity.class));
    }
}
