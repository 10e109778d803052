/*
 * Shows VehicleResponseObject items in a RecyclerView through data binding, on top of
 * ItemListAdapter, which owns the item list and the optional click listener. Each holder keeps the
 * binding it was inflated with, and binding only swaps the vehicle set on it. The click handler
 * reads the vehicle back from the binding when the tap happens, so a recycled row reports the
 * vehicle it currently shows.
 */
package com.midanor.building.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.building.databinding.VehicleListItemBinding;
import com.midanor.building.model.VehicleResponseObject;

public class VehicleAdapter extends ItemListAdapter<VehicleResponseObject> {
    public VehicleAdapter(OnItemClickListener<VehicleResponseObject> clickListener) {
        super(clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VehicleViewHolder) holder).binding.setVehicle(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VehicleListItemBinding itemBinding = VehicleListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // With no listener the rows get no click handler, so tapping them does nothing.
        if (this.clickListener != null) {
            itemBinding.getRoot().setOnClickListener(v -> clickListener.onItemClick(itemBinding.getVehicle()));
        }
        return new VehicleViewHolder(itemBinding);
    }

    private class VehicleViewHolder extends RecyclerView.ViewHolder {
        private VehicleListItemBinding binding;

        public VehicleViewHolder(VehicleListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
