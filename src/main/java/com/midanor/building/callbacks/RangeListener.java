package com.midanor.building.callbacks;

/**
 * Reports a selected value together with its bounds, and changes to the bounds.
 */
public interface RangeListener {
    public void onSelectionChanged(int selection, int start, int end);
    public void onRangeSet(int start, int end);
}
