/*
 * Exercises the Home tab for a signed-in ANA: the tiles and their badges, the announcement
 * carousel and its actions, car requests, the bottom bar, the in-app web page and the rating
 * prompt. Most tests start from signIn and reach controls by their visible text through page and
 * tap. Intents that leave the app collect in the external list, newest last. badge climbs from a
 * tile's label to the tile, and openAnnouncement moves the carousel to a title before tapping it.
 * leaveAndReturn and observers together check that coming back from Settings adds no LiveData
 * observers.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.midanor.Building.R;
import com.midanor.building.adapter.AnnouncementPagerAdapter;
import com.midanor.building.fragment.CallVehicleFragment;
import com.midanor.building.fragment.HomeFragment;
import com.midanor.building.fragment.SwitchUnitFragment;
import com.midanor.building.fragment.ViewModelDialogFragment;
import com.midanor.building.livedata.resources.HomeResource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Home tab's jobs (notes/ui.md 1.2, 1.6): Ana signed in on the launcher's home screen. */
public class HomeTabTest extends TabJobs {

    /** The badge of the home tile with the label: its text, or null when hidden. */
    private static String badge(View home, String tile) {
        // find locates the label by its text; the label itself is not clickable, so the loop
        // climbs parents until it reaches the clickable tile, whose subtree holds the badge.
        View view = find(home, tile);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        TextView badge = view.findViewById(R.id.badge);
        // isShown also takes the ancestors' visibility into account, so a badge hidden anywhere up
        // its tree reads as null, as the Documents badge does in j9.
        return badge.isShown() ? badge.getText().toString() : null;
    }

