/*
 * Binds the simple dialog by recording which variables changed as bits of a dirty mask and
 * updating only the views those bits affect. Each setter stores its value, sets its bit under the
 * instance lock, notifies its property id and requests a rebind. executeBindings takes and clears
 * the mask, reads title, content and subtitle1 from the binder, and writes them to the title,
 * content, scroll and time views. It also passes the view model and binder to both footer bindings
 * and then runs those bindings in the same pass. invalidateAll marks everything dirty and cascades
 * to both footers.
 */
package com.midanor.building.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.midanor.Building.R;
import com.midanor.building.adapter.ViewBinders;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.binder.AbstractBinder;

public class FragmentSimpleDialogBindingImpl extends FragmentSimpleDialogBinding {

    /**
     * Describes the two footer layouts that the root includes at binding slots 5 and 6; the static
     * block fills it in.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the contentContainer id to binding slot 7, so mapBindings can find that view by id.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final TextView timeView;
    private final ScrollView scrollView;
    private final TextView contentView;
    /**
     * Dirty bits for this class.
     */
    private long mDirtyFlags;

    public FragmentSimpleDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an array of 8 slots, placing the included footers
        // and the id-mapped view at the slots set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSimpleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 are the footer bindings and slot 7 the content container, matching the
        // static block.
        super(bindingComponent, root, 2, (ActionGridBinding) bindings[5], (LinearLayout) bindings[7], (ActionStatusBinding) bindings[6]);
        // -1 marks every bit dirty until invalidateAll at the end of this constructor narrows the
        // mask to 32.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has matched it to its slot.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.scrollView = (ScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.contentView = (TextView) bindings[4];
        this.contentView.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be looked up from
        // that view later.
        setRootTag(root);
        // Schedules the first full bind, for this binding and for both footers.
        invalidateAll();
    }

    @Override
    public void setViewModel(BaseActionFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 16 marks the view model; executeBindings reaches it only through mask 48, so a
            // new view model updates just the footer listeners.
            this.mDirtyFlags |= 16L;
        }

        // Property id 3 is the id setVariable maps to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setBinder(AbstractBinder binder) {
        this.binder = binder;
        synchronized(this) {
            // Bit 4 marks the binder and falls in both mask 44 and mask 36, so a new binder
            // refreshes the title, content, footers and time line.
            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setTimestamp(long timestamp) {
        // The timestamp goes into the base field, while bit 8 is set in mDirtyFlags.
        this.timestamp = timestamp;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        // Bit 8 falls only in mask 44, so a new timestamp refreshes just the time line.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids the setters notify: 3 viewModel, 5 binder and 8 timestamp. Any other id returns
        // false.
        switch(variableId) {
            case 3 :
                setViewModel((BaseActionFragment) variable);
                return true;
            case 5 :
                setBinder((AbstractBinder) variable);
                return true;
            case 8 :
                // The value must be a non-null Long, because it is unboxed to the primitive
                // parameter.
                setTimestamp((Long) variable);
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
        // The mask is read and cleared under the same lock the setters use, so a setter that runs
        // during binding sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AbstractBinder binder = this.binder;
        long timestamp = this.timestamp;
        BaseActionFragment viewModel = this.viewModel;
        // Starts at 0, which is View.VISIBLE, but it is applied only under mask 36, where it is
        // always recomputed.
        int visibilityContent = 0;
        String title = null;
        String subtitle1 = null;
        String content = null;
        // Mask 44 is binder (4), timestamp (8) or full refresh (32); subtitle1 is read even on a
        // timestamp-only change because the time line needs it.
        if ((dirtyFlags & 44L) != 0L) {
            if (binder != null) {
                subtitle1 = binder.getSubtitle1();
            }

            // Mask 36 is binder or full refresh; only then are title and content read and the
            // content visibility recomputed.
            if ((dirtyFlags & 36L) != 0L) {
                if (binder != null) {
                    title = binder.getTitle();
                    content = binder.getContent();
                }

                // Null or empty content hides the scroll view.
                int length = content == null ? 0 : content.length();
                boolean hasContent = length > 0;
                // Bits 128 (has content) and 64 (no content) are set only in this local copy of
                // the mask.
                if ((dirtyFlags & 36L) != 0L) {
                    if (hasContent) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                if (hasContent) {
                    visibilityContent = View.VISIBLE;
                } else {
                    visibilityContent = View.GONE;
                }
            }
        }

        // Mask 48 is view model or full refresh; the same view model becomes the listener of both
        // footers.
        if ((dirtyFlags & 48L) != 0L) {
            this.footerActions.setListener(viewModel);
            this.footerAction.setListener(viewModel);
        }

        if ((dirtyFlags & 36L) != 0L) {
            // With a null binder, both footers get null and the title and content are set from
            // null values.
            this.footerActions.setBinder(binder);
            this.footerAction.setBinder(binder);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.scrollView.setVisibility(visibilityContent);
            TextViewBindingAdapter.setText(this.contentView, content);
        }

        if ((dirtyFlags & 44L) != 0L) {
            // ViewBinders.setTextOrTimestamp gets both the timestamp and subtitle1, whichever of
            // the two changed.
            ViewBinders.setTextOrTimestamp(this.timeView, timestamp, subtitle1);
        }

        // The footers run after their listener and binder were set above, so they bind the new
        // values in this same pass.
        executeBindingsOn(this.footerActions);
        executeBindingsOn(this.footerAction);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either footer also counts, because this binding runs the footers from
        // executeBindings.
        if (this.footerActions.hasPendingBindings()) {
            return true;
        } else {
            return this.footerAction.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 alone is enough, because every mask tested in executeBindings (44, 36 and 48)
            // includes it.
            this.mDirtyFlags = 32L;
        }

        // The footers keep their own dirty state, so they are invalidated separately.
        this.footerActions.invalidateAll();
        this.footerAction.invalidateAll();
        this.requestRebind();
    }

    static {
        sIncludes = new IncludedLayouts(8);
        // The root at slot 0 includes footer_actions_view_model at slot 5 and
        // footer_action_view_model at slot 6, matching the casts in the constructor.
        sIncludes.setIncludes(0, new String[]{"footer_actions_view_model", "footer_action_view_model"}, new int[]{5, 6}, new int[]{R.layout.footer_actions_view_model, R.layout.footer_action_view_model});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentContainer, 7);
    }
}
