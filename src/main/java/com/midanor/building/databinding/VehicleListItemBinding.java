/*
 * Declares the binding for a vehicle list row with one bound VehicleResponseObject, which
 * getVehicle reads and a subclass's setVehicle sets. The static inflate methods inflate
 * R.layout.list_item_vehicle; the shorter one uses the default binding component.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;

public abstract class VehicleListItemBinding extends androidx.databinding.ViewDataBinding {
  protected VehicleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * Returns the mVehicle field directly, which stays null until a vehicle is set.
   */
  @Nullable
  public com.midanor.building.model.VehicleResponseObject getVehicle() {
    return mVehicle;
  }
  public abstract void setVehicle(@Nullable com.midanor.building.model.VehicleResponseObject vehicle);
  protected com.midanor.building.model.VehicleResponseObject mVehicle;
  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id alone chooses the binding that is built; root may be null when attachToRoot is
    // false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_vehicle, root, attachToRoot, component);
  }
}
