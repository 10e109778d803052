/*
 * Supplies a bottom-sheet dialog that confirms deleting a work order, with the location as title
 * and the description as subtitle. The body is built from the creation time, priority and status.
 * It also provides the delete button label and the success and error messages.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.WorkOrderResponseObject;
import com.midanor.building.util.ResidenceUtils;

import java.text.DateFormat;
import java.util.Date;

public class DeleteWorkOrderBinder extends AbstractBinder<WorkOrderResponseObject> {

    public DeleteWorkOrderBinder(Context context, WorkOrderResponseObject workOrderResponseObject) {
        super(context, workOrderResponseObject);
    }

    @Override
    public int getActionExecutedResourceId() {
        return R.string.work_order_has_been_deleted;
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
        Long createdTimestamp = mObject.getCreated();
        // The creation time is converted to local time, formatted as a medium date with a short
        // time, and placed with priority and status into the work_order_on string.
        if (createdTimestamp != null) {
            Date date = ResidenceUtils.toLocalTime(mContext, createdTimestamp);
            String formattedDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
            return mContext.getString(R.string.work_order_on, formattedDate, mObject.getPriority(), mObject.getStatus());
        }
        return super.getSubtitle1();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_view_model_simple_dialog;
    }

    @Override
    public String getSubtitle1() {
        return mObject.getDescription();
    }

    @Override
    public String getTitle() {
        return mObject.getLocation();
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }
}
