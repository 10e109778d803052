/*
 * Binds the action footer to an AbstractBinder. Three string resource ids from the binder set the
 * main button text, the status message and the error message, and an action id of zero hides the
 * action container. A click on the main button goes to the listener's onClickListener together
 * with the current binder, and a click on the secondary button goes to onSecondaryButtonClick.
 * Setters mark bits in mDirtyFlags, and executeBindings applies them on the next rebind.
 */
package com.midanor.building.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midanor.Building.R;

public class ActionStatusBindingImpl extends ActionStatusBinding implements com.midanor.building.listeners.PositionClickListener.ItemClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // These views are found by id and land at indexes 6 to 9 of the bindings array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.statusMessage, 6);
    sViewsWithIds.put(R.id.customActionErrorMessage, 7);
    sViewsWithIds.put(R.id.horizontalLine, 8);
    sViewsWithIds.put(R.id.actionProgressBar, 9);
  }
  @Nullable
  private final android.view.View.OnClickListener actionButtonClickListener;
  @Nullable
  private final android.view.View.OnClickListener secondaryButtonClickListener;
  /**
   * Root FrameLayout at bindings[0]; no bound value is applied to it.
   */
  @NonNull
  private final android.widget.FrameLayout containerLayout;

  public ActionStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the size of the bindings array, covering indexes 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActionStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.view.View) bindings[8]
        , (android.widget.FrameLayout) bindings[6]
        );
    this.actionButton.setTag(null);
    this.statusMessage.setTag(null);
    this.secondaryButton.setTag(null);
    this.errorMessage.setTag(null);
    this.actionContainer.setTag(null);
    this.containerLayout = (android.widget.FrameLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);
    // Positions 1 and 2 let onItemClick tell the main button from the secondary one.
    actionButtonClickListener = new com.midanor.building.listeners.PositionClickListener(this, 1);
    secondaryButtonClickListener = new com.midanor.building.listeners.PositionClickListener(this, 2);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 on its own matches both the listener mask 0x4 and the data mask 0x5.
        mDirtyFlags = 0x4L;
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
    // Id 5 maps to the binder and id 3 to the listener; any other id returns false.
    switch(variableId) {
      case 5 :
        setBinder((com.midanor.building.model.binder.AbstractBinder) variable);
        return true;
      case 3 :
        setListener((com.midanor.building.fragment.BaseActionFragment) variable);
        return true;
    }
    return false;
  }

  /**
   * Bit 0x1 makes the next bind read the three resource ids again.
   */
  public void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder Binder) {
    this.mBinder = Binder;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  /**
   * No view reads the listener, so this only changes where later clicks go.
   */
  public void setListener(@Nullable com.midanor.building.fragment.BaseActionFragment Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        com.midanor.building.model.binder.AbstractBinder binder = mBinder;
        android.view.View viewCallbackNotNull = callbackArg_0;
        com.midanor.building.fragment.BaseActionFragment listenerListener = mListener;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listenerListener) != (null);
        if (listenerJavaLangObjectNull) {
          listenerListener.onClickListener(listenerListener, viewCallbackNotNull, binder);
        }
        break;
      }
      case 2: {
        com.midanor.building.fragment.BaseActionFragment listenerListener = mListener;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listenerListener) != (null);
        if (listenerJavaLangObjectNull) {
          listenerListener.onSecondaryButtonClick();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int actionResourceId = 0;
    int actionFailedResourceId = 0;
    com.midanor.building.model.binder.AbstractBinder binder = mBinder;
    int actionExecutedResourceId = 0;
    int actionContainerVisibility = 0;
    boolean hasActionResource = false;

    if ((dirtyFlags & 0x5L) != 0) {

        // A null binder leaves all three ids at 0, which hides the container.
        if (binder != null) {
          actionExecutedResourceId = binder.getActionExecutedResourceId();
          actionResourceId = binder.getActionResourceId();
          actionFailedResourceId = binder.getActionFailedResourceId();
        }

        // Only the action resource id decides visibility. For example, status and error ids of 0
        // with a non-zero action id still show the container.
        hasActionResource = (actionResourceId) != 0;
      if((dirtyFlags & 0x5L) != 0) {
        if(hasActionResource) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

        actionContainerVisibility = ((hasActionResource) ? View.VISIBLE : View.GONE);
    }

    // The listener objects are fixed, so they are attached only on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {
      this.actionButton.setOnClickListener(actionButtonClickListener);
      this.secondaryButton.setOnClickListener(secondaryButtonClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The texts are pushed even when an id is 0; what a zero id shows depends on the ViewBinders
      // helpers.
      com.midanor.building.adapter.ViewBinders.setButtonTextRes(this.actionButton, actionResourceId);
      com.midanor.building.adapter.ViewBinders.setTextRes(this.statusMessage, actionExecutedResourceId);
      com.midanor.building.adapter.ViewBinders.setTextRes(this.errorMessage, actionFailedResourceId);
      this.actionContainer.setVisibility(actionContainerVisibility);
    }
  }
  // bit 0x1: binder, 0x2: listener, 0x4: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
