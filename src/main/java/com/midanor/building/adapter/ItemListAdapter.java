/*
 * Base for the RecyclerView list adapters: it holds an optional click listener and its own item
 * list, and it answers the item count, ids and view type. Subclasses create and bind the holders
 * from the items. setItems replaces the list contents and redraws every row. The nested holders
 * find standard android.R ids in a row view, and the dual-icon holder also dims either icon while
 * it is touched.
 */
package com.midanor.building.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final OnItemClickListener<T> clickListener;

    protected final List<T> items;

    public ItemListAdapter(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    /**
     * Allows every move; a subclass can override this to limit reordering.
     */
    public boolean canMove(int from, int to) {
        return true;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports NO_ID, so the adapter offers no stable ids.
        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 0 unless a subclass overrides this.
        return 0;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until setItems is called again.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public final int viewType;

        public BaseViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
        }
    }

    public static class TextViewHolder extends BaseViewHolder {
        public TextView titleView;

        public TextViewHolder(View view, int viewType) {
            super(view, viewType);
            this.titleView = view.findViewById(android.R.id.text1);
        }
    }

    protected static class IconViewHolder extends TextViewHolder {
        public final ImageView icon;

        public IconViewHolder(View view, int viewType) {
            super(view, viewType);
            this.icon = view.findViewById(android.R.id.icon);
        }
    }

    /**
     * Dims either icon while it is pressed. onTouch returns false, so the icon's own click
     * handling still runs.
     */
    protected static class DualIconViewHolder extends BaseViewHolder implements View.OnTouchListener {
        public final ImageView primaryIcon;
        public final ImageView secondaryIcon;

        public DualIconViewHolder(View view, int viewType) {
            super(view, viewType);
            this.primaryIcon = view.findViewById(android.R.id.icon1);
            this.secondaryIcon = view.findViewById(android.R.id.icon2);
            this.primaryIcon.setOnTouchListener(this);
            this.secondaryIcon.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            float alpha = 1.0f;
            int action = ev.getAction();
            // The icon dims to half while pressed and is restored on release or cancel.
            if (!(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                alpha = 0.5f;
            }
            view.setAlpha(alpha);
            return false;
        }
    }
}
