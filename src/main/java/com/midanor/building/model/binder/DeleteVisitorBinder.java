/*
 * Supplies a bottom-sheet dialog that confirms deleting a visitor, with the visitor's name as
 * title and the visitor's instructions as body. It also provides the delete button label and the
 * success and error messages. The subtitle combines the visitor action with the local arrival
 * time.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.Visitor;
import com.midanor.building.model.VisitorResponseObject;
import com.midanor.building.model.util.TextUtil;
import com.midanor.building.util.ResidenceUtils;

import java.text.DateFormat;
import java.util.Date;

public class DeleteVisitorBinder extends AbstractBinder<VisitorResponseObject> {

    public DeleteVisitorBinder(Context context, VisitorResponseObject visitorResponseObject) {
        super(context, visitorResponseObject);
    }

    @Override
    public int getActionExecutedResourceId() {
        return R.string.visitor_has_been_deleted;
    }

    @Override
    public int getActionFailedResourceId() {
        return R.string.there_was_an_error_deleting_this_item;
    }

    @Override
    public int getActionResourceId() {
        return R.string.delete;
    }

    @Override
    public String getContent() {
        return mObject.getInstructions();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_view_model_simple_dialog;
    }

    @Override
    public String getSubtitle1() {
        // Without an action there is no subtitle and null is returned. With an action but no
        // arrival timestamp, the time slot in the visitor_on string is left blank.
        Visitor.Action action = mObject.getAction();
        if (action != null) {
            String localTime = "";
            Long arrivalTimestamp = mObject.getArrivalTimestamp();
            if (arrivalTimestamp != null) {
                Date localDate = ResidenceUtils.toLocalTime(mContext, arrivalTimestamp);
                // A FULL date style is used here, which includes the weekday, while the other
                // binders in this package use MEDIUM.
                localTime = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(localDate);
            }
            String actionName = TextUtil.getString(mContext, action);
            return mContext.getString(R.string.visitor_on, actionName, localTime);
        }
        return null;
    }

    @Override
    public String getTitle() {
        return mObject.getName();
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }
}
