/*
 * Keeps the four-slot action grid in step with an AbstractBinder and sends slot clicks to a
 * BaseActionFragment. Each setter records which variable changed as a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later copies and clears those bits, reads up to four actions from
 * the binder, and pushes tags, visibility, icons and labels to the views. The click listeners are
 * created once in the constructor and attached only on a full rebind. onItemClick reads mListener
 * at click time, so a listener set after the views were bound still receives clicks.
 */
package com.midanor.building.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midanor.Building.R;

public class ActionGridBindingImpl extends ActionGridBinding implements com.midanor.building.listeners.PositionClickListener.ItemClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Only the divider is found by id, at index 13 of the bindings array; the views at indexes 0
    // to 12 come from tags in the layout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.horizontalLine, 13);
  }
  /**
   * Each slot gets its own listener with a fixed position from 1 to 4, so onItemClick can tell the
   * slots apart by sourceId.
   */
  @Nullable
  private final android.view.View.OnClickListener firstActionClickListener;
  @Nullable
  private final android.view.View.OnClickListener secondActionClickListener;
  @Nullable
  private final android.view.View.OnClickListener thirdActionClickListener;
  @Nullable
  private final android.view.View.OnClickListener fourthActionClickListener;
  /**
   * Root view at bindings[0]; its visibility shows or hides the whole grid at once.
   */
  @NonNull
  private final android.widget.LinearLayout actionsContainer;

  public ActionGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the size of the bindings array: indexes 0 to 13 cover the container, the twelve slot
    // views and the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActionGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes run row, icon, label for each slot: slot one uses 1, 2 and 3, slot two uses 4, 5 and
    // 6, and so on up to 10, 11 and 12, with the divider at 13.
    super(bindingComponent, root, 0
        , (com.midanor.building.widget.TouchableLinearLayout) bindings[1]
        , (com.midanor.building.widget.TouchableLinearLayout) bindings[4]
        , (com.midanor.building.widget.TouchableLinearLayout) bindings[7]
        , (com.midanor.building.widget.TouchableLinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[13]
        );
    // The layout's own tags are cleared here because executeBindings later stores each row's
    // action in its tag.
    this.firstAction.setTag(null);
    this.secondAction.setTag(null);
    this.thirdAction.setTag(null);
    this.fourthAction.setTag(null);
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.thirdIcon.setTag(null);
    this.fourthIcon.setTag(null);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    this.thirdLabel.setTag(null);
    this.fourthLabel.setTag(null);
    this.actionsContainer = (android.widget.LinearLayout) bindings[0];
    this.actionsContainer.setTag(null);
    // Marks the root view with this binding so the binding can be looked up again from the view.
    setRootTag(root);
    // The listeners are built before invalidateAll because the first full bind is the pass that
    // attaches them.
    fourthActionClickListener = new com.midanor.building.listeners.PositionClickListener(this, 4);
    secondActionClickListener = new com.midanor.building.listeners.PositionClickListener(this, 2);
    thirdActionClickListener = new com.midanor.building.listeners.PositionClickListener(this, 3);
    firstActionClickListener = new com.midanor.building.listeners.PositionClickListener(this, 1);
    // Queues the first full bind; the views show their layout defaults until it runs.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing replaces any pending bits, but 0x4 on its own matches both
        // the listener mask 0x4 and the data mask 0x5, so every view is refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending work, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 5 maps to the binder and id 3 to the listener; any other id returns false, which tells
    // the caller the variable does not belong to this layout.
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
   * Bit 0x1 falls inside mask 0x5, so a new binder refreshes every slot. The rebind is queued, not
   * run inline.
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
   * No mask in executeBindings matches bit 0x2, so a new listener changes no view. Clicks still
   * use it because onItemClick reads mListener directly.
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
        // Copied to a local so the null check and the call use the same reference even if
        // setListener runs between them.
        com.midanor.building.fragment.BaseActionFragment listenerListener = mListener;
        android.view.View viewCallbackNotNull = callbackArg_0;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listenerListener) != (null);
        if (listenerJavaLangObjectNull) {
            listenerListener.onClickListener(listenerListener, viewCallbackNotNull, null);
        }
        break;
      }
      case 2: {
        com.midanor.building.fragment.BaseActionFragment listenerListener = mListener;
        android.view.View viewCallbackNotNull = callbackArg_0;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listenerListener) != (null);
        if (listenerJavaLangObjectNull) {
            listenerListener.onClickListener(listenerListener, viewCallbackNotNull, null);
        }
        break;
      }
      case 3: {
        com.midanor.building.fragment.BaseActionFragment listenerListener = mListener;
        android.view.View viewCallbackNotNull = callbackArg_0;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listenerListener) != (null);
        if (listenerJavaLangObjectNull) {
            listenerListener.onClickListener(listenerListener, viewCallbackNotNull, null);
        }
        break;
      }
      case 4: {
        com.midanor.building.fragment.BaseActionFragment listenerListener = mListener;
        android.view.View viewCallbackNotNull = callbackArg_0;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listenerListener) != (null);
        if (listenerJavaLangObjectNull) {
            listenerListener.onClickListener(listenerListener, viewCallbackNotNull, null);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means a setter that runs during this pass
    // marks its bits for the next pass, and those bits are not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.midanor.building.model.binder.AbstractBinder binder = mBinder;
    int actionsContainerVisibility = 0;
    java.lang.String secondActionName = null;
    com.midanor.building.model.binder.AbstractBinder.Action firstBinderAction = null;
    java.lang.String fourthActionName = null;
    com.midanor.building.model.binder.AbstractBinder.Action fourthBinderAction = null;
    com.midanor.building.model.binder.AbstractBinder.Action secondBinderAction = null;
    int thirdActionVisibility = 0;
    com.midanor.building.model.binder.AbstractBinder.Action thirdBinderAction = null;
    int fourthActionVisibility = 0;
    java.lang.String firstActionName = null;
    int firstActionVisibility = 0;
    int secondActionVisibility = 0;
    java.lang.String thirdActionName = null;
    boolean binderHasActions = false;
    boolean secondActionNameEmpty = false;
    boolean fourthActionNameEmpty = false;
    boolean thirdActionNameEmpty = false;
    boolean firstActionNameEmpty = false;

    // Mask 0x5 matches a binder change (0x1) or a full rebind (0x4). For example, after setBinder
    // alone the flags are 0x1, so this block runs but the listener block below does not.
    if ((dirtyFlags & 0x5L) != 0) {

        // With a null binder, all four actions stay null and hasActions stays false, so every slot
        // and the container end up GONE.
        if (binder != null) {
          binderHasActions = binder.hasActions();
          // getAction takes a zero-based index while the slots are numbered one to four, so slot
          // four reads index 3.
          fourthBinderAction = binder.getAction(3);
          secondBinderAction = binder.getAction(1);
          thirdBinderAction = binder.getAction(2);
          firstBinderAction = binder.getAction(0);
        }
      // Bits 0x8 through 0x1000 record which branch each condition took; nothing later in this
      // method reads them.
      if((dirtyFlags & 0x5L) != 0) {
        if(binderHasActions) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }

        actionsContainerVisibility = ((binderHasActions) ? View.VISIBLE : View.GONE);

        // A missing action gives a null name, and TextUtils.isEmpty treats null the same as an
        // empty string.
        fourthActionName = ((fourthBinderAction != null) ? (fourthBinderAction.name) : (null));
        secondActionName = ((secondBinderAction != null) ? (secondBinderAction.name) : (null));
        thirdActionName = ((thirdBinderAction != null) ? (thirdBinderAction.name) : (null));
        firstActionName = ((firstBinderAction != null) ? (firstBinderAction.name) : (null));

        fourthActionNameEmpty = android.text.TextUtils.isEmpty(fourthActionName);
        secondActionNameEmpty = android.text.TextUtils.isEmpty(secondActionName);
        thirdActionNameEmpty = android.text.TextUtils.isEmpty(thirdActionName);
        firstActionNameEmpty = android.text.TextUtils.isEmpty(firstActionName);
      if((dirtyFlags & 0x5L) != 0) {
        if(fourthActionNameEmpty) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(secondActionNameEmpty) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(thirdActionNameEmpty) {
            dirtyFlags |= 0x1000L;
        }
        else {
            dirtyFlags |= 0x800L;
        }
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(firstActionNameEmpty) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

        // A slot is shown only when its action has a non-empty name. For example, named actions at
        // indexes 0 and 1 with nothing at 2 and 3 leave slots one and two visible and hide three
        // and four.
        fourthActionVisibility = ((fourthActionNameEmpty) ? (View.GONE) : (View.VISIBLE));
        secondActionVisibility = ((secondActionNameEmpty) ? (View.GONE) : (View.VISIBLE));
        thirdActionVisibility = ((thirdActionNameEmpty) ? (View.GONE) : (View.VISIBLE));
        firstActionVisibility = ((firstActionNameEmpty) ? (View.GONE) : (View.VISIBLE));
    }

    // The listener objects never change after construction, so they are attached only on a full
    // rebind.
    if ((dirtyFlags & 0x4L) != 0) {
      this.firstAction.setOnClickListener(firstActionClickListener);
      this.secondAction.setOnClickListener(secondActionClickListener);
      this.thirdAction.setOnClickListener(thirdActionClickListener);
      this.fourthAction.setOnClickListener(fourthActionClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Each row's tag holds its action, which a click handler can read back from the view it
      // receives.
      this.firstAction.setTag(firstBinderAction);
      this.firstAction.setVisibility(firstActionVisibility);
      this.secondAction.setTag(secondBinderAction);
      this.secondAction.setVisibility(secondActionVisibility);
      this.thirdAction.setTag(thirdBinderAction);
      this.thirdAction.setVisibility(thirdActionVisibility);
      this.fourthAction.setTag(fourthBinderAction);
      this.fourthAction.setVisibility(fourthActionVisibility);
      com.midanor.building.adapter.ViewBinders.loadBinderActionIcon(this.firstIcon, firstBinderAction);
      com.midanor.building.adapter.ViewBinders.loadBinderActionIcon(this.secondIcon, secondBinderAction);
      com.midanor.building.adapter.ViewBinders.loadBinderActionIcon(this.thirdIcon, thirdBinderAction);
      com.midanor.building.adapter.ViewBinders.loadBinderActionIcon(this.fourthIcon, fourthBinderAction);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, firstActionName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, secondActionName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, thirdActionName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthLabel, fourthActionName);
      // The container is hidden whenever hasActions is false, even if some slot names are
      // non-empty.
      this.actionsContainer.setVisibility(actionsContainerVisibility);
    }
  }
  // bit 0x1: binder, 0x2: listener, 0x4: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
