/*
 * Base TextWatcher that forwards every edit to its listener and re-runs the subclass's validate
 * after each edit, notifying only when the result flips. valid starts false, so isValid stays
 * false until an edit validates.
 */
package com.midanor.building.validation;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextValidator implements TextWatcher {

    public interface Listener {

        public void onInputChanged(TextValidator validator, CharSequence s);

        public void onValidityChanged(TextValidator validator, boolean valid);

    }

    private final Listener listener;
    private boolean valid;

    public TextValidator(Listener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean wasValid = valid;
        valid = validate(s);
        if(wasValid != valid) {
            listener.onValidityChanged(this, valid);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The platform calls this before afterTextChanged, so the listener sees the input before
        // any validity change.
        listener.onInputChanged(this, s);
    }

    protected abstract boolean validate(Editable s);
}
