/*
 * Shows a vehicle row. One text joins the brand and model with a single space, and the other fills
 * the ticket number into the ticket_number_template string resource. setVehicle marks bit 0x1, and
 * executeBindings rebuilds both strings when that bit or the full-rebind bit 0x2 is set.
 */
package com.midanor.building.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midanor.Building.R;

public class VehicleListItemBindingImpl extends VehicleListItemBinding  {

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
  private final android.widget.TextView vehicleNameText;
  @NonNull
  private final android.widget.TextView ticketNumberText;

  public VehicleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private VehicleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.vehicleNameText = (android.widget.TextView) bindings[1];
    this.vehicleNameText.setTag(null);
    this.ticketNumberText = (android.widget.TextView) bindings[2];
    this.ticketNumberText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; mask 0x3 matches it as well as the vehicle bit.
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
    switch(variableId) {
      // Only id 10 belongs to this layout; any other id returns false.
      case 10 :
        setVehicle((com.midanor.building.model.VehicleResponseObject) variable);
        return true;
    }
    return false;
  }

  /**
   * The row updates on the next rebind, not during this call.
   */
  public void setVehicle(@Nullable com.midanor.building.model.VehicleResponseObject Vehicle) {
    this.mVehicle = Vehicle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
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
    java.lang.String vehicleTicketNumber = null;
    java.lang.String vehicleBrand = null;
    java.lang.String vehicleModel = null;
    com.midanor.building.model.VehicleResponseObject vehicle = mVehicle;
    java.lang.String javaLangStringFormatTicketNumberVehicleTicketNumber = null;
    java.lang.String vehicleVehicleBrandVehicleModel = null;

    // Both strings are built even when the vehicle is null. Java string concatenation renders null
    // as "null", so brand X and model Y give "X Y" while a null vehicle gives "null null".
    // getString is still called, with a null ticket number.
    if ((dirtyFlags & 0x3L) != 0) {

        if (vehicle != null) {
          // read vehicle.ticketNumber
          vehicleTicketNumber = vehicle.getTicketNumber();
          // read vehicle.brand
          vehicleBrand = vehicle.getBrand();
          // read vehicle.model
          vehicleModel = vehicle.getModel();
        }

        // read String.format(ticket_number_template, vehicle.ticketNumber)
        javaLangStringFormatTicketNumberVehicleTicketNumber = ticketNumberText.getResources().getString(R.string.ticket_number_template, vehicleTicketNumber);

        // read vehicle.brand + " " + vehicle.model
        vehicleVehicleBrandVehicleModel = vehicleBrand + " " + vehicleModel;
    }
    // The name text is never null at this point, even when brand and model are, because
    // concatenation always produces a string.
    if ((dirtyFlags & 0x3L) != 0) {
      com.midanor.building.adapter.ViewBinders.setTextOrHide(this.vehicleNameText, vehicleVehicleBrandVehicleModel);
      com.midanor.building.adapter.ViewBinders.setTextOrHide(this.ticketNumberText, javaLangStringFormatTicketNumberVehicleTicketNumber);
    }
  }
  // bit 0x1: vehicle, 0x2: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
