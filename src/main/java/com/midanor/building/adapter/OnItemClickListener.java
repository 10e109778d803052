/*
 * Callback adapters invoke with the item behind a tapped row or view.
 */
package com.midanor.building.adapter;

public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
