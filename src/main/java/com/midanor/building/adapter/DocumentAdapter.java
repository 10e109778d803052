/*
 * Lists Document records in a RecyclerView through BaseListAdapter, using the generic row layout
 * and a DiffUtil callback keyed on document id. createViewHolder builds a DocumentViewHolder that
 * holds the adapter's Action. For a real document the holder shows a title from DocumentInfoBinder
 * and the creation time, and it hides the custom text and logo views that the shared layout also
 * contains. Footer positions are backed by a placeholder Document from getFooterItem, which
 * bindFooter turns into a message carrying the action's icon.
 */
package com.midanor.building.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.midanor.Building.R;
import com.midanor.building.model.Action;
import com.midanor.building.model.Document;
import com.midanor.building.model.binder.DocumentInfoBinder;
import com.midanor.building.util.ResidenceUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * 文档信息适配器
 * 用于在列表中显示文档信息
 */
public final class DocumentAdapter extends BaseListAdapter<Document> {

    /**
     * DiffUtil回调，用于高效更新列表
     */
    private static final DiffUtil.ItemCallback<Document> DIFF_CALLBACK = new DiffUtil.ItemCallback<Document>() {
        /**
         * 判断两个项目的内容是否相同
         */
        @Override
        public boolean areContentsTheSame(@NonNull Document oldItem, @NonNull Document newItem) {
            // Content equality is delegated to Document.equals.
            return Objects.equals(oldItem, newItem);
        }

        /**
         * 判断两个项目是否代表同一个数据项
         */
        @Override
        public boolean areItemsTheSame(@NonNull Document oldItem, @NonNull Document newItem) {
            // The document id decides row identity, and Objects.equals handles null ids without
            // throwing.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }
    };

    /**
     * 构造函数
     *
     * @param action 动作对象
     * @param onItemClickListener 项目点击监听器
     */
    public DocumentAdapter(Action action, OnItemClickListener<Document> onItemClickListener) {
        super(action, onItemClickListener, R.layout.list_item_generic, DIFF_CALLBACK);
    }

    /**
     * 创建ViewHolder
     *
     * @param view 视图
     * @param viewType 视图类型
     * @return 创建的ViewHolder
     */
    @NonNull
    @Override
    public BaseViewHolder<Document> createViewHolder(@NonNull View view, int viewType) {
        // The adapter's Action is passed down so footer rows can show its icon.
        return new DocumentViewHolder(getAction(), view, viewType);
    }

    /**
     * 文档ViewHolder
     * 负责显示文档信息
     */
    public static final class DocumentViewHolder extends BaseViewHolder<Document> {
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
        public DocumentViewHolder(Action action, @NonNull View view, int viewType) {
            super(view, viewType);
            this.action = action;
            this.titleTextView = view.findViewById(android.R.id.title);
            this.dateTimeTextView = view.findViewById(R.id.dateTime);
            this.customTextView = view.findViewById(R.id.customText);
            this.logoImageView = view.findViewById(R.id.logo);
        }

        /**
         * 绑定空视图
         */
        @Override
        public void bindEmpty() {
            titleTextView.setText("");
            dateTimeTextView.setText("");
            customTextView.setText("");
            logoImageView.setVisibility(View.GONE);
        }

        /**
         * 绑定计数器
         *
         * @param item 文档项
         */
        @Override
        public void bindFooter(@NonNull Document item) {
            // The footer Document's id is the position string, so position 4 gives
            // R.string.no_documents formatted with "4".
            getTitleView().setText(getContext().getString(R.string.no_documents, item.getId()));
            getIconView().setImageResource(R.drawable.documents);
            // The documents drawable set above is a fallback that loadActionIcon replaces only for
            // a non-null action with a non-empty icon URL.
            ViewBinders.loadActionIcon(getIconView(), action);
        }

        /**
         * 绑定项目
         *
         * @param item 文档项
         */
        @Override
        public void bindItem(@NonNull Document item) {
            // A binder is built on each bind, only to produce the title.
            DocumentInfoBinder binder = new DocumentInfoBinder(titleTextView.getContext(), item);
            titleTextView.setText(binder.getTitle());

            // With no created timestamp the date text is cleared; the format is medium date with
            // short time.
            if (item.getCreatedTimestamp() != null) {
                // The creation time goes through ResidenceUtils.toLocalTime before it is formatted
                // in the default locale.
                Date date = ResidenceUtils.toLocalTime(getContext(), item.getCreatedTimestamp());
                DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
                String text = dateFormat.format(date);
                dateTimeTextView.setText(text);
            } else {
                dateTimeTextView.setText("");
            }

            // Documents use neither the custom text nor the logo, so both are hidden on every
            // bind.
            customTextView.setVisibility(View.GONE);
            logoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取底部项目
     *
     * @param position 位置
     * @return 底部项目
     */
    @NonNull
    @Override
    protected Document getFooterItem(int position) {
        // A placeholder whose only data is its id, the position as a string.
        Document document = new Document();
        document.setId(String.valueOf(position));
        return document;
    }
}
