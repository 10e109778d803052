/*
 * Declares the typed binding for the fragment_view_model_image_top layout, which nests two
 * included bindings, an ActionGridBinding and an ActionStatusBinding. Callers inflate it through
 * the static methods. They then pass a timestamp, a BaseActionFragment and an AbstractBinder
 * through the abstract setters.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.binder.AbstractBinder;

/**
 * Abstract binding for the image-top layout. It keeps the footer actions, footer, image, container
 * and content view as public fields. The content container and the overlay views are passed in but
 * dropped.
 */
public abstract class ViewModelImageTopBinding extends ViewDataBinding {

    /**
     * Public and final, so callers reach the included grid binding directly and it can't be
     * swapped after construction.
     */
    @NonNull
    public final com.midanor.building.databinding.ActionGridBinding footerActions;
    @NonNull
    public final com.midanor.building.databinding.ActionStatusBinding footerAction;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView contentView;

    protected ViewModelImageTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.midanor.building.databinding.ActionGridBinding footerActions, ImageView image, TextView contentView
        , LinearLayout contentContainer, RelativeLayout container, com.midanor.building.databinding.ActionStatusBinding footerAction
        , RelativeLayout overlayOperation, ProgressBar overlayOperationProgressBar, TextView overlayOperationTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerActions = footerActions;
        // Both included bindings, the footer actions and the footer, are registered as children so
        // they rebind together with this binding.
        setContainedBinding(this.footerActions);
        this.image = image;
        this.contentView = contentView;
        this.container = container;
        this.footerAction = footerAction;
        setContainedBinding(this.footerAction);

    }
    /**
     * Holds the value passed to setTimestamp.
     */
    protected long timestamp;
    /**
     * Takes a primitive long, so unlike the other setters there is no null case.
     */
    public abstract void setTimestamp(long timestamp);
    public abstract void setViewModel(@Nullable BaseActionFragment viewModel);



    public abstract void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder binder);



    /**
     * Uses DataBindingUtil's default component and the four-argument overload below.
     */
    @NonNull
    public static ViewModelImageTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    @Deprecated
    public static ViewModelImageTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_view_model_image_top; with attachToRoot true the inflated view is
        // added to root.
        return ViewDataBinding.<ViewModelImageTopBinding>inflateInternal(inflater, R.layout.fragment_view_model_image_top, root, attachToRoot, bindingComponent);
    }
    /**
     * Protected so a subclass can read and assign them; neither is initialized here, so both start
     * null.
     */
    protected BaseActionFragment viewModel;
    protected AbstractBinder binder;
}
