/*
 * Spinner adapter whose first entry is a prompt string from resources. The constructor inserts the
 * prompt at position 0, and getDropDownView shows it in the drop-down as a bold, disabled row on
 * the theme's divider color, while every other row is reset to normal.
 */
package com.midanor.building.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midanor.Building.R;

public class HintArrayAdapter extends ArrayAdapter<CharSequence> {
    private final String hintText;
    private final int dividerColor;

    public HintArrayAdapter(Context context, int textViewResourceId, int hintId) {
        super(context, textViewResourceId);
        hintText = context.getString(hintId);

        // Determine divider color using attribute resolution
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.horizontalDividerColor, typedValue, true);
        // The attribute is resolved with references followed, so data holds the color value
        // itself.
        dividerColor = typedValue.data;

        // Entries added later follow the hint, starting at position 1.
        insert(hintText, 0);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View root = super.getDropDownView(position, convertView, parent);
        if (root instanceof TextView) {
            if (position == 0) {
                // Remove the asterisk if present
                String hint = hintText;
                // Only the drop-down text is trimmed, e.g. "Unit*" shows as "Unit"; the stored
                // entry keeps the asterisk.
                if (hintText.endsWith("*")) {
                    hint = hintText.substring(0, hintText.length() - 1);
                }
                ((TextView) root).setText(hint);
                ((TextView) root).setTypeface(null, Typeface.BOLD);
                root.setBackgroundColor(dividerColor);
                root.setEnabled(false);
            } else {
                // Reset type face in case it was changed
                ((TextView) root).setTypeface(null, Typeface.NORMAL);
                // Drop-down views are recycled, so a view that once showed the hint must lose its
                // background and be re-enabled.
                root.setBackground(null);
                root.setEnabled(true);
            }
        }

        return root;
    }
}
