/*
 * Binds a fitness class at a given date to the image-top detail layout and offers a single
 * save-event action. The title and body come from the class. The first subtitle combines the
 * weekday and time of the stored date, and the second names how the class recurs. The item kind,
 * day-of-week label and image URLs passed in are only returned by getters.
 */
package com.midanor.building.model.binder;

import android.content.Context;
import android.text.format.DateFormat;

import com.midanor.Building.R;
import com.midanor.building.model.FitnessClassResponseObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddToCalendarEventBinder extends AbstractBinder<FitnessClassResponseObject> implements Serializable
{
    public static final int DAY_ITEM = 2;
    public static final int EVENT_ITEM = 3;
    public static final int IMAGE_ITEM = 1;

    private static final long serialVersionUID = 1338435899407181234L;

    private final int mType;
    private final Date mDate;
    private final String mDayOfWeek;
    private final List<String> mImageUrls;

    /**
     * None of the extra arguments is checked; type need not be one of the three constants.
     */
    public AddToCalendarEventBinder(final Context context, final FitnessClassResponseObject fitnessClassResponseObject, final int type, final Date date, String dayOfWeek, final List<String> imageUrls) {
        super(context,fitnessClassResponseObject);
        mType = type;
        mDate = date;
        mDayOfWeek = dayOfWeek;
        mImageUrls = imageUrls;
    }

    @SuppressWarnings("WeakerAccess")
    public int getType() {
        return mType;
    }

    public Date getDate() {
        return mDate;
    }

    public String getDayOfWeek() {
        return mDayOfWeek;
    }

    public List<String> getImageUrls() {
        return mImageUrls;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_view_model_image_top;
    }

    /**
     * Uses only mContext and this, so it works when called from the base constructor before mType
     * and the other fields are set.
     */
    @Override
    protected void prepareActions() {
        actions.add(Action.getEventAction(mContext, this));
    }

    @Override
    public String getContent() {
        return mObject.getDescription();
    }

    public String getHeaderImageUrl() {
        return null;
    }

    public String getHeaderTitle() {
        return mContext.getString(R.string.fitness);
    }

    public int getHeaderSmallImageResourceId() {
        return R.drawable.fitness;
    }

    @Override
    public String getSubtitle1() {
        // Prints the weekday name in the default locale, then the time in the format Android picks
        // for the context, which follows the 12- or 24-hour setting, e.g. Monday, 6:30 PM.
        return String.format("%s, %s", new SimpleDateFormat("EEEE", Locale.getDefault()).format(mDate), DateFormat.getTimeFormat(mContext).format(mDate));
    }

    @Override
    public String getSubtitle2() {
        // Only the four repeat values yield text; any other recurrence returns an empty string
        // instead of looking up resource id 0.
        int stringResId = 0;
        switch (mObject.getRecurring()) {
            case DAILY: {
                stringResId = R.string.repeats_daily;
                break;
            }
            case MONTHLY: {
                stringResId = R.string.repeats_monthly;
                break;
            }
            case WEEKLY: {
                stringResId = R.string.repeats_weekly;
                break;
            }
            case YEARLY: {
                stringResId = R.string.repeats_yearly;
                break;
            }
            default: {
                return "";
            }
        }
        return mContext.getString(stringResId);
    }

    @Override
    public String getTitle() {
        return mObject.getName();
    }

}
