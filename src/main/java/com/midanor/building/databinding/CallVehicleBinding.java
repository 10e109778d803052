/*
 * Declares the typed binding for the fragment_call_vehicle layout, with setters for an Action, a
 * BaseActionFragment, a car flag, an AbstractBinder and a VehicleResponseObject. The static
 * inflate methods return the concrete subclass. That subclass stores the setter values in the
 * protected fields below and binds them in its next pass. The included footer binding and the
 * progress bar are exposed as public fields.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.Action;
import com.midanor.building.model.VehicleResponseObject;
import com.midanor.building.model.binder.AbstractBinder;

public abstract class CallVehicleBinding extends ViewDataBinding {

    @NonNull
    public final com.midanor.building.databinding.ActionStatusBinding footerAction;
    @NonNull
    public final ProgressBar progressBar;

    protected CallVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.midanor.building.databinding.ActionStatusBinding footerAction, ImageView defaultVehicleImage
        , RecyclerView itemsView, ProgressBar progressBar, TextView title, LinearLayout titleContainer
        , LinearLayout vehicleRequestContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The footer is registered as a child binding of this one as soon as it is assigned.
        this.footerAction = footerAction;
        setContainedBinding(this.footerAction);
        this.progressBar = progressBar;
    }
    public abstract void setAction(@Nullable Action action);



    public abstract void setViewModel(@Nullable BaseActionFragment viewModel);



    public abstract void setCar(boolean car);



    public abstract void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder binder);
    /**
     * Returns the value last given to setBinder, or null before any call.
     */
    public com.midanor.building.model.binder.AbstractBinder getBinder() {
        return binder;
    }


    public abstract void setVehicle(@Nullable VehicleResponseObject vehicle);



    @NonNull
    public static CallVehicleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        {
            // Falls back to the default binding component from DataBindingUtil.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    @Deprecated
    public static CallVehicleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CallVehicleBinding>inflateInternal(inflater, R.layout.fragment_call_vehicle, root, attachToRoot, bindingComponent);
    }
    protected AbstractBinder binder;
    protected BaseActionFragment viewModel;
    protected Action action;
    /**
     * Defaults to false, so the vehicle drawable is chosen until setCar(true) is called.
     */
    protected boolean car;
    /**
     * May stay null; the title is then formatted with null brand, model and ticket number.
     */
    protected VehicleResponseObject vehicle;
}
