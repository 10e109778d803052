/*
 * Shows delivery records in a RecyclerView list on top of BaseListAdapter. The constructor passes
 * the base class the generic row layout and a DiffUtil callback keyed on delivery id.
 * createViewHolder creates a DeliveryViewHolder carrying the adapter's Action, and getFooterItem
 * makes a placeholder delivery for footer positions. Each holder finds its title, date and logo
 * views once, then fills them through bindItem, bindFooter or bindEmpty. A delivery row can also
 * show a carrier logo image, which is loaded through the holder's request manager.
 */
package com.midanor.building.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.midanor.Building.R;
import com.midanor.building.model.Action;
import com.midanor.building.model.DeliveryResponseObject;
import com.midanor.building.model.binder.DeliveryInfoBinder;
import com.midanor.building.util.ResidenceUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * 包裹投递信息适配器
 * 用于在列表中显示包裹投递信息
 */
public final class DeliveryAdapter extends BaseListAdapter<DeliveryResponseObject> {

    /**
     * DiffUtil回调，用于高效更新列表
     */
    private static final DiffUtil.ItemCallback<DeliveryResponseObject> DIFF_CALLBACK = new DiffUtil.ItemCallback<DeliveryResponseObject>() {
        /**
         * 判断两个项目的内容是否相同
         */
        @Override
        public boolean areContentsTheSame(@NonNull DeliveryResponseObject oldItem, @NonNull DeliveryResponseObject newItem) {
            // Content equality is delegated to DeliveryResponseObject.equals.
            return Objects.equals(oldItem, newItem);
        }

        /**
         * 判断两个项目是否代表同一个数据项
         */
        @Override
        public boolean areItemsTheSame(@NonNull DeliveryResponseObject oldItem, @NonNull DeliveryResponseObject newItem) {
            // Rows are matched by delivery id, compared without throwing on null. Matched pairs
            // then go to areContentsTheSame to decide whether the row is rebound.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }
    };

    /**
     * 构造函数
     *
     * @param action 动作对象
     * @param onItemClickListener 项目点击监听器
     */
    public DeliveryAdapter(Action action, OnItemClickListener<DeliveryResponseObject> onItemClickListener) {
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
    public BaseViewHolder<DeliveryResponseObject> createViewHolder(@NonNull View view, int viewType) {
        // The adapter's Action is passed down so footer rows can show its icon.
        return new DeliveryViewHolder(getAction(), view, viewType);
    }

    /**
     * ViewHolder实现类
     * 负责包裹投递信息的显示和绑定
     */
    public static final class DeliveryViewHolder extends BaseViewHolder<DeliveryResponseObject> {
        private final Action action;
        @NonNull
        private final ImageView logoImageView;
        @NonNull
        private final TextView titleTextView;
        @NonNull
        private final TextView dateTimeTextView;

        /**
         * 构造函数
         *
         * @param action 动作对象
         * @param view 视图
         * @param viewType 视图类型
         */
        public DeliveryViewHolder(Action action, @NonNull View view, int viewType) {
            super(view, viewType);
            this.action = action;
            this.titleTextView = view.findViewById(android.R.id.title);
            this.dateTimeTextView = view.findViewById(R.id.dateTime);
            this.logoImageView = view.findViewById(R.id.logo);
        }

        /**
         * 绑定空数据到ViewHolder
         */
        @Override
        public void bindEmpty() {
            titleTextView.setText("");
            dateTimeTextView.setText("");
            logoImageView.setVisibility(View.GONE);
            // Cancels any logo load that bindItem started for this view, and the logo is also
            // hidden.
            getRequestManager().cancelRequest(logoImageView);
        }

        /**
         * 绑定计数器数据
         *
         * @param item 投递项
         */
        @Override
        public void bindFooter(@NonNull DeliveryResponseObject item) {
            // item.getId() is the position string from getFooterItem, so footer position 2 formats
            // R.string.no_deliveries with "2".
            getTitleView().setText(getContext().getString(R.string.no_deliveries, item.getId()));
            getIconView().setImageResource(R.drawable.delivery);
            // The delivery drawable set above stays unless loadActionIcon finds a non-null action
            // with a non-empty icon URL.
            ViewBinders.loadActionIcon(getIconView(), action);
        }

        /**
         * 绑定投递数据到ViewHolder
         *
         * @param item 投递项
         */
        @Override
        public void bindItem(@NonNull DeliveryResponseObject item) {
            // A binder is built on each bind, only to supply the title.
            DeliveryInfoBinder binder = new DeliveryInfoBinder(titleTextView.getContext(), item);
            titleTextView.setText(binder.getTitle());

            // With no delivery timestamp the date text is cleared.
            if (item.getDeliveryTimestamp() != null) {
                // The delivery time goes through ResidenceUtils.toLocalTime, then is shown as a
                // medium date with short time in the default locale.
                Date date = ResidenceUtils.toLocalTime(getContext(), item.getDeliveryTimestamp());
                DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
                String text = dateFormat.format(date);
                dateTimeTextView.setText(text);
            } else {
                dateTimeTextView.setText("");
            }

            String carrierCompanyLogoUrl = item.getCarrierCompanyLogoUrl();
            // Visibility is set in both branches, so a recycled row that showed a logo is hidden
            // again when the new delivery has no logo URL.
            if (!TextUtils.isEmpty(carrierCompanyLogoUrl)) {
                getRequestManager().load(carrierCompanyLogoUrl).into(logoImageView);
                logoImageView.setVisibility(View.VISIBLE);
            } else {
                logoImageView.setVisibility(View.GONE);
            }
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
    protected DeliveryResponseObject getFooterItem(int position) {
        // A placeholder whose only data is its id, the position as a string; position 5 gives id
        // "5".
        DeliveryResponseObject item = new DeliveryResponseObject();
        item.setId(String.valueOf(position));
        return item;
    }
}
