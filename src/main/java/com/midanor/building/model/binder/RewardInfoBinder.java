/*
 * Shows a reward on an image-top screen, with its category as subtitle. Its actions depend on
 * which location and link data are present. The announcement binder reuses this action list when
 * an announcement links to a reward.
 */
package com.midanor.building.model.binder;

import android.content.Context;
import android.text.TextUtils;

import com.midanor.Building.R;
import com.midanor.building.model.RewardResponseObject;

public class RewardInfoBinder extends AbstractBinder<RewardResponseObject> {

    public RewardInfoBinder(Context context, RewardResponseObject rewardResponseObject) {
        super(context, rewardResponseObject);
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
    public int getLayoutResId() {
        return R.layout.fragment_view_model_image_top;
    }

    @Override
    public String getSubtitle1() {
        return mObject.getCategory();
    }

    @Override
    public String getTitle() {
        return mObject.getName();
    }


    @Override
    protected void prepareActions() {
        // Directions need both coordinates, so if either one is null the action is left out. The
        // URL action is added separately, which means the list can hold both actions, only one of
        // them, or none.
        if (mObject.getLat() != null && mObject.getLng() != null) {
            actions.add(Action.getDirectionsAction(mContext, this));
        }
        if ( ! TextUtils.isEmpty(mObject.getUrl())) {
            actions.add(Action.getUrlAction(mContext, this));
        }
    }
}
