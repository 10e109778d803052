/*
 * Shows AmenityResponseObject items in a RecyclerView through data binding, on top of
 * ItemListAdapter, which owns the item list and the optional click listener. Each holder keeps the
 * binding it was inflated with, and onBindViewHolder only swaps the amenity set on it. The click
 * handler reads the amenity back from the binding when the tap happens, so a recycled row reports
 * the amenity it shows at that moment.
 */
package com.midanor.building.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.building.databinding.ListItemAmenityBinding;
import com.midanor.building.model.AmenityResponseObject;

public class AmenityAdapter extends ItemListAdapter<AmenityResponseObject> {
    public AmenityAdapter(OnItemClickListener<AmenityResponseObject> clickListener) {
        super(clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AmenityViewHolder) holder).binding.setAmenity(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemAmenityBinding itemBinding = ListItemAmenityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // With no listener the rows get no click handler at all, so tapping them does nothing.
        if (this.clickListener != null) {
            itemBinding.getRoot().setOnClickListener(v -> clickListener.onItemClick(itemBinding.getAmenity()));
        }
        return new AmenityViewHolder(itemBinding);
    }

    private class AmenityViewHolder extends RecyclerView.ViewHolder {
        private ListItemAmenityBinding binding;

        public AmenityViewHolder(ListItemAmenityBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
