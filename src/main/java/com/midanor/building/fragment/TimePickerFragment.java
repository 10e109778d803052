/*
 * Shows a time picker preset to the current time and passes the chosen hour and minute to the host
 * activity; 24-hour mode follows the device setting.
 */
package com.midanor.building.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.midanor.building.callbacks.RangeListener;

import java.util.Calendar;

public class TimePickerFragment extends androidx.appcompat.app.AppCompatDialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return new TimePickerDialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        } else {
            return new TimePickerDialog(getActivity(), android.R.style.Theme_DeviceDefault_Light, this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // If the host does not implement RangeListener, the chosen time is dropped.
        if(activity instanceof RangeListener){
            RangeListener listener = (RangeListener) activity;
            listener.onTimeSet(hourOfDay, minute);
        }
    }

}
