package com.midanor.building.model.binder;

import android.content.Context;
import android.text.TextUtils;

import com.midanor.Building.R;
import com.midanor.building.model.ServiceResponseObject;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Shows a service on an image-top screen. The body combines the description with the opening
 * hours, and the header is the first image. Reserve and contact actions are added when the data
 * supports them. The announcement binder reuses this action list for linked services.
 */
public class ServiceInfoBinder extends AbstractBinder<ServiceResponseObject> {

    public ServiceInfoBinder(Context context, ServiceResponseObject serviceResponseObject) {
        super(context, serviceResponseObject);
    }

    @Override
    public String getContent() {
        // For description "Gym" and hours "Mon 9-5" and "Tue 9-5", the body becomes "Gym", a blank
        // line, then one hours entry per line.
        return String.format("%s\n\n%s", mObject.getDescription(), TextUtils.join("\n", mObject.getOpenHours()));
    }

    @Override
    public String getHeaderImageUrl() {
        // Unlike the booking binder, an empty image list gives null here rather than the base
        // class header.
        if ( ! mObject.getImageUrls().isEmpty()) {
            return mObject.getImageUrls().get(0);
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_view_model_image_top;
    }

    @Override
    public String getSubtitle1() {
        return mObject.getLocation();
    }

    @Override
    public String getTitle() {
        return mObject.getName();
    }


    @Override
    protected void prepareActions() {
        // BooleanUtils.isTrue treats a null allowBookings as false, so reserve appears only when
        // it is explicitly true. Contact appears when at least one email or phone exists.
        if (BooleanUtils.isTrue(getObject().getAllowBookings())) {
            actions.add(Action.getReserveAction(mContext, this));
        }
        if ( ! getObject().getEmails().isEmpty() || ! getObject().getPhones().isEmpty()) {
            actions.add(Action.getContactAction(mContext, this));
        }
    }
}
