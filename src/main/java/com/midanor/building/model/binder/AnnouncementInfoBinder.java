/*
 * Turns an announcement into the text, header image, layout and action list of a detail screen
 * with the image at the top. The action list is built in a fixed order: the announcement's own
 * actions, then those borrowed from at most one linked amenity, service, reward or fitness class,
 * then an event action when a start time exists, and a share action last. Borrowing reuses the
 * other binders in this package, so an announcement about a reward offers the same directions and
 * URL actions as the reward's own screen.
 */
package com.midanor.building.model.binder;

import android.content.Context;
import android.text.TextUtils;

import com.midanor.Building.R;
import com.midanor.building.model.AmenityResponseObject;
import com.midanor.building.model.Announcement;
import com.midanor.building.model.FitnessClassResponseObject;
import com.midanor.building.model.RewardResponseObject;
import com.midanor.building.model.ServiceResponseObject;
import com.midanor.building.util.ResidenceUtils;

import java.util.Date;

public class AnnouncementInfoBinder extends AbstractBinder<Announcement> {

    public AnnouncementInfoBinder(Context context, Announcement announcement) {
        super(context, announcement);
    }

    @Override
    public String getContent() {
        return mObject.getDescription();
    }

    @Override
    public String getHeaderImageUrl() {
        return mObject.getImageUrl();
    }

    @Override
    public int getHeaderSmallImageResourceId() {
        return R.drawable.announcement;
    }

    /**
     * With no image URL there is no picture to carry the header, so the header shows the generic
     * announcement label instead of the base title.
     */
    @Override
    public String getHeaderTitle() {
        if (TextUtils.isEmpty(mObject.getImageUrl())) {
            return mContext.getString(R.string.announcement);
        }
        return super.getHeaderTitle();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_view_model_image_top;
    }

    @Override
    public String getTitle() {
        return mObject.getTitle();
    }


    /**
     * Each linked item is resolved through ResidenceUtils by its id; a lookup that returns null
     * adds no linked actions.
     */
    @Override
    protected void prepareActions() {
        // The announcement's own actions come first, each converted from the model type into this
        // package's Action by prepareAction.
        for (com.midanor.building.model.Action action : mObject.getActions()) {
            actions.add(prepareAction(action));
        }
        AbstractBinder binder = null;
        // The ids are checked in a fixed order and only the first non-empty one is used. If both
        // an amenity id and a reward id are set, only the amenity is looked up. If that amenity
        // lookup then returns null, the reward is not tried as a fallback.
        if ( ! TextUtils.isEmpty(mObject.getAmenityId())) {
            AmenityResponseObject amenityResponseObject = ResidenceUtils.findAmenity(mContext, mObject.getAmenityId());
            if (amenityResponseObject != null) {
                binder = new AmenityInfoBinder(mContext, amenityResponseObject);
                // The temporary binder is used only to copy whatever its actions list holds once
                // it has been constructed; the binder itself is not kept.
                actions.addAll(binder.actions);
            }
        } else if ( ! TextUtils.isEmpty(mObject.getServiceId())) {
            ServiceResponseObject serviceResponseObject = ResidenceUtils.findService(mContext, mObject.getServiceId());
            if (serviceResponseObject != null) {
                binder = new ServiceInfoBinder(mContext, serviceResponseObject);
                actions.addAll(binder.actions);
            }
        } else if ( ! TextUtils.isEmpty(mObject.getRewardId())) {
            RewardResponseObject rewardResponseObject = ResidenceUtils.findReward(mContext, mObject.getRewardId());
            if (rewardResponseObject != null) {
                binder = new RewardInfoBinder(mContext, rewardResponseObject);
                actions.addAll(binder.actions);
            }
        } else if ( ! TextUtils.isEmpty(mObject.getFitnessClassId())) {
            FitnessClassResponseObject fitnessClassResponseObject = ResidenceUtils.findFitnessClass(mContext, mObject.getFitnessClassId());
            if (fitnessClassResponseObject != null) {
                // The class start is converted to local time first, so the calendar binder
                // receives the time residents see rather than the raw timestamp.
                Date localTime = ResidenceUtils.toLocalTime(mContext, fitnessClassResponseObject.getStartTimestamp());
                binder = new AddToCalendarEventBinder(mContext, fitnessClassResponseObject, AddToCalendarEventBinder.EVENT_ITEM, localTime, null, null);
                actions.addAll(binder.actions);
            }
        }

        // An event action is offered only when the announcement has a start timestamp.
        if (mObject.getEventStartTimestamp() != null) {
            actions.add(Action.getEventAction(mContext, this));
        }
        // Share is appended unconditionally and is therefore the last action on every call.
        actions.add(Action.getShareAction(mContext, this));
    }

    /**
     * Builds a display action from a model action. A supplied icon URL replaces the built-in icon
     * and a supplied title replaces the default label, and each choice is made independently.
     * Because the switches are over an enum, a null type throws NullPointerException. A type with
     * no matching case keeps the field defaults.
     */
    private Action prepareAction(com.midanor.building.model.Action action) {
        Action binderAction = new Action();
        binderAction.item = this;
        binderAction.content = action.getContent();

        if (TextUtils.isEmpty(action.getIconUrl())) {
            switch (action.getType()) {
                case CALL:
                    binderAction.iconResId = R.drawable.call;
                    break;
                case URL:
                    binderAction.iconResId = R.drawable.url;
                    break;
                case DIRECTIONS:
                    binderAction.iconResId = R.drawable.directions;
                    break;
                case TEXT:
                    binderAction.iconResId = R.drawable.text;
                    break;
                case EMAIL:
                    binderAction.iconResId = R.drawable.email;
                    break;
                case ATTACHMENT:
                    binderAction.iconResId = R.drawable.attachment;
                    break;
            }
        } else {
            binderAction.iconUrl = action.getIconUrl();
        }

        if (TextUtils.isEmpty(action.getTitle())) {
            switch (action.getType()) {
                case CALL:
                    binderAction.name = mContext.getString(R.string.contact);
                    break;
                case URL:
                    binderAction.name = mContext.getString(R.string.website);
                    break;
                case DIRECTIONS:
                    binderAction.name = mContext.getString(R.string.directions);
                    break;
                case TEXT:
                    binderAction.name = mContext.getString(R.string.send);
                    break;
                case EMAIL:
                    binderAction.name = mContext.getString(R.string.email);
                    break;
                case ATTACHMENT:
                    binderAction.name = mContext.getString(R.string.attachment);
                    break;
            }
        } else {
            binderAction.name = action.getTitle();
        }

        // DIRECTIONS has no display type of its own and is shown as a URL action, so it is opened
        // the same way as a web link.
        switch (action.getType()) {
            case CALL:
                binderAction.type = Action.Type.CALL;
                break;
            case URL:
            case DIRECTIONS:
                binderAction.type = Action.Type.URL;
                break;
            case TEXT:
                binderAction.type = Action.Type.TEXT;
                break;
            case EMAIL:
                binderAction.type = Action.Type.EMAIL;
                break;
            case ATTACHMENT:
                binderAction.type = Action.Type.ATTACHMENT;
                break;
        }

        return binderAction;
    }
}
