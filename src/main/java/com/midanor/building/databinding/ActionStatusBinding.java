/*
 * Declares the views of an action footer: a main button, a secondary button, a status text, an
 * error text and the container around them. It also declares the binder and listener fields that
 * subclasses bind to those views. The constructor keeps five of the views it receives as public
 * fields.
 */
package com.midanor.building.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActionStatusBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RelativeLayout actionContainer;

  protected com.midanor.building.model.binder.AbstractBinder mBinder;

  protected com.midanor.building.fragment.BaseActionFragment mListener;

  /**
   * The argument order must match what subclasses pass from their bindings array. The types alone
   * cannot catch a mix-up, because statusMessage, customActionErrorMessage and errorMessage are
   * all TextViews.
   */
  protected ActionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ProgressBar actionProgressBar, TextView statusMessage,
      Button secondaryButton, TextView customActionErrorMessage, TextView errorMessage,
      RelativeLayout actionContainer, View horizontalLine, FrameLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.statusMessage = statusMessage;
    this.secondaryButton = secondaryButton;
    this.errorMessage = errorMessage;
    this.actionContainer = actionContainer;
  }

  /**
   * Implementations store the binder and queue a rebind.
   */
  public abstract void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder binder);

  public abstract void setListener(@Nullable com.midanor.building.fragment.BaseActionFragment listener);
}
