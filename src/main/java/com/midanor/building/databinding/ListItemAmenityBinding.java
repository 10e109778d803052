/*
 * Declares the abstract binding for the amenity list item. It carries one variable, the amenity,
 * with a getter here and the setter left to a subclass. The static methods inflate
 * list_item_amenity through the data binding library, and the shorter one uses the default binding
 * component.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.model.AmenityResponseObject;

public abstract class ListItemAmenityBinding extends ViewDataBinding {
    /**
     * Holds the last amenity given to setAmenity; getAmenity returns it as is.
     */
    protected AmenityResponseObject amenity;

    protected ListItemAmenityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAmenity(AmenityResponseObject amenity);

    public AmenityResponseObject getAmenity() {
        return this.amenity;
    }

    public static ListItemAmenityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemAmenityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_amenity, root, attachToRoot, component);
    }
}