    /** Swipes the carousel to the announcement and taps its card; returns the dialog's view. */
    private View openAnnouncement(MainActivity main, String title) {
        ViewPager pager = main.findViewById(R.id.announcements);
        AnnouncementPagerAdapter adapter = (AnnouncementPagerAdapter) pager.getAdapter();
        // The loop does not break, so if a title appears twice the last match becomes current;
        // passing false to setCurrentItem skips the scroll animation, which puts the card on
        // screen at once.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(adapter.getAnnouncement(i).getTitle())) {
                pager.setCurrentItem(i, false);
            }
        }
        tap(pager, title);
        View dialog = waitForDialog(main, ViewModelDialogFragment.class).getView();
        // The dialog must show the title, which confirms the tap opened this announcement and not
        // a neighbouring one.
        assertTrue(texts(dialog).contains(title));
        return dialog;
    }

    @Test
    public void j9HomeShowsBuildingUserAnnouncementsAndUpdateCounts() throws ReflectiveOperationException {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        View home = page(main, HomeFragment.class);
        ImageView background = home.findViewById(R.id.backgroundImage);
        ImageView photo = home.findViewById(R.id.userImage);
        // The two images arrive asynchronously, so the test waits until both have drawables before
        // it reads the texts.
        waitUntil("background and photo", () -> background.getDrawable() != null && photo.getDrawable() != null);
        assertEquals("Ana Silva", ((TextView) home.findViewById(R.id.userFullName)).getText().toString());
        assertEquals("101", ((TextView) home.findViewById(R.id.residenceNumber)).getText().toString());

        ViewPager pager = waitForView("carousel", () -> home.findViewById(R.id.announcements));
        AnnouncementPagerAdapter adapter = (AnnouncementPagerAdapter) pager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getAnnouncement(i).getTitle());
        }
        // The titles are read from the adapter rather than from the screen, so this checks the
        // adapter's full order, including pages not yet shown.
        assertEquals(Arrays.asList("The pool is open again", "Fire drill on Friday", "A new dry cleaning partner",
                "Coffee on us", "Yoga on the roof", "The March newsletter"), titles);

        // issue 13, mend 3: the server's update counts show on the tiles
        assertEquals(Arrays.asList("3", "2", "5", "4", null), Arrays.asList(badge(home, "Deliveries"),
                badge(home, "Visitors"), badge(home, "Repairs"), badge(home, "Bookings"), badge(home, "Documents")));

        // back from another screen twice: the home data still has one observer
        leaveAndReturn(main);
        // The second round trip exposes a leak: if each return registered another observer, the
        // count would be above 1.
        leaveAndReturn(main);
        // Takes the first fragment in the manager as the home fragment, then asks for the
        // HomeResource scoped to it and counts the observers of its loader.
        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, observers(new ViewModelProvider(fragment).get(HomeResource.class).getLoader()));
    }

    /** The user opens Settings from the avatar and comes back to the home screen. */
    private void leaveAndReturn(MainActivity main) {
        // The avatar opens Settings; finishing Settings and waiting for MainActivity means the
        // next step runs on the resumed home screen.
        page(main, HomeFragment.class).findViewById(R.id.userImage).performClick();
        waitFor(SettingsActivity.class).finish();
        waitFor(MainActivity.class);
    }

    private static int observers(LiveData<?> data) throws ReflectiveOperationException {
        // Reads LiveData's private mObservers map by reflection because LiveData itself only
        // reports whether observers exist; a NoSuchFieldException follows if the field name
        // changes.
        Field field = LiveData.class.getDeclaredField("mObservers");
        field.setAccessible(true);
        return ((SafeIterableMap<?, ?>) field.get(data)).size();
    }

    @Test
    public void j10AnnouncementActionsStartTheirIntents() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        View drill = openAnnouncement(main, "Fire drill on Friday");
        tap(drill, "Add to calendar");
        // The newest entry in external is the intent the tap just started.
        Intent event = external.get(external.size() - 1);
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Fire drill on Friday", event.getStringExtra(CalendarContract.Events.TITLE));
        // The event's begin time must come through as exactly these epoch milliseconds.
        assertEquals(1931266800000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        tap(drill, "Share");
        // The intent that was started carries the actual ACTION_SEND intent in its EXTRA_INTENT,
        // as a chooser does, so that inner intent is the one checked.
        Intent share = external.get(external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("The alarm will sound at 10:00 for about 15 minutes.", share.getStringExtra(Intent.EXTRA_TEXT));

        View news = openAnnouncement(main, "The March newsletter");
        tap(news, "Contact");
        // sent is given the expected action and data, and returns the intent it matched so that
        // its extras can be read.
        sent(Intent.ACTION_DIAL, "tel:+1 555 0100");
        // issue 13, mend 1: the text action sends a text, the e-mail action composes an e-mail
        tap(news, "Send");
        assertEquals("The March newsletter\nNews, events and a word from the board.",
                sent(Intent.ACTION_SENDTO, "smsto:+1 555 0103").getStringExtra("sms_body"));
        tap(news, "Email");
        // The subject joins the user's name and residence number with separators, and the trailing
        // "- \n" parts are matched exactly as the app builds them.
        assertEquals("Ana Silva - 101 \n- \n",
                sent(Intent.ACTION_SENDTO, "mailto:management@harborview.example").getStringExtra(Intent.EXTRA_SUBJECT));
        tap(news, "Website");
        WebViewActivity web = waitFor(WebViewActivity.class);
        assertEquals("https://harborview.smartbuilding.example/news", web.getIntent().getDataString());
        // The web screen takes the announcement's title as its own title.
        assertEquals("The March newsletter", web.getTitle().toString());
    }

    @Test
    public void j11HomeTilesOpenTheirScreens() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        View home = page(main, HomeFragment.class);
        // screens and tiles are paired by index, so the two lists must keep the same order and
        // length.
        List<Class<? extends Activity>> screens = Arrays.asList(DeliveriesActivity.class, VisitorsActivity.class,
                WorkOrdersActivity.class, BookingsActivity.class, DocumentsActivity.class, SettingsActivity.class,
                WebViewActivity.class);
        // pay rent: the building's page in the app's web view
        List<String> tiles = Arrays.asList("Deliveries", "Visitors", "Repairs", "Bookings", "Documents", "Settings", "Pay rent");
        for (int i = 0; i < tiles.size(); i++) {
            tap(home, tiles.get(i));
            // Each screen is finished and MainActivity is awaited before the next tap, so every
            // tile is tapped from the home screen.
            waitFor(screens.get(i)).finish();
            waitFor(MainActivity.class);
        }
    }

    @Test
    public void j12RequestCarPicksAVehicleCountsDownAndTheServerAccepts() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        tap(page(main, HomeFragment.class), "Valet");
        CallVehicleFragment dialog = waitForDialog(main, CallVehicleFragment.class);
        View view = dialog.getView();
        // Seven texts means the dialog title plus a name and a ticket for each of three vehicles;
        // waiting on the count covers the list still loading.
        waitUntil("vehicle list", () -> texts(view).size() == 7);
        assertEquals(Arrays.asList("Valet", "Toyota Corolla", "Ticket 1014", "Honda CB500F", "Ticket 1022", "Trek FX 2",
                "Ticket 1037"), texts(view));
        tap(view, "Honda CB500F");
        TextView status = view.findViewById(R.id.actionStatusMessage);
        waitUntil("ready message", status::isShown);
        assertEquals("Your Honda CB500F will be ready when the countdown reaches zero.", status.getText().toString());
        // A shown ready message together with a hidden error message means the server accepted the
        // request.
        assertFalse(view.findViewById(R.id.customActionErrorMessage).isShown());
    }

    @Test
    public void j12OneVehicleCountsDownOnceThoughTheUserLeavesAndReturns() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        // Switching to unit 12B first gives a home screen whose tile reads "Request car" rather
        // than "Valet".
        main.findViewById(R.id.switchUnit).performClick();
        tap(waitForDialog(main, SwitchUnitFragment.class).getView(), "12B");
        MainActivity home = waitFor(MainActivity.class);
        tap(waitForView("home of 12B", () -> page(home, HomeFragment.class)), "Request car");
        TextView status = waitForDialog(home, CallVehicleFragment.class).getView().findViewById(R.id.actionStatusMessage);
        waitUntil("ready message", status::isShown);
        leaveAndReturn(home);
        // waitUntil holds the test for three real seconds, so a second countdown started on
        // returning would also have finished and sent its request.
        long end = System.currentTimeMillis() + 3000; // longer than a countdown and its request
        waitUntil("3 s", () -> System.currentTimeMillis() > end);
        // A single request for v-4 shows the countdown did not restart when the home screen came
        // back.
        assertEquals(Arrays.asList("v-4"), server.vehicleRequests());
    }

    @Test
    public void j13AvatarOpensSettings() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        page(main, HomeFragment.class).findViewById(R.id.userImage).performClick();
        waitFor(SettingsActivity.class);
    }

    @Test
    public void j14BottomBarSwitchesBetweenHomeAndBuilding() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        // The pager's current index follows the bottom bar, 0 for Home and 1 for Building, and the
        // horizontal line is shown only on Home.
        ViewPager pager = main.findViewById(R.id.fragmentContainer);
        View line = main.findViewById(R.id.horizontalLine);
        // issue 13, mend 5: a tap on the bar shows that page
        tap(main.findViewById(R.id.bottomBarContainer), "Building");
        assertEquals(1, pager.getCurrentItem());
        assertFalse(line.isShown());
        tap(main.findViewById(R.id.bottomBarContainer), "Home");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(line.isShown());
    }

    @Test
    public void j37WebPageShowsItsTitleAndCloses() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        tap(page(main, HomeFragment.class), "Pay rent");
        WebViewActivity web = waitFor(WebViewActivity.class);
        assertEquals("Pay rent", web.getSupportActionBar().getTitle().toString());
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://pay.smartbuilding.example/b-1", shadowOf(view).getLastLoadedUrl());
        // The test hands a "close:" URL to the page's WebViewClient directly, as a link in the
        // page would; the activity must then finish and give way to MainActivity.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "close:");
        assertTrue(web.isFinishing());
        waitFor(MainActivity.class);
    }

    @Test
    public void j40RatingPromptOnceThresholdsAreMet() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        // The same car request runs twice: on pass 0 the prompt must stay hidden, and on pass 1,
        // after the first launch has been moved back 25 hours, it must show.
        for (int day = 0; day < 2; day++) {
            if (day == 1) {
                // a day later (the prompt counts from the first launch), the home screen is shown again
                app.getSharedPreferences("rate_prompt", 0).edit()
                        .putLong("first_launch", System.currentTimeMillis() - 25 * 3600_000L).apply();
                // The round trip through Settings brings the home screen back so the prompt's
                // check runs against the backdated first launch.
                page(main, HomeFragment.class).findViewById(R.id.userImage).performClick();
                waitFor(SettingsActivity.class).finish();
                waitFor(MainActivity.class);
            }
            tap(page(main, HomeFragment.class), "Valet");
            View view = waitForDialog(main, CallVehicleFragment.class).getView();
            tap(view, "Trek FX 2");
            waitUntil("ready message", () -> view.findViewById(R.id.actionStatusMessage).isShown());
            tap(view, "Close");
            // getLatestAlertDialog is null until any AlertDialog has been shown, hence the null
            // guard on pass 0.
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(day == 1, prompt != null && prompt.isShowing());
        }
        // After the loop, the latest alert dialog is the one from pass 1, and its title confirms
        // that it is the rating prompt and not another alert.
        assertEquals("Rate this app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
