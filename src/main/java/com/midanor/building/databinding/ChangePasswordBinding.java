/*
 * Declares the typed binding for the fragment_change_password layout, which takes a
 * BaseActionFragment and an AbstractBinder through two abstract setters. The inflate methods
 * return the concrete subclass. That subclass keeps both values in the protected fields below and
 * forwards them to its footer binding.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.binder.AbstractBinder;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View horizontalLine, EditText password
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable BaseActionFragment viewModel);



    public abstract void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder binder);



    /**
     * Inflates with DataBindingUtil's default component by delegating to the four-argument
     * overload.
     */
    @NonNull
    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    @Deprecated
    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, bindingComponent);
    }
    /**
     * Both start null and are assigned only by the subclass setters.
     */
    protected BaseActionFragment viewModel;
    protected AbstractBinder binder;
}
