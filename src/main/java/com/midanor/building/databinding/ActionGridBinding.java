/*
 * Declares the view handles and bound variables for a four-slot action grid, where each slot has a
 * touchable row, an icon and a label. The constructor sets the twelve view fields once, and they
 * are final afterwards. Subclasses implement setBinder and setListener, which fill the protected
 * mBinder and mListener fields that decide what the slots show and where their clicks go.
 */
package com.midanor.building.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midanor.building.widget.TouchableLinearLayout;

/**
 * Holders of this type reach the grid's views through the public fields and change its content
 * only through the two abstract setters.
 */
public abstract class ActionGridBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TouchableLinearLayout firstAction;

  @NonNull
  public final TouchableLinearLayout secondAction;

  @NonNull
  public final TouchableLinearLayout thirdAction;

  @NonNull
  public final TouchableLinearLayout fourthAction;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Source of the action data a subclass reads when it refreshes the slots; it may be null.
   */
  protected com.midanor.building.model.binder.AbstractBinder mBinder;

  /**
   * Receiver for slot clicks; a subclass reads it when a click arrives rather than when it is set.
   */
  protected com.midanor.building.fragment.BaseActionFragment mListener;

  /**
   * Views arrive already located and cast by the subclass, so this constructor only stores them,
   * and the final fields cannot be reassigned later.
   */
  protected ActionGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchableLinearLayout firstAction, TouchableLinearLayout secondAction,
      TouchableLinearLayout thirdAction, TouchableLinearLayout fourthAction, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel, TextView fourthLabel, View horizontalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  /**
   * Implementations store the binder and queue a rebind instead of updating the views at once.
   */
  public abstract void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder binder);

  public abstract void setListener(@Nullable com.midanor.building.fragment.BaseActionFragment listener);
}
