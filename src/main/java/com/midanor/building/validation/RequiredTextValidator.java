/*
 * Rejects empty text and text made only of whitespace; anything left after trimming makes it
 * valid.
 */
package com.midanor.building.validation;

import android.text.Editable;
import android.text.TextUtils;

public class RequiredTextValidator extends TextValidator {

    public RequiredTextValidator(Listener listener) {
        super(listener);
    }

    @Override protected boolean validate(Editable s) {
        return !TextUtils.isEmpty(s.toString().trim());
    }
}
