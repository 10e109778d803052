/*
 * Declares the typed binding for the fragment_add_work_order layout. Callers get an instance from
 * the static inflate methods, which return the concrete subclass. They then hand it an Action, a
 * BaseActionFragment and an AbstractBinder through the three abstract setters. The subclass keeps
 * those values in the protected fields at the bottom and pushes them into the views on its next
 * binding pass.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.Action;
import com.midanor.building.model.binder.AbstractBinder;

public abstract class AddWorkOrderBinding extends ViewDataBinding {

    protected AddWorkOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox allowAccess, EditText description, View horizontalLine, Spinner location
        , Spinner priority, TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setAction(@Nullable Action action);



    public abstract void setViewModel(@Nullable BaseActionFragment viewModel);



    public abstract void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder binder);



    /**
     * Uses the default component from DataBindingUtil, for callers that have no binding component
     * of their own.
     */
    @NonNull
    public static AddWorkOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    @Deprecated
    public static AddWorkOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AddWorkOrderBinding>inflateInternal(inflater, R.layout.fragment_add_work_order, root, attachToRoot, bindingComponent);
    }
    /**
     * Assigned only by the subclass setters and may be null; a null action is still handed to the
     * icon binding on a full pass.
     */
    protected BaseActionFragment viewModel;
    protected AbstractBinder binder;
    protected Action action;
}
