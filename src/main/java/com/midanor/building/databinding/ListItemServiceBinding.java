/*
 * Declares the abstract binding for the service list item. It carries one variable, the service,
 * with a getter here and the setter left to a subclass. The static methods inflate
 * list_item_service through the data binding library, and the shorter one uses the default binding
 * component.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.model.ServiceResponseObject;

public abstract class ListItemServiceBinding extends ViewDataBinding {
    /**
     * Holds the last service given to setService; getService returns it as is.
     */
    protected ServiceResponseObject service;

    protected ListItemServiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setService(ServiceResponseObject service);

    public ServiceResponseObject getService() {
        return this.service;
    }

    public static ListItemServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_service, root, attachToRoot, component);
    }
}
