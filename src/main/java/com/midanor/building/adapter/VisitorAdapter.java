/*
 * Lists visitors in the generic list row layout through BaseListAdapter, with a DiffUtil callback
 * that matches rows between updates. Each holder binds one of three row kinds. A visitor row shows
 * its title and, when known, its action and local arrival time. A footer row shows the no_visitors
 * text formatted with its position. An empty row clears both texts and hides the logo.
 */
package com.midanor.building.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.midanor.Building.R;
import com.midanor.building.model.Action;
import com.midanor.building.model.VisitorResponseObject;
import com.midanor.building.model.binder.DeleteVisitorBinder;
import com.midanor.building.model.util.TextUtil;
import com.midanor.building.util.ResidenceUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

public final class VisitorAdapter extends BaseListAdapter<VisitorResponseObject> {

  /**
   * Two rows count as the same visitor when their ids match, and as unchanged when the whole
   * objects are equal, so an edited visitor is redrawn in place rather than removed and added.
   */
  private static final DiffUtil.ItemCallback<VisitorResponseObject> DIFF_CALLBACK =
      new DiffUtil.ItemCallback<VisitorResponseObject>() {
        @Override
        public boolean areContentsTheSame(
            VisitorResponseObject oldItem,
            VisitorResponseObject newItem
        ) {
          return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(
            VisitorResponseObject oldItem,
            VisitorResponseObject newItem
        ) {
          String oldId = oldItem.getId();
          String newId = newItem.getId();
          return Objects.equals(oldId, newId);
        }
      };

  public VisitorAdapter(
      Action action,
      OnItemClickListener<VisitorResponseObject> onItemClickListener
  ) {
    super(action, onItemClickListener, R.layout.list_item_generic, DIFF_CALLBACK);
  }

  @Override public BaseListAdapter.BaseViewHolder<VisitorResponseObject> createViewHolder(View view, int viewType) {
    return new VisitorViewHolder(getAction(), view, viewType);
  }

  /**
   * A footer row carries only its position as its id; for example, position 5 gives id "5", which
   * bindFooter passes into the no_visitors string.
   */
  @Override protected VisitorResponseObject getFooterItem(int position) {
    VisitorResponseObject item = new VisitorResponseObject();
    item.setId(String.valueOf(position));
    return item;
  }

  public static final class VisitorViewHolder
      extends BaseListAdapter.BaseViewHolder<VisitorResponseObject> {
    private final Action action;
    private final ImageView logoView;
    private final TextView dateTimeView;
    private final TextView titleView;

    /**
     * Looks up the three views once per holder, so binding does not search the view again.
     */
    public VisitorViewHolder(Action action, View view, int viewType) {
      super(view, viewType);
      this.action = action;
      titleView = itemView.findViewById(android.R.id.title);
      dateTimeView = itemView.findViewById(R.id.dateTime);
      logoView = itemView.findViewById(R.id.logo);
    }

    @Override public void bindEmpty() {
      titleView.setText("");
      dateTimeView.setText("");
      logoView.setVisibility(View.GONE);
    }

    @Override public void bindFooter(VisitorResponseObject item) {
      getTitleView().setText(getContext().getString(R.string.no_visitors, item.getId()));

      getIconView().setImageResource(R.drawable.visitor);
      ViewBinders.loadActionIcon(getIconView(), action);
    }

    /**
     * The date line reads the action text, a dash, then the arrival time converted by
     * ResidenceUtils and formatted as a full date with a short time in the default locale. Without
     * a timestamp the line is cleared. The logo is hidden for every visitor row.
     */
    @Override public void bindItem(VisitorResponseObject item) {
      DeleteVisitorBinder binder = new DeleteVisitorBinder(titleView.getContext(), item);
      titleView.setText(binder.getTitle());

      if (item.getArrivalTimestamp() != null) {
        Context context = getContext();
        Long arrivalTimestamp = item.getArrivalTimestamp();
        Date arrivalTime = ResidenceUtils.toLocalTime(context, arrivalTimestamp.longValue());
        DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
        String dateTimeString = dateTimeFormat.format(arrivalTime);
        String actionText = TextUtil.getString(getContext(), item.getAction());
        dateTimeView.setText(actionText + " - " + dateTimeString);
      } else {
        dateTimeView.setText(null);
      }

      logoView.setVisibility(View.GONE);
    }
  }
}
