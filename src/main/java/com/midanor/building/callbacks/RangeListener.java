package com.midanor.building.callbacks;

/**
 * Receives the date and the time the picker dialogs report.
 */
public interface RangeListener {
    public void onDateSet(int year, int month, int dayOfMonth);
    public void onTimeSet(int hourOfDay, int minute);
}
