/*
 * Flattens a list of Contact objects into one list of (type, text) entries and shows each entry as
 * a row. Type 0 is a section title, and types 2, 3 and 4 are the email, call and text entries
 * listed under it. The constructor builds this list once through addAllContacts and
 * addContactEntries. getItemViewType returns each entry's key, so the key picks both the layout in
 * onCreateViewHolder and the binding in onBindViewHolder. Title rows are plain text in a light
 * typeface; other rows get an icon loaded through the application's Picasso instance, and a click
 * reports the whole entry.
 */
package com.midanor.building.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.model.Contact;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 联系信息适配器
 * 用于在列表中显示联系人信息，包括姓名、电话、电子邮件等
 */
public class ContactAdapter extends ItemListAdapter<Map.Entry<Integer, String>> {
    // 标题条目的类型
    private static final int TITLE_ID = 0;

    /**
     * Created once per adapter and reused for every title row.
     */
    private final Typeface titleTypeface;
    private final com.squareup.picasso.Picasso imageLoader;

    /**
     * 构造函数
     * 
     * @param context Android上下文
     * @param clickListener 项目点击监听器
     * @param contacts 联系信息列表
     */
    public ContactAdapter(Context context, OnItemClickListener<Map.Entry<Integer, String>> clickListener, List<Contact> contacts) {
        super(clickListener);
        this.titleTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        this.imageLoader = SmartBuildingApplication.getInstance(context).getPicasso();

        // contacts must not be null, since the for-each loop in addAllContacts would throw; an
        // empty list gives an adapter with no rows.
        List<Map.Entry<Integer, String>> contactList = new ArrayList<Map.Entry<Integer, String>>();
        addAllContacts(contactList, contacts);
        setItems(contactList);
    }

    /**
     * 添加联系人条目到列表
     * 
     * @param contactList 联系信息列表
     * @param contact 联系人信息
     */
    private void addContactEntries(List<Map.Entry<Integer, String>> contactList, Contact contact) {
        // A contact with an empty or null title adds nothing, even when it has a phone number or
        // an email.
        String contactTitle = contact.getTitle();
        if (!TextUtils.isEmpty(contactTitle)) {
            contactList.add(new AbstractMap.SimpleEntry<Integer, String>(TITLE_ID, contactTitle));

            // 记住这个点，以便我们在空联系方式时删除标题
            int size = contactList.size();

            // 如果可能，添加电话选项（3 = 拨打，4 = 短信）
            Contact.PhoneType phoneType = contact.getPhoneType();
            if (phoneType == Contact.PhoneType.CALL || phoneType == Contact.PhoneType.CALL_AND_TEXT) {
                addEntry(contactList, contact.getPhone(), 3);
            }
            if (phoneType == Contact.PhoneType.TEXT || phoneType == Contact.PhoneType.CALL_AND_TEXT) {
                addEntry(contactList, contact.getPhone(), 4);
            }

            // 如果可能，添加电子邮件选项
            addEntry(contactList, contact.getEmail(), 2);

            // 如果我们没有添加电话或电子邮件，移除标题
            if (size == contactList.size()) {
                // Example: a CALL_AND_TEXT contact with a phone but no email adds a title, a 3
                // entry and a 4 entry, so the count grows past the value saved after the title and
                // the title stays. With no phone and no email the count is unchanged, so the title
                // just added, which is the last element, is removed.
                contactList.remove(contactList.size() - 1);
            }
        }
    }

    /**
     * 添加条目到列表
     * 
     * @param entryList 条目列表
     * @param entryValue 条目值
     * @param entryType 条目类型
     */
    private void addEntry(List<Map.Entry<Integer, String>> entryList, String entryValue, int entryType) {
        // Empty or null values are dropped, so a phone number appears only when non-empty, once
        // for each phone action its type allows.
        if (!TextUtils.isEmpty(entryValue)) {
            entryList.add(new AbstractMap.SimpleEntry<Integer, String>(entryType, entryValue));
        }
    }

    /**
     * 添加所有联系人到列表
     * 
     * @param contactList 联系信息列表
     * @param contacts 联系人列表
     */
    protected void addAllContacts(List<Map.Entry<Integer, String>> contactList, List<Contact> contacts) {
        for (Contact contact : contacts) {
            addContactEntries(contactList, contact);
        }
    }

    /**
     * 绑定图标条目视图
     * 
     * @param holder ViewHolder
     * @param position 位置
     * @param entryType 条目类型
     */
    private void bindIconEntry(IconViewHolder holder, int position, int entryType) {
        int imageResId = 0;
        holder.icon.setColorFilter(Color.WHITE);

        // Cancelling first stops an image requested for this recycled row's earlier entry from
        // arriving after the new icon is chosen.
        imageLoader.cancelRequest(holder.icon);
        holder.titleView.setText(items.get(position).getValue());

        switch (entryType) {
            case 3:
                imageResId = R.drawable.call;
                break;
            case 4:
                imageResId = R.drawable.text;
                break;
            case 2:
                imageResId = R.drawable.email;
                break;
            case 1:
                imageResId = R.drawable.link;
                break;
        }

        // Keys without a case leave imageResId at 0, and then no image is loaded.
        if (imageResId != 0) {
            imageLoader.load(imageResId).into(holder.icon);
        }
    }

    /**
     * 绑定标题条目视图
     * 
     * @param iconViewHolder ViewHolder
     * @param position 位置
     */
    private void bindTitleEntry(IconViewHolder iconViewHolder, int position) {
        iconViewHolder.titleView.setText(items.get(position).getValue());
        iconViewHolder.titleView.setTypeface(titleTypeface);
    }

    /**
     * 获取项目视图类型
     * 
     * @param position 位置
     * @return 视图类型
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getKey();
    }

    /**
     * 绑定ViewHolder
     * 
     * @param holder ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        IconViewHolder iconHolder = (IconViewHolder) holder;
        // Branches on the holder's view type, not on the adapter position argument.
        switch (iconHolder.viewType) {
            case TITLE_ID:
                bindTitleEntry(iconHolder, position);
                return;
            default:
                bindIconEntry(iconHolder, position, iconHolder.viewType);
                // Title rows return before reaching this point, so only icon rows get a click
                // listener.
                if (clickListener != null) {
                    iconHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured at bind time and reports the whole entry,
                            // key and value.
                            clickListener.onItemClick(items.get(position));
                        }
                    });
                }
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
        // Type 0 gets list_item_title; every other key, including 1 to 4, uses list_item_icon.
        View view = LayoutInflater.from(parent.getContext())
                .inflate((viewType == TITLE_ID) ? R.layout.list_item_title : R.layout.list_item_icon, parent, false);
        return new IconViewHolder(view, viewType);
    }
}
