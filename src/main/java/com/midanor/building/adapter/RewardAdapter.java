/*
 * Lays out rewards as rows of up to two rewards each, grouped under category headers. buildRows
 * sorts the given list in place by category and name. It then builds entries keyed by row kind,
 * whose value is either the header's single reward or the row's one or two rewards, and passes
 * them to setItems. onBindViewHolder sends header entries to bindCategoryHeader and reward rows to
 * bindRewardRow, which loads one icon per reward. Each icon also gets its own click listener that
 * reports just that reward.
 */
package com.midanor.building.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.model.RewardResponseObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RewardAdapter extends BaseMenuAdapter<List<RewardResponseObject>> {
    public RewardAdapter(com.squareup.picasso.Picasso imageLoader, OnItemClickListener listener) {
        super(imageLoader, listener);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           int viewType) {
        View view = inflater.inflate(R.layout.list_item_reward, parent, false);
        return new DualIconViewHolder(view, viewType);
    }

    public void buildRows(List<RewardResponseObject> objects) {
        // Sorting changes the caller's list; the grouping below needs rewards of one category to
        // sit next to each other.
        Collections.sort(objects, new RewardCategoryComparator());

        int size = objects.size();
        // A single reward is shown without a category header
        boolean singleItem = size == 1;
        List<AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>>> rows = new ArrayList<>();
        List<RewardResponseObject> rewardRows = new ArrayList<>();

        String currentCategory = null;
        boolean categoryChanged;

        // Row keys: 0 is a row of rewards, 2 is a category header
        for (RewardResponseObject object : objects) {
            // A null currentCategory marks the first reward, which always opens a header unless it
            // is the only reward.
            categoryChanged = currentCategory == null || !currentCategory.equals(object.getCategory());
            if (categoryChanged && !singleItem) {
                // Close any open rows
                if (!rows.isEmpty()) {
                    // Create a copy of the existing array to avoid clearing the rows that were added
                    List<RewardResponseObject> newRow = new ArrayList<>(rewardRows);
                    rows.add(new AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>>(0, newRow));

                    rewardRows.clear(); // restart for the new category
                }

                // Add a category header
                List<RewardResponseObject> headerRow = new ArrayList<>();
                headerRow.add(object);
                rows.add(new AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>>(VIEW_TYPE_TITLE, headerRow));

                currentCategory = object.getCategory();
            }

            // A row holds at most two rewards, so a third one flushes the pair first. For A1, A2,
            // A3 in category A then B1, this gives header A, [A1, A2], [A3], header B, [B1].
            if (rewardRows.size() >= 2) {
                // Create a copy of the existing array to avoid clearing the rows that were added
                List<RewardResponseObject> newRow = new ArrayList<>(rewardRows);
                rows.add(new AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>>(0, newRow));

                rewardRows.clear();
            }

            rewardRows.add(object);
        }

        // Flushes the last row. An empty input produces no rows, and setItems gets an empty list.
        if (!rewardRows.isEmpty()) {
            // Create a copy of the existing array to avoid clearing the rows that were added
            List<RewardResponseObject> newRow = new ArrayList<>(rewardRows);
            rows.add(new AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>>(0, newRow));
        }

        setItems(rows);
    }

    protected void bindRewardRow(BaseViewHolder viewHolder, int position, int viewType) {
        DualIconViewHolder holder = (DualIconViewHolder) viewHolder;

        // Clear out any previously loaded values
        imageLoader.cancelRequest(holder.primaryIcon);
        imageLoader.cancelRequest(holder.secondaryIcon);
        holder.primaryIcon.setImageDrawable(null);
        holder.secondaryIcon.setImageDrawable(null);

        AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>> entry =
                items.get(position);
        ImageView[] views = {holder.primaryIcon, holder.secondaryIcon};
        List<RewardResponseObject> rewards = entry.getValue();

        // Rows have one or two rewards, matching the two icon slots; a reward with an empty icon
        // URL leaves its slot blank.
        for (int i = 0; i < rewards.size(); i++) {
            final String url = rewards.get(i).getIconUrl();
            if (!TextUtils.isEmpty(url)) {
                imageLoader
                        .load(url)
                        .into(views[i]);
            }
        }
    }

    protected void bindCategoryHeader(IconViewHolder viewHolder, int position) {
        final AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>> entry = items.get(position);
        // Header entries carry exactly one reward, whose category names the group.
        final RewardResponseObject object = entry.getValue().get(0);

        viewHolder.titleView.setText(object.getCategory());
        viewHolder.titleView.setTypeface(this.titleTypeface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final int viewType = viewHolder.viewType;

        if (viewType != VIEW_TYPE_TITLE) {
            // Load image
            DualIconViewHolder iconViewHolder = (DualIconViewHolder) viewHolder;
            bindRewardRow(viewHolder, position, viewType);

            if (clickListener != null) {
                // Create a click listener for each icon
                final List<RewardResponseObject> rewards = items.get(position).getValue();
                ImageView[] views = {iconViewHolder.primaryIcon, iconViewHolder.secondaryIcon};
                // A row with one reward has no second one to report
                iconViewHolder.secondaryIcon.setOnClickListener(null);

                for (int i = 0; i < rewards.size(); i++) {
                    final int rewardIndex = i;
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<RewardResponseObject> list = new ArrayList<>();
                            list.add(rewards.get(rewardIndex));
                            // Reports a new entry with key 0 that holds only the tapped reward,
                            // not the whole row.
                            clickListener.onItemClick(new AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>>(0, list));
                        }
                    };
                    views[i].setOnClickListener(listener);
                }
            }
        } else {
            bindCategoryHeader((IconViewHolder) viewHolder, position);
        }
    }
}
