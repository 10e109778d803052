/*
 * Builds a two-item horizontal tab bar in code and tracks which item is selected. The constructor
 * adds the items in order, so each item's id equals its position in items. Taps and
 * setSelectedItem both go through select, which records the index, recolors every item and
 * notifies the listener. Colors are applied only by setItemColors and select, so items have no
 * tint until one of them runs.
 */
package com.midanor.building.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.Building.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom bar: the Home and Building items, each an icon over a label. The item
 * id is the index of its page.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        /**
         * userSelect is true for taps and false for setSelectedItem, and item is the entry whose
         * id is id.
         */
        void onItemSelected(int id, boolean userSelect, Item item);
    }

    public static class Item {
        final int id;
        final ImageView icon;
        final TextView label;

        Item(int id, ImageView icon, TextView label) {
            this.id = id;
            this.icon = icon;
            this.label = label;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selectedIndex;
    private int selectedColor;
    private int unselectedColor;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addItem(R.drawable.home, R.string.home);
        addItem(R.drawable.building, R.string.building);
    }

    private void addItem(int iconId, int labelId) {
        // The index is read before the item is added and captured by the click listener, so the
        // first call yields 0 and the second yields 1.
        final int index = items.size();
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconId);
        itemView.addView(icon);
        TextView label = new TextView(getContext());
        label.setText(labelId);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        itemView.addView(label);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index, true);
            }
        });
        // A width of 0 with weight 1 gives every item an equal share of the bar's width.
        addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        items.add(new Item(index, icon, label));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the item as the app's choice (not the user's) and tells the listener.
     */
    public void setSelectedItem(int index) {
        select(index, false);
    }

    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    public void setItemColors(int selected, int unselected) {
        selectedColor = selected;
        unselectedColor = unselected;
        applyColors();
    }

    /**
     * index must lie within items, since items.get throws otherwise; selecting the current item
     * again still notifies the listener.
     */
    private void select(int index, boolean userSelect) {
        selectedIndex = index;
        applyColors();
        if (listener != null) {
            listener.onItemSelected(index, userSelect, items.get(index));
        }
    }

    private void applyColors() {
        for (Item item : items) {
            // An item takes the selected color when its id matches selectedIndex, which works
            // because each id equals the item's position.
            int color = item.id == selectedIndex ? selectedColor : unselectedColor;
            item.icon.setColorFilter(color);
            item.label.setTextColor(color);
        }
    }
}
