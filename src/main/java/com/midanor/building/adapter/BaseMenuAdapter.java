package com.midanor.building.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;

import java.util.AbstractMap.SimpleEntry;

/**
 * 基础菜单适配器
 * 提供菜单适配器的基本功能和视图类型处理
 * 
 * @param <T> 条目值类型
 */
public abstract class BaseMenuAdapter<T> extends ItemListAdapter<SimpleEntry<Integer, T>> {
    /**
     * 标题视图类型
     */
    public static final int VIEW_TYPE_TITLE = 2;

    /**
     * Subclasses use this loader; it is supplied by the caller rather than created here.
     */
    protected final com.squareup.picasso.Picasso imageLoader;
    /**
     * Built once per adapter so every title row shares one typeface instance.
     */
    protected final Typeface titleTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);

    /**
     * 构造函数
     * 
     * @param imageLoader 圖片加載器
     * @param clickListener 點擊監聽器
     */
    public BaseMenuAdapter(com.squareup.picasso.Picasso imageLoader, OnItemClickListener<SimpleEntry<Integer, T>> clickListener) {
        super(clickListener);
        this.imageLoader = imageLoader;
    }

    /**
     * 仅当第一个参数为标题视图类型时返回 true
     */
    @Override
    public boolean canMove(int from, int to) {
        // The second argument is not consulted.
        return from == VIEW_TYPE_TITLE;
    }

    /**
     * 创建项目视图ViewHolder
     * 
     * @param layoutInflater 布局充气器
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 创建的ViewHolder
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

    /**
     * 获取项目视图类型
     * 
     * @param position 位置
     * @return 视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // Each entry's key doubles as its view type, so keys must be valid view types for
        // onCreateViewHolder.
        return items.get(position).getKey();
    }

    /**
     * 创建ViewHolder
     * 
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 创建的ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Key 2 always gets the title layout; every other key is delegated to the subclass.
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                // 创建标题视图
                View titleView = layoutInflater.inflate(R.layout.list_item_me_title, parent, false);
                return new IconViewHolder(titleView, viewType);
            default:
                // 创建项目视图
                return createItemViewHolder(layoutInflater, parent, viewType);
        }
    }
}
