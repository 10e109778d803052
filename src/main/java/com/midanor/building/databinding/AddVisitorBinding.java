/*
 * Declares the binding for the add-visitor screen, which carries three variables for subclasses to
 * apply: a listener, a binder and an action. The static inflate methods inflate
 * R.layout.fragment_add_visitor and return its binding. The shorter form uses the default binding
 * component.
 */
package com.midanor.building.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;

public abstract class AddVisitorBinding extends androidx.databinding.ViewDataBinding {
  protected AddVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Spinner actionSpinner, EditText arrivalDate, View horizontalLine, EditText instructions, EditText name, TextView title
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setListener(@Nullable com.midanor.building.fragment.BaseActionFragment listener);
  protected com.midanor.building.fragment.BaseActionFragment mListener;
  public abstract void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder binder);
  protected com.midanor.building.model.binder.AbstractBinder mBinder;
  /**
   * Implementations mark their own dirty bit, so changing the action does not force the listener
   * or binder to be applied again.
   */
  public abstract void setAction(@Nullable com.midanor.building.model.Action action);
  protected com.midanor.building.model.Action mAction;
  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters, and it may be null.
   */
  @NonNull
  public static AddVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AddVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only the layout id chooses which binding is built; the return type comes from the caller's
    // expected type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_visitor, root, attachToRoot, component);
  }
}
