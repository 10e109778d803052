/*
 * Declares the typed binding for the fragment_switch_unit layout and exposes the included footer
 * binding as a public field. The inflate methods return the concrete subclass. It receives a
 * BaseActionFragment and an AbstractBinder through the two abstract setters and passes them to
 * that footer in its binding pass.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.binder.AbstractBinder;

public abstract class SwitchUnitBinding extends ViewDataBinding {

    @NonNull
    public final com.midanor.building.databinding.ActionStatusBinding footerAction;

    protected SwitchUnitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.midanor.building.databinding.ActionStatusBinding footerAction, View horizontalLine
        , RecyclerView itemsView, LinearLayout titleContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Registered as a child binding right after assignment, so the footer is tied to this
        // binding's rebinding.
        this.footerAction = footerAction;
        setContainedBinding(this.footerAction);
    }
    public abstract void setViewModel(@Nullable BaseActionFragment viewModel);



    public abstract void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder binder);



    /**
     * Delegates with DataBindingUtil's default component.
     */
    @NonNull
    public static SwitchUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    @Deprecated
    public static SwitchUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SwitchUnitBinding>inflateInternal(inflater, R.layout.fragment_switch_unit, root, attachToRoot, bindingComponent);
    }
    /**
     * Assigned through setViewModel and setBinder. Both fields may be null.
     */
    protected BaseActionFragment viewModel;
    /**
     * Forwarded to the footer whenever its bit or the full-rebind bit is set.
     */
    protected AbstractBinder binder;
}
