/*
 * Base for paged lists that add one footer row after the loaded items. getItemCount adds that
 * extra position whenever the paged list is non-empty, and getItemViewType marks the last position
 * as type 1. getItem answers that position with the subclass's getFooterItem instead of paged
 * data. onCreateViewHolder inflates either the item layout or the shared footer layout by type and
 * hands it to the subclass's createViewHolder. BaseViewHolder.bind then routes the item to
 * bindItem or bindFooter, while null items go to bindEmpty. Only type 0 rows are made clickable.
 */
package com.midanor.building.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.model.Action;

public abstract class BaseListAdapter<T> extends PagedListAdapter<T, BaseListAdapter.BaseViewHolder<T>> {
    /**
     * Layout inflated for regular item rows; the footer uses its own fixed layout.
     */
    private final int layoutResId;
    @Nullable
    private final Action action;
    @NonNull
    private final OnItemClickListener<T> itemClickListener;
    /**
     * Supplies the object shown in the footer row; the position passed is the last adapter
     * position.
     */
    @NonNull
    protected abstract T getFooterItem(int position);

    public BaseListAdapter(@Nullable Action action,
                           @NonNull OnItemClickListener<T> onItemClickListener,
                           @LayoutRes int layoutResId,
                           @NonNull DiffUtil.ItemCallback<T> diffCallback) {
        // The callback lets the paged list work out which items changed.
        super(diffCallback);

        this.action = action;
        this.itemClickListener = onItemClickListener;
        this.layoutResId = layoutResId;
    }

    public abstract BaseViewHolder<T> createViewHolder(View view, int viewType);

    protected final Action getAction() {
        return action;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        final T item = getItem(position);
        // Paged items can be null while their page is still loading; those rows show the empty
        // state instead.
        if (item != null) {
            holder.bind(item);
            // View type 0 is a regular item
            if (holder.getItemViewType() == 0) {
                // Configure a click listener
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        itemClickListener.onItemClick(item);
                    }
                });
            }
        } else {
            holder.bindEmpty();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0: // item
                view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
                break;
            case 1: // footer
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_data_footer, parent, false);
                break;
        }

        return createViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, but none when the list is empty, so an empty list
        // shows no footer; e.g. 20 paged items give 21 positions, with the footer at 20.
        int itemCount = super.getItemCount();
        if (itemCount == 0) {
            itemCount = 0;
        } else {
            itemCount++;
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;

        // The last position holds the footer
        if (position == getItemCount() - 1) {
            viewType = 1;
        }

        return viewType;
    }

    @Override
    protected T getItem(int position) {
        T item;

        // Uses the same last-position test as getItemViewType, so the footer position never reads
        // from the paged list, which has no item there.
        if (position == getItemCount() - 1) {
            item = getFooterItem(position);
        } else {
            item = super.getItem(position);
        }

        return item;
    }

    /**
     * Caches the context, the application's Picasso instance and the standard title and icon views
     * for subclasses. The view type is fixed at construction and decides which bind method runs.
     */
    public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final Context context;
        private final com.squareup.picasso.Picasso requestManager;
        private final int viewType;

        public abstract void bindFooter(@NonNull T item);

        public abstract void bindItem(@NonNull T item);

        public abstract void bindEmpty();

        public BaseViewHolder(View view, int viewType) {
            super(view);

            this.viewType = viewType;

            context = itemView.getContext();
            SmartBuildingApplication application = SmartBuildingApplication.getInstance(context);
            requestManager = application.getPicasso();
            // Looked up by the platform's text1 and icon ids, so a layout without those ids leaves
            // these fields null.
            titleView = itemView.findViewById(android.R.id.text1);

            iconView = itemView.findViewById(android.R.id.icon);
        }

        public void bind(T item) {
            // A null item binds nothing here; the adapter sends null items to bindEmpty instead.
            if (item != null) {
                switch (viewType) {
                    case 0:
                        bindItem(item);
                        break;
                    case 1:
                        bindFooter(item);
                        break;
                }
            }
        }

        public final Context getContext() {
            return context;
        }

        public final TextView getTitleView() {
            return titleView;
        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final com.squareup.picasso.Picasso getRequestManager() {
            return requestManager;
        }
    }
}
