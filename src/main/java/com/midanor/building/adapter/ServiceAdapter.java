/*
 * Shows services in a RecyclerView through a data-bound layout, one row per service in items, and
 * reports a tapped row's service to the click listener when one is set.
 */
package com.midanor.building.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.building.databinding.ListItemServiceBinding;
import com.midanor.building.model.ServiceResponseObject;

public class ServiceAdapter extends ItemListAdapter<ServiceResponseObject> {
    public ServiceAdapter(OnItemClickListener<ServiceResponseObject> listener) {
        super(listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ServiceViewHolder) holder).binding.setService(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ListItemServiceBinding binding = ListItemServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        if (clickListener != null) {
            // The service is read from the binding when the row is tapped, so a recycled row
            // reports the service it currently shows.
            binding.getRoot().setOnClickListener(view -> clickListener.onItemClick(binding.getService()));
        }
        return new ServiceViewHolder(binding);
    }

    /**
     * Keeps the binding so rows can be rebound without view lookups.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder {
        private ListItemServiceBinding binding;

        public ServiceViewHolder(ListItemServiceBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
