/*
 * Concrete binding for the switch-unit layout, whose bound content all sits in the included footer
 * binding. Setters store their value, set a bit in dirtyFlags and request a pass. executeBindings
 * consumes the bits, forwards the viewModel as the footer's listener and the binder as its binder,
 * then runs the footer's pass. Its bits start at 0x2 rather than 0x1, so the masks differ from the
 * password bindings.
 */
package com.midanor.building.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.binder.AbstractBinder;

public class SwitchUnitBindingImpl extends SwitchUnitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 the root layout, 1 the included footer, 2 the title container, 3 the line
        // and 4 the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0, new String[] {"footer_action_view_model"}, new int[] {1}, new int[] {R.layout.footer_action_view_model});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleContainer, 2);
        sViewsWithIds.put(R.id.horizontalLine, 3);
        sViewsWithIds.put(R.id.itemsView, 4);
    }
    /**
     * 0x2 marks binder, 0x4 viewModel and 0x8 a full rebind. The value starts at -1 until invalidateAll resets
     * it.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public SwitchUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwitchUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.midanor.building.databinding.ActionStatusBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root was found by during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass pushes both values to the footer.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BaseActionFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Guarded by the same lock executeBindings uses when it takes the flags.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder Binder) {
        this.binder = Binder;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids the setters notify: 3 viewModel and 5 binder. Any other id returns false.
        switch(variableId) {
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
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so bits set by a setter during this pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // binder
        AbstractBinder binder = this.binder;
        // viewModel
        BaseActionFragment viewModel = this.viewModel;
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: setViewModel gives 0x4; 0x4 & 0xc is nonzero and the listener is pushed,
            // while 0x4 & 0xa is zero and the binder is not.
            this.footerAction.setListener(viewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.footerAction.setBinder(binder);
        }
        // Runs after the pushes so the footer binds the new values now.
        ViewDataBinding.executeBindingsOn(this.footerAction);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while this binding has bits left or the footer reports work of its own.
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
            // Assigns the full-rebind bit; since 0x8 is in both masks, any bits it overwrites are
            // still covered.
            dirtyFlags = 0x8L;
        }
        footerAction.invalidateAll();
        requestRebind();
    }

}
