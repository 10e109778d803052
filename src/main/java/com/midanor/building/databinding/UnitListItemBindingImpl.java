/*
 * Shows a unit's building name and number in two text views, each passed through setTextOrHide.
 * setUnit marks bit 0x1 and requests a rebind, and executeBindings then reads both values once and
 * applies them.
 */
package com.midanor.building.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnitListItemBindingImpl extends UnitListItemBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // All three views come from layout tags, so no id table is needed: index 0 is the container
    // and indexes 1 and 2 are the two texts.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.FrameLayout container;
  @NonNull
  private final android.widget.TextView buildingNameText;
  @NonNull
  private final android.widget.TextView numberText;

  public UnitListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private UnitListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.buildingNameText = (android.widget.TextView) bindings[1];
    this.buildingNameText.setTag(null);
    this.numberText = (android.widget.TextView) bindings[2];
    this.numberText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; mask 0x3 matches it as well as the unit bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 6 belongs to this layout; any other id returns false.
    switch(variableId) {
      case 6 :
        setUnit((com.midanor.building.model.ResidenceResponseObject) variable);
        return true;
    }
    return false;
  }

  /**
   * The row updates on the next rebind, not during this call.
   */
  public void setUnit(@Nullable com.midanor.building.model.ResidenceResponseObject Unit) {
    this.mUnit = Unit;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String unitBuildingName = null;
    java.lang.String unitNumber = null;
    com.midanor.building.model.ResidenceResponseObject unit = mUnit;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null unit leaves both strings null, and they are still passed to setTextOrHide.
        if (unit != null) {
          // read unit.buildingName
          unitBuildingName = unit.getBuildingName();
          // read unit.number
          unitNumber = unit.getNumber();
        }
    }
    // Same mask as the read step, so the values read above are always applied in the same pass.
    if ((dirtyFlags & 0x3L) != 0) {
      com.midanor.building.adapter.ViewBinders.setTextOrHide(this.buildingNameText, unitBuildingName);
      com.midanor.building.adapter.ViewBinders.setTextOrHide(this.numberText, unitNumber);
    }
  }
  // bit 0x1: unit, 0x2: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
