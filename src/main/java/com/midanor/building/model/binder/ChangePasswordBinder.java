/*
 * Provides the button, success and failure message resources for a password change form: the
 * button reads save, success reads password changed, and failure shows a generic error.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.NewPasswordObject;

public class ChangePasswordBinder extends AbstractBinder<NewPasswordObject> {

    public ChangePasswordBinder(Context context, NewPasswordObject newPasswordObject) {
        super(context, newPasswordObject);
    }

    @Override
    public int getActionExecutedResourceId() {
        return R.string.password_changed;
    }

    @Override
    public int getActionFailedResourceId() {
        return R.string.there_was_an_unknown_error;
    }

    @Override
    public int getActionResourceId() {
        return R.string.save;
    }
}
