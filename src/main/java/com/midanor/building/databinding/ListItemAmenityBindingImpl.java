/*
 * Binds one amenity to a list row that shows a name, location, opening hours and an image.
 * setAmenity stores the amenity, sets bit 1 of the dirty mask and requests a rebind. When bit 1 or
 * the full-refresh bit 2 is set, executeBindings reads the four values and passes them to
 * ViewBinders helpers. The row has no included layouts and no id-mapped views.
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
import com.midanor.building.model.AmenityResponseObject;

import java.util.List;

public class ListItemAmenityBindingImpl extends ListItemAmenityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, so every bit is dirty until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    private final TextView nameView;
    private final TextView locationView;
    private final TextView hoursView;
    private final ImageView imageView;

    public ListItemAmenityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 5 slots: the root at 0 and the four bound views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemAmenityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.locationView = (TextView) bindings[2];
        this.locationView.setTag(null);
        this.hoursView = (TextView) bindings[3];
        this.hoursView.setTag(null);
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag(null);
        // Stores this binding on the root view so it can be found from the row later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAmenity(AmenityResponseObject amenity) {
        this.amenity = amenity;
        synchronized(this) {
            // Bit 1 marks a new amenity; the lock matches the one executeBindings uses to take the
            // mask.
            this.mDirtyFlags |= 1L;
        }

        // Property id 2 is the id setVariable maps to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids the setters notify: 2 amenity. Any other id returns false.
        switch(variableId) {
            case 2 :
                setAmenity((AmenityResponseObject) variable);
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
            // Read and cleared under the lock, so a setter that runs during binding is left for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AmenityResponseObject amenity = this.amenity;
        String name = null;
        List<String> imageUrls;
        List<String> openHours;
        String location;
        // Mask 3 is bit 1 (new amenity) or bit 2 (full refresh); zero means no view is touched.
        long amenityDirtyFlags = dirtyFlags & 3L;
        // A null amenity with a dirty mask leaves all four values null, and the views are still
        // updated with those nulls.
        if (amenityDirtyFlags != 0L && amenity != null) {
            name = amenity.getName();
            imageUrls = amenity.getImageUrls();
            openHours = amenity.getOpenHours();
            location = amenity.getLocation();
        } else {
            location = null;
            imageUrls = null;
            openHours = null;
        }

        if (amenityDirtyFlags != 0L) {
            // Name and location go through setTextOrHide; the hours and image lists are passed
            // whole to ViewBinders.
            ViewBinders.setTextOrHide(this.nameView, name);
            ViewBinders.setTextOrHide(this.locationView, location);
            ViewBinders.setFirstText(this.hoursView, openHours);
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
