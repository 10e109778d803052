/*
 * Concrete binding for the forgot-password layout that forwards a view model and a binder to the
 * included footer binding. The setters flag their change in dirtyFlags (0x1 binder, 0x2 viewModel)
 * and request a pass. invalidateAll sets 0x4, which both masks in executeBindings include. The
 * pass hands the footer its listener and binder and then runs the footer's own bindings.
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

public class ForgotPasswordBindingImpl extends ForgotPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 the root layout, 1 the included footer and 2 the email field.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, new String[] {"footer_action_view_model"}, new int[] {1}, new int[] {R.layout.footer_action_view_model});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email, 2);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final com.midanor.building.databinding.ActionStatusBinding footerAction;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is filled from the inflated tree and unpacked by index in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            );
        this.footerAction = (com.midanor.building.databinding.ActionStatusBinding) bindings[1];
        setContainedBinding(this.footerAction);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the first pass push both values to the footer even if neither setter has been
        // called.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BaseActionFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies with id 3, the same id setVariable maps to setViewModel.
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
        // Taking and clearing the flags together means a bit set during the pass is kept for the
        // next one instead of being lost.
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
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after invalidateAll the flags are 0x4, which matches both 0x6 and 0x5, so
            // the listener and the binder are both pushed.
            this.footerAction.setListener(viewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.footerAction.setBinder(binder);
        }
        // Placed last so the footer binds what was just handed to it.
        ViewDataBinding.executeBindingsOn(this.footerAction);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Replaces the flags with the full-rebind bit, invalidates the footer, then requests a
            // pass.
            dirtyFlags = 0x4L;
        }
        footerAction.invalidateAll();
        requestRebind();
    }

}
