/*
 * Valid only when the entire text matches the platform email pattern, so surrounding spaces make
 * it invalid.
 */
package com.midanor.building.validation;

import android.text.Editable;
import android.util.Patterns;

public class EmailTextValidator extends TextValidator {

    public EmailTextValidator(Listener listener) {
        super(listener);
    }

    @Override protected boolean validate(Editable s) {
        return Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

}
