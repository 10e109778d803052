/*
 * Binds an AddToCalendarEventBinder to a list row that acts as either a day header or an event
 * entry. setEvent stores the event, sets bit 1 and requests a rebind. When bit 1 or the
 * full-refresh bit 2 is set, executeBindings reads the date, day of week, type, image urls and
 * fitness class from the event. The type decides which of the day-of-week text and the event
 * container is visible. The image, texts and date are then written to the views.
 */
package com.midanor.building.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.midanor.building.adapter.ViewBinders;
import com.midanor.building.model.FitnessClass;
import com.midanor.building.model.binder.AddToCalendarEventBinder;
import com.midanor.building.widget.CrossFadeImageView;

import java.util.Date;
import java.util.List;

public class ListItemEventBindingImpl extends ListItemEventBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 until invalidateAll in the constructor sets it to 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView dayOfWeekView;
    private final RelativeLayout eventContainer;
    private final TextView nameView;
    private final TextView dateView;

    public ListItemEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: root 0, image 1, day of week 2, event container 3, name 4, date 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CrossFadeImageView) bindings[1]);
        // The image view is stored by the base class, so its tag is cleared through the inherited
        // field.
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dayOfWeekView = (TextView) bindings[2];
        this.dayOfWeekView.setTag(null);
        this.eventContainer = (RelativeLayout) bindings[3];
        this.eventContainer.setTag(null);
        this.nameView = (TextView) bindings[4];
        this.nameView.setTag(null);
        this.dateView = (TextView) bindings[5];
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEvent(AddToCalendarEventBinder event) {
        this.event = event;
        synchronized(this) {
            // Bit 1 marks a new event.
            this.mDirtyFlags |= 1L;
        }

        // Property id 5 is the id setVariable maps to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids the setters notify: 5 event. Any other id returns false.
        switch(variableId) {
            case 5 :
                setEvent((AddToCalendarEventBinder) variable);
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

        AddToCalendarEventBinder event = this.event;
        // Mask 3 is bit 1 (new event) or bit 2 (full refresh).
        long eventDirtyFlags = dirtyFlags & 3L;
        Date date;
        String dayOfWeek;
        List<String> imageUrls;
        int eventContainerVisibility;
        String name;
        int dayOfWeekVisibility;
        if (eventDirtyFlags != 0L) {
            FitnessClass fitnessClass;
            int type;
            if (event != null) {
                date = event.getDate();
                fitnessClass = event.getObject();
                dayOfWeek = event.getDayOfWeek();
                type = event.getType();
                imageUrls = event.getImageUrls();
            } else {
                imageUrls = null;
                date = null;
                fitnessClass = null;
                dayOfWeek = null;
                type = 0;
            }

            // A day item shows only the day of week and an event item only the event container.
            // Any other type, including 0 for a null event, hides both.
            boolean isDayOfWeekShown = type == AddToCalendarEventBinder.DAY_ITEM;
            boolean isEventContainerShown = type == AddToCalendarEventBinder.EVENT_ITEM;
            // Bits 32 and 16 record the day-of-week branch and bits 8 and 4 the container branch,
            // only in this local copy of the mask.
            if (eventDirtyFlags != 0L) {
                if (isDayOfWeekShown) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (isEventContainerShown) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // The name comes from the event's fitness class, so a missing class leaves the name
            // null.
            name = fitnessClass != null ? fitnessClass.getName() : null;
            if (isEventContainerShown) {
                eventContainerVisibility = View.VISIBLE;
            } else {
                eventContainerVisibility = View.GONE;
            }

            if (isDayOfWeekShown) {
                dayOfWeekVisibility = View.VISIBLE;
            } else {
                dayOfWeekVisibility = View.GONE;
            }
        } else {
            name = null;
            // These defaults are never applied, because every view write below also needs mask 3,
            // which is the branch that computes real values.
            eventContainerVisibility = 0;
            imageUrls = null;
            dayOfWeekVisibility = 0;
            date = null;
            dayOfWeek = null;
        }

        // Example: for a day item the day text is View.VISIBLE and the container View.GONE, yet
        // the name, image and date are still written from whatever the event returns.
        if ((dirtyFlags & 3L) != 0L) {
            ViewBinders.showImageUrls(this.imageView, imageUrls);
            TextViewBindingAdapter.setText(this.dayOfWeekView, dayOfWeek);
            this.dayOfWeekView.setVisibility(dayOfWeekVisibility);
            this.eventContainer.setVisibility(eventContainerVisibility);
            TextViewBindingAdapter.setText(this.nameView, name);
            // ViewBinders.setTimeText receives the event date, which is null for a null event.
            ViewBinders.setTimeText(this.dateView, date);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this row's mask counts; it has no included bindings.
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
