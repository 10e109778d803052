/*
 * Logout confirmation dialog in the light dialog style. Confirming clears the data store and app
 * state, then finishes every activity in the task; cancelling only dismisses it. Once the dialog
 * is shown, both buttons are tinted with the theme's accent color.
 */
package com.midanor.building.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;

import com.midanor.Building.R;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.util.AppUtils;

public class LogoutDialog extends BaseActionFragment implements DialogInterface.OnShowListener {

    private AlertDialog logoutDialog;

    public static LogoutDialog newInstance() {
        return new LogoutDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The ContextThemeWrapper applies AppTheme.Light.Dialog whatever the activity's own theme
        // is.
        logoutDialog = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(getActivity(), R.style.AppTheme_Light_Dialog))
                .setTitle(R.string.logout).setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The data store is cleared before clearAppState, then finishAffinity
                        // closes the whole task.
                        SmartBuildingApplication.getInstance(getContext()).getDataStore().clearAll();

                        Activity activity = getActivity();

                        AppUtils.clearAppState(activity);
                        activity.finishAffinity();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                }).setMessage(R.string.are_you_sure_you_want_to_logout)
                .create();

        // AlertDialog buttons exist only after the dialog is shown, so the tint is applied in
        // onShow.
        logoutDialog.setOnShowListener(this);
        return logoutDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        TypedValue typedValue = new TypedValue();
        Context context = getContext();

        // With resolveRefs set to true, typedValue.data holds the resolved color value.
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int accentColor = typedValue.data;

        logoutDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(accentColor);
        logoutDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(accentColor);
    }
}
