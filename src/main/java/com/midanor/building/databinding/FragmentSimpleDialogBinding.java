/*
 * Declares the abstract binding for the simple dialog layout. It holds the two included footer
 * bindings and the three variables: a view model fragment, a binder and a timestamp. A subclass
 * supplies the setters, and the static methods inflate the layout through the data binding
 * library.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.binder.AbstractBinder;

public abstract class FragmentSimpleDialogBinding extends ViewDataBinding {
    /**
     * Filled from the included footer layouts; the constructor registers both footers as contained
     * bindings of this one.
     */
    public final ActionGridBinding footerActions;
    public final ActionStatusBinding footerAction;
    protected BaseActionFragment viewModel;
    protected AbstractBinder binder;
    /**
     * Holds the value passed to setTimestamp.
     */
    protected long timestamp;

    protected FragmentSimpleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionGridBinding footerActions, LinearLayout contentContainer, ActionStatusBinding footerAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerActions = footerActions;
        // setContainedBinding links the footer to this binding, so a rebind the footer requests is
        // routed up to this binding instead of running on its own.
        setContainedBinding(this.footerActions);
        this.footerAction = footerAction;
        setContainedBinding(this.footerAction);
    }

    public abstract void setViewModel(BaseActionFragment viewModel);

    public abstract void setBinder(AbstractBinder binder);

    public abstract void setTimestamp(long timestamp);

    public static FragmentSimpleDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component held by
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSimpleDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_view_model_simple_dialog and returns its binding;
        // attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_model_simple_dialog, root, attachToRoot, component);
    }
}
