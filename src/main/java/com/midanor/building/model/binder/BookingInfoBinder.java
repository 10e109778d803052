/*
 * Presents a booking on an image-top screen, with its local start time, total price and name. It
 * offers cancelling only while the booking has not yet ended, and it always offers the event
 * action.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.BookingResponseObject;
import com.midanor.building.util.ResidenceUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class BookingInfoBinder extends AbstractBinder<BookingResponseObject> {

    public BookingInfoBinder(Context context, BookingResponseObject bookingResponseObject) {
        super(context, bookingResponseObject);
    }

    @Override
    public String getContent() {
        return mObject.getDescription();
    }

    @Override
    public String getHeaderImageUrl() {
        // The list must be non-null; the first image becomes the header, and an empty list falls
        // back to the base class header.
        List<String> imageUrls = mObject.getImageUrls();
        if ( ! imageUrls.isEmpty()) {
            return imageUrls.get(0);
        }
        return super.getHeaderImageUrl();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_view_model_image_top;
    }

    @Override
    public String getSubtitle1() {
        // When there is no start timestamp the base subtitle is used; otherwise the start is
        // converted to local time and shown as a medium date with a short time.
        Long startTimestamp = mObject.getStartTimestamp();
        if (startTimestamp != null) {
            Date localTime = ResidenceUtils.toLocalTime(mContext, startTimestamp);
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(localTime);
        }
        return super.getSubtitle1();
    }

    @Override
    public String getSubtitle2() {
        return mObject.getTotalPrice();
    }

    @Override
    public String getTitle() {
        return mObject.getName();
    }

    @Override
    protected void prepareActions() {
        // Cancelling is offered only while the current time is before the end. With the end at
        // 10:00 and the time now 09:30, the list is cancel then event; from 10:00 onward it is
        // just event.
        if (System.currentTimeMillis() < mObject.getEndTimestamp()) {
            actions.add(Action.getCancelEventAction(mContext, this));
        }
        actions.add(Action.getEventAction(mContext, this));
    }
}
