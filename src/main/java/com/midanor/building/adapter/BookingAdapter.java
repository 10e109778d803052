/*
 * Shows booking records in a RecyclerView list on top of BaseListAdapter. The constructor hands
 * the base class the generic row layout and a DiffUtil callback keyed on booking id.
 * createViewHolder builds a BookingViewHolder that carries the adapter's Action, and getFooterItem
 * makes a placeholder booking for footer positions. Each holder looks up its four views once, then
 * fills them through one of three methods: bindItem for a real booking, bindFooter for the
 * placeholder, or bindEmpty to blank the row. BookingInfoBinder supplies the title text.
 */
package com.midanor.building.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.midanor.Building.R;
import com.midanor.building.model.Action;
import com.midanor.building.model.BookingResponseObject;
import com.midanor.building.model.binder.BookingInfoBinder;
import com.midanor.building.util.ResidenceUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * 预订信息适配器
 * 用于在列表中显示预订信息
 */
public final class BookingAdapter extends BaseListAdapter<BookingResponseObject> {

    /**
     * DiffUtil回调，用于高效更新列表
     */
    private static final DiffUtil.ItemCallback<BookingResponseObject> DIFF_CALLBACK = new DiffUtil.ItemCallback<BookingResponseObject>() {
        /**
         * 判断两个项目的内容是否相同
         */
        @Override
        public boolean areContentsTheSame(@NonNull BookingResponseObject oldItem, @NonNull BookingResponseObject newItem) {
            // Content equality is whatever BookingResponseObject.equals defines; DiffUtil only
            // calls this for pairs already matched by id.
            return Objects.equals(oldItem, newItem);
        }

        /**
         * 判断两个项目是否代表同一个数据项
         */
        @Override
        public boolean areItemsTheSame(@NonNull BookingResponseObject oldItem, @NonNull BookingResponseObject newItem) {
            // Row identity is the booking id, so an updated booking with the same id counts as a
            // change to an existing row rather than a new row. Objects.equals compares null ids
            // without throwing.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }
    };

    /**
     * 构造函数
     * 
     * @param action 动作对象
     * @param onItemClickListener 项目点击监听器
     */
    public BookingAdapter(Action action, OnItemClickListener<BookingResponseObject> onItemClickListener) {
        super(action, onItemClickListener, R.layout.list_item_generic, DIFF_CALLBACK);
    }

    /**
     * 创建ViewHolder实例
     * 
     * @param view 视图
     * @param viewType 视图类型
     * @return 创建的ViewHolder实例
     */
    @NonNull
    @Override
    public BaseViewHolder<BookingResponseObject> createViewHolder(@NonNull View view, int viewType) {
        // The adapter's Action is passed down so footer rows can show the action's icon.
        return new BookingViewHolder(getAction(), view, viewType);
    }

    /**
     * ViewHolder实现类
     * 负责预订信息的显示和绑定
     */
    public static final class BookingViewHolder extends BaseViewHolder<BookingResponseObject> {
        private final Action action;
        @NonNull
        private final ImageView logoImageView;
        @NonNull
        private final TextView titleTextView;
        @NonNull
        private final TextView dateTimeTextView;
        @NonNull
        private final TextView customTextView;

        /**
         * 构造函数
         * 
         * @param action 动作对象
         * @param view 视图
         * @param viewType 视图类型
         */
        public BookingViewHolder(Action action, @NonNull View view, int viewType) {
            super(view, viewType);
            this.action = action;
            this.titleTextView = view.findViewById(android.R.id.title);
            this.dateTimeTextView = view.findViewById(R.id.dateTime);
            this.customTextView = view.findViewById(R.id.customText);
            this.logoImageView = view.findViewById(R.id.logo);
        }

        /**
         * 绑定空数据到ViewHolder
         */
        @Override
        public void bindEmpty() {
            titleTextView.setText("");
            dateTimeTextView.setText("");
            customTextView.setText("");
            logoImageView.setVisibility(View.GONE);
        }

        /**
         * 绑定计数器数据
         * 
         * @param item 预订项
         */
        @Override
        public void bindFooter(@NonNull BookingResponseObject item) {
            // The footer item's id is the position text set in getFooterItem, so footer position 3
            // formats R.string.no_bookings with "3".
            getTitleView().setText(getContext().getString(R.string.no_bookings, item.getId()));
            getIconView().setImageResource(R.drawable.booking);
            // The booking drawable set just above stays as a fallback; loadActionIcon replaces it
            // only when the action is non-null and has a non-empty icon URL.
            ViewBinders.loadActionIcon(getIconView(), action);
        }

        /**
         * 绑定预订数据到ViewHolder
         * 
         * @param item 预订项
         */
        @Override
        public void bindItem(@NonNull BookingResponseObject item) {
            // A new binder is built on each bind from the title view's context, and only its title
            // is used here.
            BookingInfoBinder binder = new BookingInfoBinder(titleTextView.getContext(), item);
            titleTextView.setText(binder.getTitle());

            // With no start timestamp the date text is cleared.
            if (item.getStartTimestamp() != null) {
                // The start time goes through ResidenceUtils.toLocalTime, then is shown as a
                // medium date with short time in the default locale.
                Date date = ResidenceUtils.toLocalTime(getContext(), item.getStartTimestamp());
                DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
                String text = dateFormat.format(date);
                dateTimeTextView.setText(text);
            } else {
                dateTimeTextView.setText("");
            }

            // The total price goes straight into the custom text, which is made visible each time,
            // while the logo is hidden for every booking.
            customTextView.setText(item.getTotalPrice());
            customTextView.setVisibility(View.VISIBLE);
            logoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取底部项目
     * 
     * @param position 位置
     * @return 底部项目对象
     */
    @NonNull
    @Override
    protected BookingResponseObject getFooterItem(int position) {
        // A placeholder booking whose only field is its id, the position as a string; position 7
        // gives id "7".
        BookingResponseObject item = new BookingResponseObject();
        item.setId(String.valueOf(position));
        return item;
    }
}
