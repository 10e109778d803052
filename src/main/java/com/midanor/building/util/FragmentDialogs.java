package com.midanor.building.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.c_2;
import androidx.fragment.app.m;
import androidx.fragment.app.u;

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

    private static void removeExistingDialog(m fragmentManager,
        u fragmentTransaction) {
        Fragment previousDialog = fragmentManager.X("main_dialog");
        if (previousDialog != null) {
            fragmentTransaction.m(previousDialog);
        }
    }

    public static void showActionDialog(m fragmentManager, final Action selection) {
        final c_2 dialog = AddVisitorFragment.newInstance(selection);
        showDialog(fragmentManager, dialog);
    }

    public static void showBinderDialog(m fragmentManager, AbstractBinder<?> binder, long id) {
        c_2 fragment = ViewModelDialogFragment.newInstance(binder, id);
        showDialog(fragmentManager, fragment);
    }

    public static void showDefaultDialog(m fragmentManager) {
        final c_2 dialog = new AboutFragment();
        dialog.N1(1, R.style.AppTheme_Light_Dialog);
        showDialog(fragmentManager, dialog);
    }

    public static void showDialog(m fragmentManager,
        c_2 dialog) {
        // Ensure always a single dialog is shown
        dialog.N1(1, 0);
        final u fragmentTransaction =
            fragmentManager.i();

        // Remove any existing dialog
        removeExistingDialog(fragmentManager, fragmentTransaction);
        dialog.P1(fragmentTransaction, "main_dialog");
    }

    public static void showIdDialog(m fragmentManager, int dialogId, String message) {
        final c_2 dialog = AlertMessageDialog.newInstance(dialogId, message);
        showDialog(fragmentManager, dialog);
    }

    public static void showOverviewDialog(m fragmentManager) {
        final c_2 dialog = LogoutDialog.newInstance();
        showDialog(fragmentManager, dialog);
    }

    public static void showPlainDialog(m fragmentManager) {
        final c_2 dialog = ChangePasswordFragment.newInstance();
        dialog.N1(1, R.style.AppTheme_Light_Dialog);
        showDialog(fragmentManager, dialog);
    }

    public static void showSecondaryActionDialog(m fragmentManager,
        final Action selection) {
        final c_2 dialog = AddWorkOrderFragment.newInstance(selection);
        showDialog(fragmentManager, dialog);
    }

    public static void showSecondarySubDialog(m fragmentManager) {
        final c_2 dialog = new TimePickerFragment();
        dialog.Q1(fragmentManager, "sub_dialog");
    }

    public static void showSubDialog(m fragmentManager) {
        final c_2 dialog = new DatePickerFragment();
        dialog.Q1(fragmentManager, "sub_dialog");
    }

    public static void showTextDialog(m fragmentManager, String address) {
        final c_2 dialog = ForgotPasswordFragment.newInstance(address);
        dialog.N1(1, R.style.AppTheme_Light_Dialog);
        showDialog(fragmentManager, dialog);
    }

    public static void showUserDialog(m fragmentManager, UserResponse user) {
        final c_2 dialog = SwitchUnitFragment.newInstance(user);
        dialog.N1(1, R.style.AppTheme_Light_Dialog);
        showDialog(fragmentManager, dialog);
    }

    public static void showVehicleDialog(m fragmentManager,
        ArrayList<VehicleResponseObject> vehicles, boolean towingServiceEnabled, Action action) {
        final c_2 dialog = CallVehicleFragment.newInstance(vehicles, towingServiceEnabled, action);
        showDialog(fragmentManager, dialog);
    }

}
