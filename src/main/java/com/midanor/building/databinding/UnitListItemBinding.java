/*
 * Declares the binding for a unit list row with one bound ResidenceResponseObject, which getUnit
 * reads and a subclass's setUnit sets. The static inflate methods inflate R.layout.list_item_unit;
 * the shorter one uses the default binding component.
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

public abstract class UnitListItemBinding extends androidx.databinding.ViewDataBinding {
  protected UnitListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * Returns the mUnit field directly, which stays null until a unit is set.
   */
  @Nullable
  public com.midanor.building.model.ResidenceResponseObject getUnit() {
    return mUnit;
  }
  public abstract void setUnit(@Nullable com.midanor.building.model.ResidenceResponseObject unit);
  protected com.midanor.building.model.ResidenceResponseObject mUnit;
  @NonNull
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id alone chooses the binding that is built; root may be null when attachToRoot is
    // false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_unit, root, attachToRoot, component);
  }
}
