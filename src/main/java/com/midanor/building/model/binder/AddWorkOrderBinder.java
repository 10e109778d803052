/*
 * Wraps a WorkOrder for an add-work-order form, supplying only the send button label and the
 * success and failure messages; it adds no actions and keeps the base layout and text defaults.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.WorkOrder;

public class AddWorkOrderBinder extends AbstractBinder<WorkOrder>
{

    public AddWorkOrderBinder(final Context context, final WorkOrder workOrder) {
        super(context, workOrder);
    }

    @Override
    public int getActionExecutedResourceId() {
        return R.string.work_order_added_successfully;
    }

    @Override
    public int getActionFailedResourceId() {
        return R.string.there_was_an_error_adding_work_order;
    }

    @Override
    public int getActionResourceId() {
        return R.string.send;
    }

}
