/*
 * Shows the app's dialog fragments through one shared slot. showDialog tags each dialog
 * "main_dialog" and, in the same transaction, removes whatever fragment already holds that tag, so
 * a new dialog replaces the current one instead of stacking. The per-dialog helpers only build the
 * fragment, optionally apply the light dialog theme, and hand it to showDialog. The time and date
 * pickers bypass that slot and use the "sub_dialog" tag, so they open on top of the main dialog
 * without closing it.
 */
package com.midanor.building.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.midanor.Building.R;
import com.midanor.building.fragment.AboutFragment;
import com.midanor.building.fragment.AddVisitorFragment;
import com.midanor.building.fragment.AddWorkOrderFragment;
import com.midanor.building.fragment.AlertMessageDialog;
import com.midanor.building.fragment.CallVehicleFragment;
import com.midanor.building.fragment.ChangePasswordFragment;
import com.midanor.building.fragment.DatePickerFragment;
import com.midanor.building.fragment.ForgotPasswordFragment;
import com.midanor.building.fragment.LogoutDialog;
import com.midanor.building.fragment.SwitchUnitFragment;
import com.midanor.building.fragment.TimePickerFragment;
import com.midanor.building.fragment.ViewModelDialogFragment;
import com.midanor.building.model.Action;
import com.midanor.building.model.UserResponse;
import com.midanor.building.model.VehicleResponseObject;
import com.midanor.building.model.binder.AbstractBinder;

import java.util.ArrayList;

public class FragmentDialogs {

    private static void removeExistingDialog(FragmentManager fragmentManager,
        FragmentTransaction fragmentTransaction) {
        // The lookup is by tag only, so any fragment added elsewhere under "main_dialog" is
        // removed too, dialog or not.
        Fragment previousDialog = fragmentManager.findFragmentByTag("main_dialog");
        if (previousDialog != null) {
            fragmentTransaction.remove(previousDialog);
        }
    }

    public static void showAddVisitorDialog(FragmentManager fragmentManager, final Action selection) {
        final DialogFragment dialog = AddVisitorFragment.newInstance(selection);
        showDialog(fragmentManager, dialog);
    }

    /**
     * binder and id go straight to ViewModelDialogFragment.newInstance, and the dialog takes the
     * same single slot as the others.
     */
    public static void showBinderDialog(FragmentManager fragmentManager, AbstractBinder<?> binder, long id) {
        DialogFragment fragment = ViewModelDialogFragment.newInstance(binder, id);
        showDialog(fragmentManager, fragment);
    }

    public static void showAbout(FragmentManager fragmentManager) {
        final DialogFragment dialog = new AboutFragment();
        // The theme set here survives showDialog: setStyle there passes 0 as the theme, and
        // DialogFragment keeps an earlier theme when given 0.
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Light_Dialog);
        showDialog(fragmentManager, dialog);
    }

    public static void showDialog(FragmentManager fragmentManager,
        DialogFragment dialog) {
        // Ensure always a single dialog is shown
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Removal and show share one transaction, which dialog.show(transaction, tag) commits. The
        // old dialog goes and the new one appears in a single step, and every dialog shown this
        // way ends up with STYLE_NO_TITLE.
        final FragmentTransaction fragmentTransaction =
            fragmentManager.beginTransaction();

        // Remove any existing dialog
        removeExistingDialog(fragmentManager, fragmentTransaction);
        dialog.show(fragmentTransaction, "main_dialog");
    }

    public static void showAlertMessageDialog(FragmentManager fragmentManager, int dialogId, String message) {
        final DialogFragment dialog = AlertMessageDialog.newInstance(dialogId, message);
        showDialog(fragmentManager, dialog);
    }

    public static void showLogoutDialog(FragmentManager fragmentManager) {
        final DialogFragment dialog = LogoutDialog.newInstance();
        showDialog(fragmentManager, dialog);
    }

    public static void showChangePasswordDialog(FragmentManager fragmentManager) {
        final DialogFragment dialog = ChangePasswordFragment.newInstance();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Light_Dialog);
        showDialog(fragmentManager, dialog);
    }

    public static void showAddWorkOrderDialog(FragmentManager fragmentManager,
        final Action selection) {
        final DialogFragment dialog = AddWorkOrderFragment.newInstance(selection);
        showDialog(fragmentManager, dialog);
    }

    public static void showTimePickerDialog(FragmentManager fragmentManager) {
        final DialogFragment dialog = new TimePickerFragment();
        // Shown directly on the manager without removing an earlier "sub_dialog", so two picker
        // calls in a row leave two pickers open.
        dialog.show(fragmentManager, "sub_dialog");
    }

    public static void showDatePickerDialog(FragmentManager fragmentManager) {
        final DialogFragment dialog = new DatePickerFragment();
        dialog.show(fragmentManager, "sub_dialog");
    }

    public static void showForgotPasswordDialog(FragmentManager fragmentManager, String address) {
        final DialogFragment dialog = ForgotPasswordFragment.newInstance(address);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Light_Dialog);
        showDialog(fragmentManager, dialog);
    }

    public static void showSwitchUnitDialog(FragmentManager fragmentManager, UserResponse user) {
        final DialogFragment dialog = SwitchUnitFragment.newInstance(user);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Light_Dialog);
        showDialog(fragmentManager, dialog);
    }

    public static void showVehicleDialog(FragmentManager fragmentManager,
        ArrayList<VehicleResponseObject> vehicles, boolean towingServiceEnabled, Action action) {
        final DialogFragment dialog = CallVehicleFragment.newInstance(vehicles, towingServiceEnabled, action);
        showDialog(fragmentManager, dialog);
    }

}
