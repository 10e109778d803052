/*
 * Bottom sheet that lists string resource ids as centered rows under an optional title resource.
 * The view tree is built only when show() is called. Tapping a row dismisses the sheet and passes
 * that row's resource id to the listener. The inner adapter holds a reference to the sheet so its
 * row clicks can close it.
 */
package com.midanor.building.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.midanor.Building.R;
import com.midanor.building.adapter.ItemListAdapter;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.widget.SpacingItemDecoration;

import java.util.List;

public final class BottomSheetListDialog extends BottomSheetDialog {

  /**
   * Optional string resource id; when it is null, the title view keeps its layout text.
   */
  private final Integer title;
  private final List<Integer> items;
  private final OnItemClickListener<Integer> listener;

  @SuppressWarnings({"WeakerAccess", "unused"})
  public BottomSheetListDialog(Context context, Integer title, List<Integer> items,
      OnItemClickListener<Integer> listener) {
    super(context);

    this.title = title;
    this.items = items;
    this.listener = listener;
  }

  @Override public void show() {
    // The view is inflated with a null parent because it becomes the dialog's content through
    // setContentView.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_with_title, null);
    RecyclerView recyclerView = view.findViewById(R.id.itemsView);

    // Each show() inflates a fresh view and a fresh adapter, so repeated calls never stack item
    // decorations on one RecyclerView.
    ItemListAdapter<Integer> adapter = new ListItemAdapter(getContext(), this, listener);

    adapter.setItems(items);

    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), 20));

    if (title != null) {
      TextView textView = view.findViewById(android.R.id.text1);
      textView.setText(getContext().getText(title));
    }

    setContentView(view);

    super.show();
  }

  private static final class ListItemAdapter extends ItemListAdapter<Integer> {

    private final Context context;
    private final BottomSheetDialog dialog;

    public ListItemAdapter(Context context, BottomSheetDialog dialog,
        OnItemClickListener<Integer> listener) {
      super(listener);

      this.context = context;
      this.dialog = dialog;
    }

    public final BottomSheetDialog getDialog() {
      return dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.list_item_simple, parent, false);
      // viewType is handed to the holder unchanged.
      RecyclerView.ViewHolder viewHolder = new TextViewHolder(view, viewType);

      TextView titleView = ((TextViewHolder) viewHolder).titleView;
      // Centering is set once when the holder is created, and recycled holders keep it.
      titleView.setGravity(Gravity.CENTER);

      return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Each item is a string resource id. getText keeps any styling in that resource.
      Integer textResourceId = items.get(position);

      TextView titleView = ((TextViewHolder) holder).titleView;
      titleView.setText(context.getText(textResourceId.intValue()));


      // Without a listener, rows get no click handler at all.
      if (clickListener != null) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            // The sheet is dismissed first, then the listener gets the id at the position captured
            // when the row was bound.
            getDialog().dismiss();

            getListener(ListItemAdapter.this).onItemClick(getItems(ListItemAdapter.this).get(position));
          }
        });
      }
    }

    /**
     * These static accessors let the anonymous click handler reach the inherited items and
     * clickListener fields through the adapter instance.
     */
    public static final List getItems(ListItemAdapter adapter) {
      return adapter.items;
    }

    public static final OnItemClickListener getListener(ListItemAdapter adapter) {
      return adapter.clickListener;
    }
  }
}
