/*
 * Provides the button, success and failure message resources for a forgot-password request: the
 * button reads request, success reads instructions sent, and failure shows a generic error.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.Email;

public class ForgotPasswordBinder extends AbstractBinder<Email> {

    public ForgotPasswordBinder(Context context, Email email) {
        super(context, email);
    }

    @Override
    public int getActionExecutedResourceId() {
        return R.string.instructions_sent;
    }

    @Override
    public int getActionFailedResourceId() {
        return R.string.there_was_an_unknown_error;
    }

    @Override
    public int getActionResourceId() {
        return R.string.request;
    }
}
