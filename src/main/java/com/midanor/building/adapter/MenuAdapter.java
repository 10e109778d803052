/*
 * Builds the main menu as a list of string resource ids and shows each one as an icon row. The
 * constructor starts from MENU_ITEMS in its fixed order and drops each entry that the selected
 * building lacks according to ResidenceUtils. The about entry is never dropped, and the surviving
 * order is the display order. bindMenuItem maps each string id to its label and to a drawable
 * loaded through Picasso. A click reports the string id itself, so callers tell entries apart by
 * resource id.
 */
package com.midanor.building.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.model.BuildingResponseObject;
import com.midanor.building.util.ResidenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 菜单适配器
 * 用于在列表中显示应用的主菜单选项
 */
public class MenuAdapter extends ItemListAdapter<Integer> {
    // 菜单项常量
    private static final Integer[] MENU_ITEMS = new Integer[]{
            R.string.contact,
            R.string.amenities,
            R.string.services,
            R.string.rewards,
            R.string.fitness,
            R.string.staff,
            R.string.about
    };

    /**
     * Kept so menu labels can be resolved with getString at bind time.
     */
    private final Context context;
    private final com.squareup.picasso.Picasso imageLoader;

    /**
     * 构造函数
     * 根据大楼数据动态构建菜单项
     * 
     * @param context Android上下文
     * @param clickListener 项目点击监听器
     * @param selectedBuilding 选中的大楼数据
     */
    public MenuAdapter(Context context, OnItemClickListener<Integer> clickListener, BuildingResponseObject selectedBuilding) {
        super(clickListener);
        this.context = context;
        // The image loader comes from the application's getPicasso and is shared with other
        // adapters.
        this.imageLoader = SmartBuildingApplication.getInstance(context).getPicasso();

        // 构建菜单项列表
        List<Integer> menuItemList = new ArrayList<Integer>(Arrays.asList(MENU_ITEMS));

        // 根据大楼数据过滤不可用的菜单项
        if (!ResidenceUtils.hasContacts(selectedBuilding)) {
            // Integer.valueOf makes this call List.remove(Object), which removes the matching id.
            // With a plain int, remove(int) would treat the resource id as an index.
            menuItemList.remove(Integer.valueOf(R.string.contact));
        }

        if (!ResidenceUtils.hasAmenities(selectedBuilding)) {
            menuItemList.remove(Integer.valueOf(R.string.amenities));
        }

        if (!ResidenceUtils.hasServices(selectedBuilding)) {
            menuItemList.remove(Integer.valueOf(R.string.services));
        }

        if (!ResidenceUtils.hasRewards(selectedBuilding)) {
            menuItemList.remove(Integer.valueOf(R.string.rewards));
        }

        if (!ResidenceUtils.hasFitnessClasses(selectedBuilding)) {
            menuItemList.remove(Integer.valueOf(R.string.fitness));
        }

        if (!ResidenceUtils.hasStaffListUrl(selectedBuilding)) {
            menuItemList.remove(Integer.valueOf(R.string.staff));
        }

        // Example: a building with no rewards and no staff list URL keeps contact, amenities,
        // services, fitness and about, which is five rows in that order.
        setItems(menuItemList);
    }

    /**
     * 绑定菜单项视图
     * 
     * @param holder ViewHolder
     * @param itemId 项目ID
     */
    protected void bindMenuItem(IconViewHolder holder, int itemId) {
        holder.icon.setColorFilter(Color.WHITE);
        // Cancelled before the new load so an icon requested for this recycled row's previous item
        // cannot replace the new one.
        imageLoader.cancelRequest(holder.icon);

        holder.titleView.setText(context.getString(itemId));

        int imageResId = 0;
        switch (itemId) {
            case R.string.contact:
                imageResId = R.drawable.call;
                break;
            case R.string.amenities:
                imageResId = R.drawable.amenities;
                break;
            case R.string.rewards:
                imageResId = R.drawable.reward;
                break;
            case R.string.fitness:
                imageResId = R.drawable.fitness;
                break;
            case R.string.staff:
                imageResId = R.drawable.staff;
                break;
            case R.string.about:
                imageResId = R.drawable.about;
                break;
            case R.string.services:
                imageResId = R.drawable.service;
                break;
        }

        // Every id in MENU_ITEMS has a case above, so imageResId is 0 only for an id outside that
        // array, and then nothing is loaded.
        if (imageResId != 0) {
            imageLoader.load(imageResId).into(holder.icon);
        }
    }

    /**
     * 绑定ViewHolder
     * 
     * @param holder ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((IconViewHolder) holder, items.get(position));
        if (clickListener != null) {
            // The lambda captures the bind-time position and reports the string resource id at
            // that position.
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(items.get(position)));
        }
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
        // Every menu row uses list_item_icon, whatever the view type.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_icon, parent, false);
        return new IconViewHolder(view, viewType);
    }
}
