/*
 * Presents a document on an image-top screen. The first subtitle is its local creation time, the
 * second is the file name, and the title is its name. The only action is the event action.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.Document;
import com.midanor.building.util.ResidenceUtils;

import java.text.DateFormat;
import java.util.Date;

public class DocumentInfoBinder extends AbstractBinder<Document> {

    public DocumentInfoBinder(Context context, Document document) {
        super(context, document);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_view_model_image_top;
    }

    @Override
    public String getSubtitle1() {
        Long createdTimestamp = mObject.getCreatedTimestamp();
        // A missing creation timestamp falls back to the base subtitle; otherwise the local time
        // is shown as a medium date with a short time.
        if (createdTimestamp != null) {
            Date date = ResidenceUtils.toLocalTime(mContext, createdTimestamp);
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
        }
        return super.getSubtitle1();
    }

    @Override
    public String getSubtitle2() {
        return mObject.getFileName();
    }

    @Override
    public String getTitle() {
        return mObject.getName();
    }

    @Override
    protected void prepareActions() {
        actions.add(Action.getEventAction(mContext, this));
    }
}
