/*
 * Gives pressed feedback by tying the layout's alpha to its pressed state, so the row and all its
 * children fade together.
 */
package com.midanor.building.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that dims to half while it is pressed, as the list icons do.
 */
public class TouchableLinearLayout extends LinearLayout {

    /**
     * Only the inflation constructor exists, so the layout can be created from XML but not from
     * code with just a Context.
     */
    public TouchableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // super runs first so the pressed drawable state is updated; alpha goes to 0.5 while
        // pressed and back to fully opaque 1.0 on release or cancel.
        setAlpha(pressed ? 0.5f : 1.0f);
    }
}
