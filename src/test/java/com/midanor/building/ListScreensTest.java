/*
 * Exercises the list screens opened from home tiles, against the test server: paging through
 * deliveries, booking details with the calendar and cancel actions, opening a document, and pull
 * to refresh. Each test opens its screen with openTile, waits for rows by their text and acts on
 * the RecyclerView returned by list. serverGet and serverCall read and change the server's data
 * directly, so the tests can check what the app sent and how it reacts to changes it did not make.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.midanor.Building.R;
import com.midanor.building.adapter.ViewBinders;
import com.midanor.building.fragment.ViewModelDialogFragment;

import apiserver.ApiServer;

import java.lang.reflect.Field;
import java.util.TimeZone;

import org.junit.Test;

/** The list screens' jobs (notes/ui.md 1.4): deliveries, bookings, documents, pull to refresh. */
public class ListScreensTest extends ScreenTest {

    @Test
    public void j22DeliveriesPageAsTheUserScrollsAndATappedOneShowsItsDetails() {
        DeliveriesActivity screen = openTile("Deliveries", DeliveriesActivity.class);
        waitForRow(screen, "UPS box from Book Nook");
        RecyclerView rows = list(screen);
        // A second scroll to position 60 follows once the new page has arrived, reaching the
        // footer that counts all 60 deliveries.
        rows.scrollToPosition(60); // past the first load (two pages): the next page loads
        waitForRow(screen, "UPS box from Garden Center");
        rows.scrollToPosition(60);
        waitForRow(screen, "60 deliveries");
        tap(rows, "UPS box from Garden Center");
        ViewModelDialogFragment details = waitForDialog(screen, ViewModelDialogFragment.class);
        // The detail texts are joined into one string so the check can match part of a line.
        assertTrue(texts(details.getView()).toString().contains(". Box from Garden Center"));

        // an hour ago reads as past, whatever the device's time zone against the building's
        TimeZone zone = TimeZone.getDefault();
        // Tokyo becomes the default zone for this check only; the finally block restores it so
        // later tests do not inherit it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            TextView time = new TextView(screen);
            long hourAgo = System.currentTimeMillis() - 3_600_000L;
            ViewBinders.setRelativeTimestamp(time, hourAgo);
            // The expected text comes from DateUtils called with the same instant and arguments,
            // so a match shows setRelativeTimestamp rendered the instant as a past time.
            assertEquals(DateUtils.getRelativeDateTimeString(screen, hourAgo, 0L, DateUtils.DAY_IN_MILLIS * 2,
                    DateUtils.FORMAT_NUMERIC_DATE).toString(), time.getText().toString()); // as a past time
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void j29BookingSavedToTheCalendarCancelledAndTheServersMessageWhenCancellingFails() throws Exception {
        BookingsActivity screen = openTile("Bookings", BookingsActivity.class);
        // "6 bookings" is the footer row, so waiting for it waits for the whole list.
        waitForRow(screen, "6 bookings");
        assertEquals("Bookings", screen.getTitle().toString());
        tap(list(screen), "Dry cleaning");
        View dialog = waitForDialog(screen, ViewModelDialogFragment.class).getView();
        tap(dialog, "Add to calendar");
        waitUntil("calendar", () -> !external.isEmpty());
        Intent event = external.get(external.size() - 1);
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Dry cleaning", event.getStringExtra(CalendarContract.Events.TITLE));
        // The booking's begin time must come through as exactly these epoch milliseconds.
        assertEquals(1938438000000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        tap(dialog, "Cancel booking");
        // The row must leave the list, the footer must drop to 5, and the server's list for the
        // user must no longer hold bk-4, which proves the cancel reached the server.
        waitForNoRow(screen, "Dry cleaning");
        assertNotNull("footer counts the list the row left", find(list(screen), "5 bookings"));
        assertFalse(serverGet("booking/building/b-1/user/u-100").contains("bk-4"));
        // The dialog stays open, so a second cancel of the same booking fails on the server, and
        // the server's message must then show in the dialog.
        tap(dialog, "Cancel booking");
        waitForView("server's message", () -> find(dialog, "This booking does not exist."));
    }

    @Test
    public void j30TappedDocumentOpensItsUrl() {
        DocumentsActivity screen = openTile("Documents", DocumentsActivity.class);
        waitForRow(screen, "Pet policy");
        tap(list(screen), "Pet policy");
        waitUntil("document opened", () -> !external.isEmpty());
        assertEquals(Intent.ACTION_VIEW, external.get(0).getAction());
        // The document opens with ACTION_VIEW at the server's base URL plus the file's path.
        assertEquals(ApiServer.baseUrl() + "files/pet-policy.txt", external.get(0).getDataString());
    }

    /**
     * A pull on the list shows the spinner; the widget calls the app's listener once the spinner's
     * animation ends, which Robolectric never reports to the widget: the test calls the listener there.
     */
    @Test
    public void pullToRefreshReloadsTheListAfterTheServersDataChanged() throws Exception {
        VisitorsActivity screen = openTile("Visitors", VisitorsActivity.class);
        waitForRow(screen, "Quick Plumbing");
        // The visitor is deleted on the server while its row is still shown, so only a reload can
        // remove it.
        serverCall("DELETE", "visitor/vi-2");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeContainer);
        long down = SystemClock.uptimeMillis();
        // Sends a DOWN and then MOVE events every 100 px down to 1000 px, followed by an UP; the
        // drag is long enough for the widget to start refreshing, which the next line checks.
        for (int y = 0, action = MotionEvent.ACTION_DOWN; y <= 1000; y += 100, action = MotionEvent.ACTION_MOVE) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, action, 100, 50 + y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 100, 1050, 0));
        assertTrue(swipe.isRefreshing());
        // mListener is private in SwipeRefreshLayout, so reflection is the only way for the test
        // to reach it and call onRefresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitForNoRow(screen, "Quick Plumbing");
        // Waiting for a row that should remain confirms that the list was rebuilt and not simply
        // emptied.
        waitForRow(screen, "Tom Becker");
        // The spinner must stop by itself once the new data has arrived.
        waitUntil("spinner stopped", () -> !swipe.isRefreshing());
    }
}
