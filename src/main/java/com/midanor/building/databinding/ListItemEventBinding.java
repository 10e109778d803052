/*
 * Declares the abstract binding for the event list item. It exposes the cross-fade image view as a
 * public field and keeps one variable, the event binder, with a getter here and the setter left to
 * a subclass. The static methods inflate list_item_event through the data binding library.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.model.binder.AddToCalendarEventBinder;
import com.midanor.building.widget.CrossFadeImageView;

public abstract class ListItemEventBinding extends ViewDataBinding {
    /**
     * Filled by the subclass from binding slot 1 and public so callers can reach the image view
     * directly.
     */
    public final CrossFadeImageView imageView;
    /**
     * Holds the last event given to setEvent; getEvent returns it as is.
     */
    protected AddToCalendarEventBinder event;

    protected ListItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount, CrossFadeImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setEvent(AddToCalendarEventBinder event);

    public AddToCalendarEventBinder getEvent() {
        return this.event;
    }

    public static ListItemEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_event, root, attachToRoot, component);
    }
}
