/*
 * Shows ResidenceResponseObject items in a RecyclerView through data binding, on top of
 * ItemListAdapter, which owns the item list and the optional click listener. Each holder keeps its
 * inflated binding, and binding only sets the unit on it. The click handler reads the unit back
 * from the binding when the tap happens, so a recycled row reports the residence it currently
 * shows.
 */
package com.midanor.building.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.building.databinding.UnitListItemBinding;
import com.midanor.building.model.ResidenceResponseObject;

public class ResidenceAdapter extends ItemListAdapter<ResidenceResponseObject> {
    public ResidenceAdapter(OnItemClickListener<ResidenceResponseObject> clickListener) {
        super(clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ResidenceViewHolder) holder).binding.setUnit(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UnitListItemBinding itemBinding = UnitListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // With no listener the rows get no click handler, so tapping them does nothing.
        if (this.clickListener != null) {
            itemBinding.getRoot().setOnClickListener(v -> clickListener.onItemClick(itemBinding.getUnit()));
        }
        return new ResidenceViewHolder(itemBinding);
    }

    private class ResidenceViewHolder extends RecyclerView.ViewHolder {
        private UnitListItemBinding binding;

        public ResidenceViewHolder(UnitListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
