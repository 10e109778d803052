/*
 * Binds the add-visitor screen: the action drives the header icon, and the listener and binder are
 * passed down to an included action footer binding. Each setter marks its own bit in mDirtyFlags.
 * executeBindings forwards only the values whose bit, or the full-rebind bit 0x8, is set, then
 * runs the footer's pending bindings in the same pass so the footer updates along with this
 * screen.
 */
package com.midanor.building.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;

public class AddVisitorBindingImpl extends AddVisitorBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The root at index 0 includes footer_action_view_model, whose binding lands at index 2; 9 is
    // the size of the bindings array.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[] {"footer_action_view_model"}, new int[] {2}, new int[] {R.layout.footer_action_view_model});
    // The views listed here are found by id and fill indexes 3 to 8.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.name, 4);
    sViewsWithIds.put(R.id.arrival_date, 5);
    sViewsWithIds.put(R.id.actionSpinner, 6);
    sViewsWithIds.put(R.id.instructions, 7);
    sViewsWithIds.put(R.id.horizontalLine, 8);
  }
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final ActionStatusBinding footerActionView;
  @NonNull
  private final ImageView actionIcon;

  public AddVisitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AddVisitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Spinner) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (android.view.View) bindings[8]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.footerActionView = (com.midanor.building.databinding.ActionStatusBinding) bindings[2];
    // Registering the footer as a contained binding lets this binding drive the footer's updates,
    // as executeBindings does at its end.
    setContainedBinding(this.footerActionView);
    this.actionIcon = (android.widget.ImageView) bindings[1];
    this.actionIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-rebind bit 0x8 matches all three masks (0xa, 0x9 and 0xc). The footer is
        // invalidated too so it redraws everything.
        mDirtyFlags = 0x8L;
    }
    footerActionView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The footer's pending work counts as this binding's pending work, since it runs from here.
    if (footerActionView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 3, 5 and 1 map to the listener, binder and action; any other id returns false.
    switch(variableId) {
      case 3 :
        setListener((com.midanor.building.fragment.BaseActionFragment) variable);
        return true;
      case 5 :
        setBinder((com.midanor.building.model.binder.AbstractBinder) variable);
        return true;
      case 1 :
        setAction((com.midanor.building.model.Action) variable);
        return true;
    }
    return false;
  }

  public void setListener(@Nullable com.midanor.building.fragment.BaseActionFragment Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder Binder) {
    this.mBinder = Binder;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public void setAction(@Nullable com.midanor.building.model.Action Action) {
    this.mAction = Action;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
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
    com.midanor.building.model.binder.AbstractBinder binder = mBinder;
    com.midanor.building.fragment.BaseActionFragment listener = mListener;
    com.midanor.building.model.Action action = mAction;

    // Mask 0xa is the listener bit (0x2) or the full rebind (0x8). For example, after setListener
    // alone the flags are 0x2, so only this block of the three runs.
    if ((dirtyFlags & 0xaL) != 0) {
      this.footerActionView.setListener(listener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // Setting the footer's binder marks the footer dirty; the change is applied when
      // executeBindingsOn runs below.
      this.footerActionView.setBinder(binder);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      com.midanor.building.adapter.ViewBinders.loadActionIcon(this.actionIcon, action);
    }
    // Runs on every pass, so footer changes made above appear in this same pass rather than
    // waiting for a separate rebind.
    ViewDataBinding.executeBindingsOn(footerActionView);
  }
  // bit 0x1: binder, 0x2: listener, 0x4: action, 0x8: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
