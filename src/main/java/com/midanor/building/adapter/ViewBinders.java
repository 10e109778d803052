package com.midanor.building.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.Building.R;
import com.midanor.building.model.Action;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.util.ResidenceUtils;
import com.midanor.building.widget.CrossFadeImageView;


import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 列表项视图绑定工具类
 * 提供静态方法用于绑定各种数据到列表项UI组件
 */
public class ViewBinders {

    /**
     * 在TextView中显示列表的第一个元素
     *
     * @param textView 目标TextView
     * @param list     数据列表
     */
    public static void setFirstText(TextView textView, List<String> list) {
        // Throws if list is null; an empty list clears the text instead of leaving the previous
        // value.
        textView.setText(list.size() > 0 ? list.get(0) : "");
    }

    /**
     * 获取相对日期字符串
     *
     * @param nowTime  当前时间
     * @param dateTime 日期时间
     * @param showTime 是否同时显示时间
     * @return 相对日期字符串
     */
    public static String getRelativeDateString(Date nowTime, Date dateTime, boolean showTime) {
        // Both flag sets show date and weekday; only the showTime variant adds the time of day.
        int flags = showTime
                ? (DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME)
                : (DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        // A NullPointerException in either branch is retried once with flag 0x40 added to the same
        // flags.
        try {
            // Resolution is one day in every branch, so spans shorter than a day are never
            // reported in hours or minutes.
            if (isWithinDay(nowTime, dateTime)) {
                return DateUtils.getRelativeTimeSpanString(dateTime.getTime(), nowTime.getTime(), DateUtils.DAY_IN_MILLIS, flags).toString();
            }
            return DateUtils.getRelativeTimeSpanString(dateTime.getTime(), org.apache.commons.lang3.time.DateUtils.addWeeks(nowTime, -1).getTime(), DateUtils.DAY_IN_MILLIS, flags).toString();
        } catch (NullPointerException e) {
            return DateUtils.getRelativeTimeSpanString(dateTime.getTime(), org.apache.commons.lang3.time.DateUtils.addWeeks(nowTime, -1).getTime(), DateUtils.DAY_IN_MILLIS, flags | 0x40).toString();
        }
    }

    /**
     * True when dateTime matches either nowTime or the date returned by addDays(nowTime, 1), as
     * decided by isSameDay.
     */
    private static boolean isWithinDay(Date nowTime, Date dateTime) {
        Date laterDate = org.apache.commons.lang3.time.DateUtils.addDays(nowTime, 1);
        return org.apache.commons.lang3.time.DateUtils.isSameDay(nowTime, dateTime) || org.apache.commons.lang3.time.DateUtils.isSameDay(laterDate, dateTime);
    }

    /**
     * 加载操作图标
     *
     * @param imageView 目标ImageView
     * @param action    操作对象
     */
    public static void loadActionIcon(ImageView imageView, Action action) {
        // A null action leaves the view untouched, so whatever image it already shows stays.
        if (action != null) {
            loadImage(imageView, action.getIconUrl());
        }
    }

    /**
     * 加载第一张图片
     *
     * @param imageView 目标ImageView
     * @param list      图片URL列表
     */
    public static void loadFirstImage(ImageView imageView, List<String> list) {
        // Null or empty hides the view; a non-empty list still shows nothing new if its first URL
        // is empty.
        if (list == null || list.isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            loadImage(imageView, list.get(0));
        }
    }

    /**
     * 加载图片
     *
     * @param imageView 目标ImageView
     * @param url       图片URL
     */
    public static void loadImage(ImageView imageView, String url) {
        // A null or empty URL changes neither visibility nor image, so a recycled view keeps its
        // previous picture.
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            com.squareup.picasso.RequestCreator builder = com.squareup.picasso.Picasso.with(imageView.getContext()).load(url);
            builder.noPlaceholder();
            builder.noFade();
            builder.fit();
            builder.into(imageView);
        }
    }

    /**
     * 加载AbstractBinder动作图标
     *
     * @param imageView 目标ImageView
     * @param action    动作对象
     */
    public static void loadBinderActionIcon(ImageView imageView, AbstractBinder.Action action) {
        // A non-zero resource id takes precedence over the URL; with neither, the view is left
        // unchanged.
        if (action != null) {
            int iconResId = action.iconResId;
            if (iconResId != 0) {
                loadThemedIcon(imageView, iconResId);
            } else if (!TextUtils.isEmpty(action.iconUrl)) {
                loadImage(imageView, action.iconUrl);
            }
        }
    }

