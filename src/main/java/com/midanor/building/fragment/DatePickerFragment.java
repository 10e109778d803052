/*
 * Date picker dialog that opens on today's date. It reports the chosen date to the host activity
 * only if the activity implements RangeListener; otherwise the pick is dropped.
 */
package com.midanor.building.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.midanor.building.callbacks.RangeListener;

import java.util.Calendar;

public class DatePickerFragment extends AppCompatDialogFragment
        implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0. DatePickerDialog takes and returns months
        // in that same form.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        int themeRes;
        // API 22 and up get the light alert-dialog style; older versions fall back to the plain
        // light theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            themeRes = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        } else {
            themeRes = android.R.style.Theme_DeviceDefault_Light;
        }

        return new DatePickerDialog(getActivity(), themeRes, this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        FragmentActivity context = getActivity();
        // month is passed on unchanged, so the listener also gets a zero-based month.
        if (context instanceof RangeListener) {
            ((RangeListener)context).onDateSet( year, month, dayOfMonth);
        }
    }
}
