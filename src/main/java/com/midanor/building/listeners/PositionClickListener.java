/*
 * Ties a fixed position to a click listener, so one ItemClickCallback can serve many views and
 * still learn which position and view were clicked.
 */
package com.midanor.building.listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback listener;
    final int position;

    public PositionClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        public void onItemClick(int position, View view);
    }
}
