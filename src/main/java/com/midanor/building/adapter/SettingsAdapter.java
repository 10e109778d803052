/*
 * Builds a settings screen from a list of string resource ids, where each id is both the row's
 * text and its view type. onCreateViewHolder picks the profile header, group title or plain
 * settings layout from that id. onBindViewHolder fills the profile row from the cached user and
 * styles group titles with a light typeface. Other rows get their text plus a drawable chosen by
 * id. Each row reports its id to the click listener when one is set.
 */
package com.midanor.building.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.Session;
import com.midanor.building.model.UserResponse;

public class SettingsAdapter extends ItemListAdapter<Integer> {
    private final Session dataStore;
    private final Typeface typeface;
    private final com.squareup.picasso.Picasso requestManager;

    public SettingsAdapter(Session dataStore,
                           com.squareup.picasso.Picasso requestManager,
                           OnItemClickListener<Integer> listener) {
        super(listener);
        this.dataStore = dataStore;
        this.requestManager = requestManager;

        // Light typeface applied to group title rows.
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    private void bindSettingItem(IconViewHolder holder, int position, int viewType) {
        // The item is a string resource id, resolved to text through the view's context.
        holder.titleView.setText(holder.titleView.getContext().getText(items.get(position)));

        int iconRes = 0;
        switch (viewType) {
            case R.string.logout:
                iconRes = R.drawable.logout;
                break;
            case R.string.change_password:
                iconRes = R.drawable.password;
                break;
            case R.string.email_support:
                iconRes = R.drawable.email;
                break;
            case R.string.change_profile_photo:
                iconRes = R.drawable.circle;
                break;
        }

        // Ids without a matching drawable load nothing. Since the id is the view type, their
        // holders are never shared with rows that do get an icon.
        if (iconRes != 0) {
            requestManager
                    .load(iconRes)
                    .into(holder.icon);
        }
    }

    private void bindProfile(IconViewHolder holder) {
        // Display the user's photo
        final UserResponse user = dataStore.getCached(UserResponse.class);
        final String photoUrl = user.getUser().getPhotoUrl();
        if (!TextUtils.isEmpty(photoUrl)) {
            com.squareup.picasso.RequestCreator requestBuilder = requestManager.load(photoUrl);
            requestBuilder.transform(new jp.wasabeef.picasso.transformations.CropCircleTransformation());
            requestBuilder.into(holder.icon);
        }

        // Show the user's name
        UserInfoHelper infoHelper = new UserInfoHelper(holder.titleView.getContext());
        holder.titleView.setText(infoHelper.getUserFullName());
    }

    private void bindGroupTitle(IconViewHolder holder, int position) {
        holder.titleView.setText(holder.titleView.getContext().getText(items.get(position)));
        holder.titleView.setTypeface(typeface);
    }

    @Override
    public boolean canMove(int from, int to) {
        boolean movable = true;

        switch (from) {
            case R.string.profile:
            case R.string.logout:
            case R.string.support:
            case R.string.email_support:
                movable = false;
                break;
        }

        return movable;
    }

    @Override
    public int getItemViewType(int position) {
        // The resource id itself is the view type, so each distinct setting gets its own pool of
        // holders.
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IconViewHolder iconViewHolder = (IconViewHolder) holder;
        final int viewType = iconViewHolder.viewType;

        switch (viewType) {
            case R.string.profile:
                bindProfile(iconViewHolder);
                break;
            // The default label comes before the support case, but Java still sends support to its
            // own case; every other id becomes a plain setting row.
            default:
                bindSettingItem(iconViewHolder, position, viewType);
                break;
            case R.string.support:
                bindGroupTitle(iconViewHolder, position);
                break;
        }

        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the resource id at the position this holder was bound to.
                    clickListener.onItemClick(items.get(position));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;

        if (viewType == R.string.profile) {
            layout = R.layout.list_item_settings_header;
        } else if (viewType == R.string.support) {
            layout = R.layout.list_item_group_title;
        } else {
            layout = R.layout.list_item_settings;
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layout, parent, false);

        return new IconViewHolder(view, viewType);
    }
}
