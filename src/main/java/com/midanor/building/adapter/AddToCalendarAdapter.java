/*
 * Turns a list of fitness classes into a flat RecyclerView list. The list starts with one banner
 * row, then has the classes in the order given, with a weekday header row before each run of
 * classes on the same day. setFitnessClasses rebuilds the shared items list from scratch and puts
 * every non-empty class image URL into imageUrls for the banner. addDayHeader reads the tail of
 * that list to decide whether a new header is needed. Each row's binder type is also its
 * RecyclerView view type, and only class rows get a click listener.
 */
package com.midanor.building.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.building.databinding.ListItemEventBinding;
import com.midanor.building.model.FitnessClassResponseObject;
import com.midanor.building.model.binder.AddToCalendarEventBinder;
import com.midanor.building.util.ResidenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddToCalendarAdapter extends ItemListAdapter<AddToCalendarEventBinder> {
    /**
     * Image URLs of the current classes, cleared and refilled on each setFitnessClasses call; this
     * same list instance is passed to the banner binder.
     */
    private final List<String> imageUrls;
    private final Context context;

    public AddToCalendarAdapter(Context context, OnItemClickListener<AddToCalendarEventBinder> listener) {
        super(listener);
        this.context = context;

        imageUrls = new ArrayList<>();
    }

    /**
     * Add a new group heading if one doesn't currently exist
     */
    private void addDayHeader(String dayOfWeek) {
        // Only the latest header is matched, so an event on a later Monday after other days gets a
        // "Monday" header of its own.
        for (int i = items.size() - 1; i >= 0; i--) {
            AddToCalendarEventBinder item = items.get(i);
            if (item.getType() == AddToCalendarEventBinder.DAY_ITEM) {
                if (dayOfWeek.equals(item.getDayOfWeek())) {
                    // Don't need to add a new header
                    return;
                }
                // The nearest header names a different day, so this class starts a new group.
                break;
            }
        }
        // Reached when the nearest header names another day or no header exists yet, as for the
        // first class, where only the banner precedes it.
        items.add(new AddToCalendarEventBinder(context, null, AddToCalendarEventBinder.DAY_ITEM, null, dayOfWeek, null));
    }

    @Override
    public boolean canMove(int from, int to) {
        boolean movable = true;

        // Banners and headers stay in place; only events are targets
        if (from == AddToCalendarEventBinder.IMAGE_ITEM
                || from == AddToCalendarEventBinder.DAY_ITEM
                || to != AddToCalendarEventBinder.EVENT_ITEM) {
            movable = false;
        }

        return movable;
    }

    public void setFitnessClasses(List<FitnessClassResponseObject> fitnessClasses) {
        items.clear();
        imageUrls.clear();

        // The banner goes in first so it sits at position 0; it is built before the loop below
        // fills imageUrls.
        AddToCalendarEventBinder banner = new AddToCalendarEventBinder(context,
                null, AddToCalendarEventBinder.IMAGE_ITEM, null, null, imageUrls);
        items.add(banner);

        // Separate out events by day of the week.
        // Dates are formatted to look like "Monday", "Tuesday", etc.
        for (FitnessClassResponseObject eventObject : fitnessClasses) {
            // A class with no image URL still gets its own row; it just adds nothing to the
            // banner.
            if (!TextUtils.isEmpty(eventObject.getImageUrl())) {
                imageUrls.add(eventObject.getImageUrl());
            }

            // Determine the day of the week for separate headers
            Date date = ResidenceUtils.toLocalTime(context, eventObject.getStartTimestamp());
            CharSequence day = DateFormat.format("EEEE", date);
            addDayHeader(day.toString());

            // The header was added just before this row, so it precedes the class; e.g. Monday,
            // Monday, Tuesday classes give banner, Monday, class, class, Tuesday, class.
            AddToCalendarEventBinder item = new AddToCalendarEventBinder(context,
                    eventObject,
                    AddToCalendarEventBinder.EVENT_ITEM,
                    date,
                    null, null);
            items.add(item);

        }

        // The whole list was replaced, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The binder's type (banner, day header or class) is the view type, which
        // onCreateViewHolder uses to decide on the click listener.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CalendarViewHolder) holder).binding.setEvent(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ListItemEventBinding binding = ListItemEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        if (clickListener != null && viewType == AddToCalendarEventBinder.EVENT_ITEM) {
            // The event is read from the binding at click time, so a recycled holder reports the
            // class it was most recently bound to.
            binding.getRoot().setOnClickListener(view -> clickListener.onItemClick(binding.getEvent()));
        }
        return new CalendarViewHolder(binding);
    }

    /**
     * Keeps the data binding so onBindViewHolder can set the row's binder without looking up
     * views.
     */
    class CalendarViewHolder extends RecyclerView.ViewHolder {
        private ListItemEventBinding binding;

        public CalendarViewHolder(ListItemEventBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
