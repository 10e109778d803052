/*
 * Turns a visitor action into its display text, read from string resources.
 */
package com.midanor.building.model.util;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.Visitor;

public class TextUtil {

    /**
     * action must not be null, because a switch on a null enum throws NullPointerException.
     * SEND_UP maps to the one-time send-up text; constants not listed keep id -1, so the method
     * returns null instead of a string.
     */
    public static String getString(Context context, Visitor.Action action) {
        int id = -1;
        switch (action) {
            case PERMANENT_SEND_UP:
                id = R.string.permanent_send_up;
                break;
            case NO_ACCESS:
                id = R.string.no_access;
                break;
            case ONE_TIME_UNIT_ACCESS:
                id = R.string.one_time_unit_access;
                break;
            case PERMANENT_UNIT_ACCESS:
                id = R.string.permanent_unit_access;
                break;
            case SEND_UP:
                id = R.string.one_time_send_up;
                break;
            default:
                break;
        }
        return id != -1 ? context.getString(id) : null;
    }
}
