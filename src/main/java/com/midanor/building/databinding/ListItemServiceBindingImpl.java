/*
 * Binds one service to a list row that shows a name, location and image. setService stores the
 * service, sets bit 1 of the dirty mask and requests a rebind. When bit 1 or the full-refresh bit
 * 2 is set, executeBindings reads the three values and passes them to ViewBinders helpers. The row
 * has no included layouts and no id-mapped views.
 */
package com.midanor.building.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midanor.building.adapter.ViewBinders;
import com.midanor.building.model.ServiceResponseObject;

import java.util.List;

public class ListItemServiceBindingImpl extends ListItemServiceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, so every bit is dirty until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    private final TextView nameView;
    private final TextView locationView;
    private final ImageView imageView;

    public ListItemServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots: the root at 0 and name, location and image at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.locationView = (TextView) bindings[2];
        this.locationView.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setService(ServiceResponseObject service) {
        this.service = service;
        synchronized(this) {
            // Bit 1 marks a new service.
            this.mDirtyFlags |= 1L;
        }

        // Property id 7 is the id setVariable maps to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids the setters notify: 7 service. Any other id returns false.
        switch(variableId) {
            case 7 :
                setService((ServiceResponseObject) variable);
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
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ServiceResponseObject service = this.service;
        String location = null;
        String name = null;
        List<String> imageUrls = null;
        // Mask 3 is bit 1 (new service) or bit 2 (full refresh); zero means no view is touched.
        long serviceDirtyFlags = dirtyFlags & 3L;
        // A null service with a dirty mask leaves all three values null, and the views are still
        // updated with those nulls.
        if (serviceDirtyFlags != 0L && service != null) {
            name = service.getName();
            location = service.getLocation();
            imageUrls = service.getImageUrls();
        }

        if (serviceDirtyFlags != 0L) {
            ViewBinders.setTextOrHide(this.nameView, name);
            ViewBinders.setTextOrHide(this.locationView, location);
            // The image url list is passed whole to ViewBinders.loadFirstImage.
            ViewBinders.loadFirstImage(this.imageView, imageUrls);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 lies inside mask 3, so a full refresh rebinds every view.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
