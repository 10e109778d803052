/*
 * Concrete binding for the add-work-order layout that turns setter calls into bits in dirtyFlags
 * and applies them in one pass. Each setter stores its value, marks a bit (0x1 binder, 0x2
 * viewModel, 0x4 action) and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and forwards only the changed values: the viewModel as the footer's listener, the
 * binder to the footer and the action to the icon. The bit 0x8 stands for a full rebind and is
 * part of every mask, so invalidateAll refreshes all three.
 */
package com.midanor.building.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.adapter.ViewBinders;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.Action;

public class AddWorkOrderBindingImpl extends AddWorkOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in the bindings array: 0 the root layout, 1 the action image, 2 the included
        // footer, and 3 to 8 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0, new String[] {"footer_action_view_model"}, new int[] {2}, new int[] {R.layout.footer_action_view_model});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.location, 4);
        sViewsWithIds.put(R.id.priority, 5);
        sViewsWithIds.put(R.id.allowAccess, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.horizontalLine, 8);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll overwrites the value with 0x8
     * before any pass runs.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.midanor.building.databinding.ActionStatusBinding footerAction;
    @NonNull
    private final ImageView actionImage;

    public AddWorkOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the nine-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddWorkOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view was found by during mapping.
        this.rootLayout.setTag(null);
        this.footerAction = (com.midanor.building.databinding.ActionStatusBinding) bindings[2];
        setContainedBinding(this.footerAction);
        this.actionImage = (ImageView) bindings[1];
        this.actionImage.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass binds all three values, including those never set,
        // which are then null.
        invalidateAll();
    }

    @Override
    public void setAction(@Nullable Action Action) {
        this.action = Action;
        synchronized(this) {
            // The bit is set under the same lock executeBindings takes, so a setter racing a pass
            // either lands in that pass or leaves its bit for the next one. Setting the same value
            // again still marks it dirty.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseActionFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder Binder) {
        this.binder = Binder;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids the setters notify: 1 action, 3 viewModel and 5 binder. Any other id returns
        // false.
        switch(variableId) {
            case 1 :
                setAction((Action) variable);
                return true;
            case 3 :
                setViewModel((BaseActionFragment) variable);
                return true;
            case 5 :
                setBinder((com.midanor.building.model.binder.AbstractBinder) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observable, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter called while the pass
        // runs sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // binder
        com.midanor.building.model.binder.AbstractBinder binder = this.binder;
        // viewModel
        BaseActionFragment viewModel = this.viewModel;
        // action
        Action action = this.action;
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: after setViewModel alone the flags are 0x2. 0x2 & 0xa is nonzero, so only
            // the listener is pushed; 0x2 & 0x9 and 0x2 & 0xc are zero, so the binder and the icon
            // are left alone.
            this.footerAction.setListener(viewModel);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.footerAction.setBinder(binder);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBinders.loadActionIcon(this.actionImage, action);
        }
        // Runs the footer's own pending work after the listener and binder were handed to it, so
        // it shows the new values in this same pass.
        ViewDataBinding.executeBindingsOn(this.footerAction);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has unconsumed bits or the included footer has work of its
            // own.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, then invalidates the footer too, so both rebind fully on
            // the next pass.
            dirtyFlags = 0x8L;
        }
        footerAction.invalidateAll();
        requestRebind();
    }

}
