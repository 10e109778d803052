/*
 * Binds a dialog that has a header image, a header title, a title, two subtitles, scrolling
 * content, an overlay and two footer bindings. It uses the same dirty-mask scheme as the other
 * bindings: setters set bit 16 (view model), 4 (binder) or 8 (timestamp), and invalidateAll sets
 * bit 32. executeBindings takes and clears the mask, reads the binder's strings and header icon
 * resource, and works out the visibility of the header, header container, subtitle row and
 * content. It writes these to its own views and to the views and footers held by the base class,
 * then runs the footers in the same pass.
 */
package com.midanor.building.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class SimpleDialogOverlayBindingImpl extends ViewModelImageTopBinding {

    /**
     * Describes the two footer layouts that the root includes at slots 13 and 14.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four ids to slots 15 to 18, so mapBindings can find those views by id.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final View overlayView;
    private final ScrollView scrollView;
    private final ImageView headerImageView;
    private final LinearLayout headerContainer;
    private final TextView headerTitleView;
    private final TextView titleView;
    private final RelativeLayout subtitleContainer;
    private final TextView timeView;
    private final TextView subtitleView;

    public SimpleDialogOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots: 0 to 12 are the views bound here or in the base class, 13 and 14 the footers,
        // 15 to 18 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SimpleDialogOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 13 and 14 are the footer bindings and slots 15 to 18 the id-mapped views; together
        // with slots 1, 4 and 12 they are handed to the base constructor.
        super(bindingComponent, root, 2, (ActionGridBinding) bindings[13], (ImageView) bindings[4], (TextView) bindings[12], (LinearLayout) bindings[15], (RelativeLayout) bindings[1], (ActionStatusBinding) bindings[14], (RelativeLayout) bindings[16], (ProgressBar) bindings[17], (TextView) bindings[18]);
        // image, contentView and container are inherited fields, so their tags are cleared after
        // the super call.
        this.image.setTag(null);
        this.contentView.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (View) bindings[10];
        this.overlayView.setTag(null);
        this.scrollView = (ScrollView) bindings[11];
        this.scrollView.setTag(null);
        this.headerImageView = (ImageView) bindings[2];
        this.headerImageView.setTag(null);
        this.headerContainer = (LinearLayout) bindings[3];
        this.headerContainer.setTag(null);
        this.headerTitleView = (TextView) bindings[5];
        this.headerTitleView.setTag(null);
        this.titleView = (TextView) bindings[6];
        this.titleView.setTag(null);
        this.subtitleContainer = (RelativeLayout) bindings[7];
        this.subtitleContainer.setTag(null);
        this.timeView = (TextView) bindings[8];
        this.timeView.setTag(null);
        this.subtitleView = (TextView) bindings[9];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(BaseActionFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 16 falls only in mask 48, so a new view model updates just the footer listeners.
            this.mDirtyFlags |= 16L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setBinder(AbstractBinder binder) {
        this.binder = binder;
        synchronized(this) {
            // Bit 4 falls in masks 44 and 36, so a new binder refreshes every binder-driven view.
            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        synchronized(this) {
            // Bit 8 falls only in mask 44, so a new timestamp refreshes just the time line.
            this.mDirtyFlags |= 8L;
        }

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
        synchronized(this) {
            // Read and cleared under the setters' lock, so a change made during binding is kept
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AbstractBinder binder = this.binder;
        long timestamp = this.timestamp;
        BaseActionFragment viewModel = this.viewModel;
        String subtitle1 = null;
        String subtitle2 = null;
        String headerImageUrl;
        boolean hasHeaderTitle;
        int visibilityContent;
        boolean isSubtitle1Empty;
        String title;
        int headerSmallImageResId;
        String content;
        String headerTitle;
        int visibilityHeaderContainer;
        // Mask 44 is binder, timestamp or full refresh.
        if ((dirtyFlags & 44L) != 0L) {
            // Mask 36 is binder or full refresh; only then are the header, title and content read
            // from the binder.
            if ((dirtyFlags & 36L) != 0L) {
                if (binder != null) {
                    headerImageUrl = binder.getHeaderImageUrl();
                    title = binder.getTitle();
                    headerSmallImageResId = binder.getHeaderSmallImageResourceId();
                    subtitle2 = binder.getSubtitle2();
                    content = binder.getContent();
                    headerTitle = binder.getHeaderTitle();
                } else {
                    headerImageUrl = null;
                    title = null;
                    content = null;
                    headerTitle = null;
                    headerSmallImageResId = 0;
                }

                // Null content counts as length 0, the same as an empty string.
                int length = content != null ? content.length() : 0;
                boolean isHeaderTitleEmpty = TextUtils.isEmpty(headerTitle);
                if ((dirtyFlags & 36L) != 0L) {
                    // Bits 128 (no header title) and 64 (header title) are set only in this local
                    // copy of the mask.
                    dirtyFlags |= isHeaderTitleEmpty ? 128L : 64L;
                }

                boolean hasContent = length > 0;
                hasHeaderTitle = !isHeaderTitleEmpty;
                // Example: a header title of null or "" gives View.GONE for the header container;
                // "Lobby" gives View.VISIBLE.
                if (isHeaderTitleEmpty) {
                    visibilityHeaderContainer = View.GONE;
                } else {
                    visibilityHeaderContainer = View.VISIBLE;
                }

                if ((dirtyFlags & 36L) != 0L) {
                    // Bits 32768 (has content) and 16384 (no content) likewise live only in the
                    // local mask.
                    dirtyFlags |= hasContent ? 32768L : 16384L;
                }

                if ((dirtyFlags & 36L) != 0L) {
                    if (hasHeaderTitle) {
                        dirtyFlags |= 131072L;
                    } else {
                        // Bit 65536 means there is no header title, and it alone makes the header
                        // image url worth checking below.
                        dirtyFlags |= 65536L;
                    }
                }

                if (hasContent) {
                    visibilityContent = View.VISIBLE;
                } else {
                    visibilityContent = View.GONE;
                }
            } else {
                headerImageUrl = null;
                title = null;
                content = null;
                headerTitle = null;
                visibilityContent = 0;
                hasHeaderTitle = false;
                headerSmallImageResId = 0;
                visibilityHeaderContainer = 0;
            }

            if (binder != null) {
                // subtitle1 is read whenever mask 44 matched, even on a timestamp-only change,
                // because the time line uses it.
                subtitle1 = binder.getSubtitle1();
            }

            if ((dirtyFlags & 36L) != 0L) {
                isSubtitle1Empty = TextUtils.isEmpty(subtitle1);
                if (isSubtitle1Empty) {
                    // Bit 512 marks an empty subtitle1 and gates the subtitle2 check below.
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            } else {
                isSubtitle1Empty = false;
            }
        } else {
            title = null;
            headerImageUrl = null;
            content = null;
            headerTitle = null;
            visibilityContent = 0;
            hasHeaderTitle = false;
            isSubtitle1Empty = false;
            headerSmallImageResId = 0;
            visibilityHeaderContainer = 0;
        }

        boolean isSubtitle2Empty;
        // subtitle2 is tested only when subtitle1 is empty; otherwise the false default is enough,
        // because the subtitle row shows anyway.
        if ((dirtyFlags & 512L) != 0L) {
            isSubtitle2Empty = TextUtils.isEmpty(subtitle2);
        } else {
            isSubtitle2Empty = false;
        }

        // The header image url is checked only without a header title, since a title alone already
        // makes the header visible.
        boolean hasHeaderImage = (dirtyFlags & 65536L) != 0L ? !TextUtils.isEmpty(headerImageUrl) : false;
        int visibilitySubtitleContainer;
        int visibilityContainer;
        if ((dirtyFlags & 36L) != 0L) {
            // The subtitle row is hidden only when both subtitles are empty.
            boolean areSubtitlesEmpty = isSubtitle1Empty && isSubtitle2Empty;
            // The header is shown when it has a title or an image.
            boolean isHeaderVisible = hasHeaderTitle || hasHeaderImage;
            // Bits 8192/4096 and 2048/1024 record the two branches, again only in the local mask.
            dirtyFlags |= areSubtitlesEmpty ? 8192L : 4096L;
            if ((dirtyFlags & 36L) != 0L) {
                dirtyFlags |= isHeaderVisible ? 2048L : 1024L;
            }

            // Example: subtitle1 "" and subtitle2 null give View.GONE. Either one non-empty gives
            // View.VISIBLE.
            visibilitySubtitleContainer = areSubtitlesEmpty ? View.GONE : View.VISIBLE;
            // Example: an empty header title and a header image url of "" give View.GONE; a
            // non-empty url alone gives View.VISIBLE.
            visibilityContainer = isHeaderVisible ? View.VISIBLE : View.GONE;
        } else {
            // These zero defaults are never applied, because the writes below also need mask 36.
            visibilityContainer = 0;
            visibilitySubtitleContainer = 0;
        }

        // Mask 48 is view model or full refresh; the same view model becomes the listener of both
        // footers.
        if ((dirtyFlags & 48L) != 0L) {
            this.footerActions.setListener(viewModel);
            this.footerAction.setListener(viewModel);
        }

        if ((dirtyFlags & 36L) != 0L) {
            this.footerActions.setBinder(binder);
            // headerSmallImageResId is 0 when the binder is null.
            ViewBinders.loadThemedIcon(this.image, headerSmallImageResId);
            TextViewBindingAdapter.setText(this.contentView, content);
            this.container.setVisibility(visibilityContainer);
            this.footerAction.setBinder(binder);
            // The overlay view and the scroll view share the content visibility, so both are
            // hidden when the content is null or empty.
            this.overlayView.setVisibility(visibilityContent);
            this.scrollView.setVisibility(visibilityContent);
            ViewBinders.loadImage(this.headerImageView, headerImageUrl);
            this.headerContainer.setVisibility(visibilityHeaderContainer);
            TextViewBindingAdapter.setText(this.headerTitleView, headerTitle);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.subtitleContainer.setVisibility(visibilitySubtitleContainer);
            // subtitle2 is passed as it came from the binder; the subtitle row's visibility
            // already takes it into account.
            ViewBinders.setTextOrHide(this.subtitleView, subtitle2);
        }

        if ((dirtyFlags & 44L) != 0L) {
            // The time line gets both the timestamp and subtitle1 whenever the binder, the
            // timestamp or everything changed.
            ViewBinders.setTextOrTimestamp(this.timeView, timestamp, subtitle1);
        }

        // The footers run after their listener and binder were set above, so they bind the new
        // values in this pass.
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

        // Pending work in either footer also counts, because this binding runs the footers.
        if (this.footerActions.hasPendingBindings()) {
            return true;
        } else {
            return this.footerAction.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 alone is enough: it is in masks 44, 36 and 48, and the derived bits 512 and
            // 65536 follow from the mask-36 path.
            this.mDirtyFlags = 32L;
        }

        // The footers keep their own dirty state, so they are invalidated separately.
        this.footerActions.invalidateAll();
        this.footerAction.invalidateAll();
        this.requestRebind();
    }

    static {
        sIncludes = new IncludedLayouts(19);
        // The root at slot 0 includes footer_actions_view_model at slot 13 and
        // footer_action_view_model at slot 14, matching the constructor's casts.
        sIncludes.setIncludes(0, new String[]{"footer_actions_view_model", "footer_action_view_model"}, new int[]{13, 14}, new int[]{R.layout.footer_actions_view_model, R.layout.footer_action_view_model});
        sViewsWithIds = new SparseIntArray();
        // contentContainer and the three overlay operation views take slots 15 to 18, which the
        // constructor passes to the base class.
        sViewsWithIds.put(R.id.contentContainer, 15);
        sViewsWithIds.put(R.id.overlayOperation, 16);
        sViewsWithIds.put(R.id.overlayOperationProgressBar, 17);
        sViewsWithIds.put(R.id.overlayOperationTextView, 18);
    }
}