    /**
     * 显示图片URL列表
     *
     * @param imageView 目标CrossFadeImageView
     * @param list      图片URL列表
     */
    public static void showImageUrls(CrossFadeImageView imageView, List<String> list) {
        int visibility;
        // The drawable is cleared before hiding, so the view holds no image while gone.
        if (list == null || list.isEmpty()) {
            imageView.setImageDrawable(null);
            visibility = View.GONE;
        } else {
            imageView.setImageUrls(list);
            visibility = View.VISIBLE;
        }
        imageView.setVisibility(visibility);
    }

    /**
     * 加载主题图标
     *
     * @param imageView 目标ImageView
     * @param resId     图标资源ID
     */
    public static void loadThemedIcon(ImageView imageView, int resId) {
        TypedValue typedValue = new TypedValue();
        // The theme attribute is read on each call, so one view can follow a theme switch.
        imageView.getContext().getTheme().resolveAttribute(R.attr.themeType, typedValue, true);
        if ("dark".equals(typedValue.string)) {
            // Only the exact string "dark" tints the icon; any other value, or none, clears the
            // filter so a recycled view does not keep the tint.
            imageView.setColorFilter(Color.WHITE);
        } else {
            imageView.setColorFilter(null);
        }
        // Zero clears the image rather than keeping the previous one.
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * 设置相对时间戳
     *
     * @param textView   目标TextView
     * @param timestamp  时间戳
     */
    public static void setRelativeTimestamp(TextView textView, long timestamp) {
        // Both times pass through the same conversion so they can be compared on one scale.
        Date nowTime = ResidenceUtils.toLocalTime(textView.getContext(), System.currentTimeMillis());
        Date dateTime = ResidenceUtils.toLocalTime(textView.getContext(), timestamp);
        // Future timestamps go through getRelativeDateString with the time shown.
        if (dateTime.after(nowTime)) {
            textView.setText(getRelativeDateString(nowTime, dateTime, true));
        } else if (timestamp > 0) {
            // Past timestamps switch from relative wording to an absolute date after two days; a
            // timestamp of zero or less leaves the text unchanged.
            textView.setText(DateUtils.getRelativeDateTimeString(textView.getContext(), timestamp, 0L, TimeUnit.DAYS.toMillis(2L), DateUtils.FORMAT_NUMERIC_DATE));
        }
        // The view is made visible on every path, including when no text was set.
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置文本或时间戳
     *
     * @param textView  目标TextView
     * @param timestamp 时间戳
     * @param text      文本内容
     */
    public static void setTextOrTimestamp(TextView textView, long timestamp, String text) {
        // Non-empty text wins; the timestamp is used only when the text is null or empty.
        if (!TextUtils.isEmpty(text)) {
            setTextOrHide(textView, text);
        } else {
            setRelativeTimestamp(textView, timestamp);
        }
    }

    /**
     * 设置按钮文本资源
     *
     * @param button 目标Button
     * @param resId  文本资源ID
     */
    public static void setButtonTextRes(Button button, int resId) {
        int visibility;
        // A zero resource id hides the button instead of showing stale text.
        if (resId != 0) {
            button.setText(resId);
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        button.setVisibility(visibility);
    }

    /**
     * 设置文本资源
     *
     * @param textView 目标TextView
     * @param resId    文本资源ID
     */
    public static void setTextRes(TextView textView, int resId) {
        // Never sets the view visible, so a view hidden by an earlier bind stays hidden.
        if (resId != 0) {
            textView.setText(resId);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置文本或隐藏
     *
     * @param textView 目标TextView
     * @param text     文本内容
     */
    public static void setTextOrHide(TextView textView, String text) {
        // Empty or null hides; non-empty text shows the view again, as a recycled row may have
        // hidden it.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置时间文本
     *
     * @param timeView 目标TextView
     * @param time     时间对象
     */
    public static void setTimeText(TextView timeView, Date time) {
        // A null time leaves both text and visibility as they were.
        if (time == null) {
            return;
        }
        // Follows the device's 12- or 24-hour setting through the context.
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(timeView.getContext());
        timeView.setText(timeFormat.format(time));
        timeView.setVisibility(View.VISIBLE);
    }
}
