/*
 * Tests the visitor and work-order screens. A list is opened through its tile, or opened with an
 * Action so the add dialog shows the action's title and icon. Forms are filled through real
 * widgets and date and time pickers. Each change is checked twice: in the list, by waiting for a
 * row, and on the server, with a raw GET. Deletes go through a confirm dialog and must remove the
 * entry from both.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.midanor.Building.R;
import com.midanor.building.fragment.AddVisitorFragment;
import com.midanor.building.fragment.AddWorkOrderFragment;
import com.midanor.building.fragment.ViewModelDialogFragment;
import com.midanor.building.model.Action;

import apiserver.ApiServer;

import java.util.Calendar;

import org.junit.Test;

/** Visitors and work orders (notes/ui.md 1.4, J23-J28): the lists, adding and deleting. */
public class VisitorsWorkOrdersTest extends ScreenTest {

    /** The dialog shows the action's icon (issue 13 mend 4): the first image view gets the icon URL's image. */
    private void waitForActionIcon(Fragment dialog) {
        // The icon is taken as the first ImageView in the dialog's view tree.
        View root = dialog.getView();
        ImageView icon = (ImageView) find(root, ImageView.class);
        // The image loads asynchronously, so the test waits for a drawable instead of asserting
        // one.
        waitUntil("action icon", () -> icon.getDrawable() != null);
    }

