/*
 * Binds an amenity to the image-top detail layout. Title, location, description, first image and
 * first opening-hours entry come from the amenity, and reserve and contact actions are offered
 * when they apply.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.AmenityResponseObject;

import org.apache.commons.lang3.BooleanUtils;

import java.util.List;

public class AmenityInfoBinder extends AbstractBinder<AmenityResponseObject>
{

    public AmenityInfoBinder(final Context context, final AmenityResponseObject object) {
        super(context, object);
    }

    @Override
    public String getContent() {
        return mObject.getAbout();
    }

    @Override
    public String getHeaderImageUrl() {
        final List<String> images = mObject.getImageUrls();
        // Returns null rather than throwing when the amenity has no images.
        return images.isEmpty() ? null : images.get(0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_view_model_image_top;
    }

    @Override
    protected void prepareActions() {
        // Reserve is added only when bookings are allowed as a true Boolean; BooleanUtils treats
        // null as false. Reserve is appended before contact, so when both exist getAction(0) is
        // reserve. The emails and phones lists must be non-null, or the contact check throws.
        if (BooleanUtils.isTrue(getObject().getAllowBookings())) {
            actions.add(Action.getReserveAction(mContext, this));
        }
        if (!getObject().getEmails().isEmpty() || !getObject().getPhones().isEmpty()) {
            actions.add(Action.getContactAction(mContext, this));
        }
    }

    @Override
    public String getTitle() {
        return mObject.getName();
    }

    @Override
    public String getSubtitle1() {
        return mObject.getLocation();
    }


    /**
     * Only shows the first available opening hour
     */
    @Override
    public String getSubtitle2() {
        return mObject.getOpenHours().size() > 0 ? mObject.getOpenHours().get(0) : "";
    }

}
