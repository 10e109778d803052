/*
 * Wraps a Visitor for an add-visitor form, supplying only the send button label and the success
 * and failure messages; it adds no actions and keeps the base layout and text defaults.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.Visitor;

public class AddVisitorBinder extends AbstractBinder<Visitor>
{

    public AddVisitorBinder(Context context, Visitor visitor) {
        super(context, visitor);
    }


    @Override
    public int getActionExecutedResourceId() {
        return R.string.visitor_added_successfully;
    }

    @Override
    public int getActionFailedResourceId() {
        return R.string.there_was_an_error_adding_visitor;
    }

    @Override
    public int getActionResourceId() {
        return R.string.send;
    }

}