    /**
     * Depth-first, parent before children; a leaf view that is not of the type yields null.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        // The instanceof test in the loop condition stops the loop at once for views that are not
        // groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The picker dialog the app shows under "sub_dialog", once it is showing. */
    private Dialog picker(AppCompatActivity screen) {
        // Both the date and the time picker show under the same tag, so this waits for whichever
        // dialog is showing under it.
        waitUntil("picker", () -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag("sub_dialog");
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing();
        });
        // The fragment is looked up again here, because the wait's lambda cannot hand its result
        // back.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sub_dialog")).getDialog();
    }

    private String icon() {
        // The icon comes from the test server, so the image load can succeed.
        return ApiServer.baseUrl() + "images/tile-icon.png";
    }

    @Test
    public void j23VisitorsListShowsTheUnitsVisitors() {
        VisitorsActivity screen = openTile("Visitors", VisitorsActivity.class);
        waitForRow(screen, "5 visitors");
        waitForRow(screen, "Maria Silva");
        // Only this unit's visitors are listed, so a visitor outside it must be absent.
        assertEquals(null, find(list(screen), "Sam Lee"));
    }

    @Test
    public void j24AddVisitorReachesTheServerAndTheList() throws Exception {
        // Opening with the action gives the dialog its title and icon.
        VisitorsActivity screen = openWith(VisitorsActivity.class, Action.Type.VISITORS, "Visitors", icon());
        waitForRow(screen, "5 visitors");
        shadowOf(screen).clickMenuItem(R.id.add);
        AddVisitorFragment dialog = waitForDialog(screen, AddVisitorFragment.class);
        View form = dialog.getView();
        waitForActionIcon(dialog);
        // The title is built from the action's title, "Visitors".
        assertEquals("Add to Visitors", ((TextView) form.findViewById(R.id.title)).getText().toString());

        form.findViewById(R.id.arrival_date).performClick();
        DatePickerDialog date = (DatePickerDialog) picker(screen);
        date.updateDate(2031, Calendar.JUNE, 1);
        // Confirming the date opens the time picker under the same tag.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait checks the dialog's class so it does not return the date picker that is
        // closing.
        waitUntil("time picker", () -> picker(screen) instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) picker(screen);
        time.updateTime(18, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) form.findViewById(R.id.actionSpinner)).setSelection(3);
        // The spinner was set to position 3 just above; the server check at the end expects that
        // choice stored as ONE_TIME_UNIT_ACCESS.
        type(form.findViewById(R.id.instructions), "Bring flowers");
        waitUntil("arrival set", () -> ((TextView) form.findViewById(R.id.arrival_date)).length() > 0);
        View send = form.findViewById(R.id.actionButton);
        // With every field but the name filled in, the send button must stay disabled.
        assertFalse("empty name: send disabled", send.isEnabled());

        type(form.findViewById(R.id.name), "Dana Wu");
        waitUntil("send enabled", send::isEnabled);
        send.performClick();
        waitForRow(screen, "Dana Wu");
        // Adding a row updates the footer count from 5 to 6.
        assertNotNull("footer counts the added row", find(list(screen), "6 visitors"));
        Calendar arrival = Calendar.getInstance();
        // clear zeroes the seconds and milliseconds, so the expected value matches the whole
        // minutes the pickers set.
        arrival.clear();
        arrival.set(2031, Calendar.JUNE, 1, 18, 30);
        // The timestamp is read in the device's default time zone, and because the match is on a
        // substring, it depends on the server's field order.
        assertTrue(serverGet("visitor/residence/r-101").contains("\"name\":\"Dana Wu\",\"instructions\":\"Bring flowers\","
                + "\"action\":\"ONE_TIME_UNIT_ACCESS\",\"arrivalTimestamp\":" + arrival.getTimeInMillis()));
    }

    @Test
    public void j25DeleteVisitorAsksToConfirmThenIsGone() throws Exception {
        VisitorsActivity screen = openTile("Visitors", VisitorsActivity.class);
        waitForRow(screen, "Tom Becker");
        tap(list(screen), "Tom Becker");
        ViewModelDialogFragment confirm = waitForDialog(screen, ViewModelDialogFragment.class);
        // The server still holds the entry while the confirm dialog is open; the delete happens
        // only on the tap below.
        assertTrue(serverGet("visitor/residence/r-101").contains("Tom Becker"));
        tap(confirm.getView(), "Delete");
        waitForNoRow(screen, "Tom Becker");
        assertFalse(serverGet("visitor/residence/r-101").contains("Tom Becker"));
    }

    @Test
    public void j26WorkOrdersListShowsTheirPriority() {
        WorkOrdersActivity screen = openTile("Repairs", WorkOrdersActivity.class);
        waitForRow(screen, "6 work orders");
        waitForRow(screen, "Bathroom - Water leaking under the bathtub.");
        View row = find(list(screen), "Bathroom - Water leaking under the bathtub.");
        // The loop climbs from the matching text to the direct child of the RecyclerView, which is
        // the row's root, so the lookup below stays within that row.
        while (row.getParent() != list(screen)) {
            row = (View) row.getParent();
        }
        assertEquals("Emergency", ((TextView) row.findViewById(R.id.customText)).getText().toString());
    }

    @Test
    public void j27AddWorkOrderWithTheBuildingsOptions() throws Exception {
        WorkOrdersActivity screen = openWith(WorkOrdersActivity.class, Action.Type.WORK_ORDERS, "Repairs", icon());
        waitForRow(screen, "6 work orders");
        shadowOf(screen).clickMenuItem(R.id.add);
        AddWorkOrderFragment dialog = waitForDialog(screen, AddWorkOrderFragment.class);
        View form = dialog.getView();
        waitForActionIcon(dialog);
        Spinner location = form.findViewById(R.id.location);
        Spinner priority = form.findViewById(R.id.priority);
        // The options come from the building's data, so the positions are checked before they are
        // chosen: 5 is "Balcony" and 3 is "High".
        assertEquals("Balcony", location.getItemAtPosition(5));
        assertEquals("High", priority.getItemAtPosition(3));
        location.setSelection(5);
        priority.setSelection(3);
        ((CheckBox) form.findViewById(R.id.allowAccess)).setChecked(true);
        type(form.findViewById(R.id.description), "Door sticks.");
        View send = form.findViewById(R.id.actionButton);
        // The button must become enabled once a description is entered.
        waitUntil("send enabled", send::isEnabled);
        send.performClick();
        waitForRow(screen, "Balcony - Door sticks.");
        // The server stores both the ids and the labels of the chosen location and priority, along
        // with the access flag.
        assertTrue(serverGet("work-order/residence/r-101").contains("\"locationId\":\"loc-balcony\",\"location\":\"Balcony\","
                + "\"priorityId\":\"pr-high\",\"priority\":\"High\",\"description\":\"Door sticks.\",\"allowAccess\":true"));
    }

    @Test
    public void j28DeleteWorkOrder() throws Exception {
        WorkOrdersActivity screen = openTile("Repairs", WorkOrdersActivity.class);
        waitForRow(screen, "Kitchen - The sink drains slowly.");
        tap(list(screen), "Kitchen - The sink drains slowly.");
        ViewModelDialogFragment confirm = waitForDialog(screen, ViewModelDialogFragment.class);
        tap(confirm.getView(), "Delete");
        waitForNoRow(screen, "Kitchen - The sink drains slowly.");
        // The server check matches the id "wo-1" instead of the row text.
        assertFalse(serverGet("work-order/residence/r-101").contains("wo-1"));
    }
}
