package com.midanor.building.model.binder;

import android.content.Context;
import android.text.TextUtils;

import com.midanor.Building.R;
import com.midanor.building.model.Delivery;
import com.midanor.building.model.DeliveryResponseObject;
import com.midanor.building.util.ResidenceUtils;

import org.apache.commons.lang3.StringUtils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Shows a delivery in a bottom-sheet dialog. The title is built from the carrier, the delivery
 * type and the sender. The body starts with the local delivery time, and the second subtitle marks
 * the delivery as picked up.
 */
public class DeliveryInfoBinder extends AbstractBinder<DeliveryResponseObject> {

    public DeliveryInfoBinder(Context context, DeliveryResponseObject deliveryResponseObject) {
        super(context, deliveryResponseObject);
    }

    @Override
    public String getContent() {
        // With no delivery timestamp the base content is used; otherwise the body reads "Delivered
        // to building on" followed by the medium date and short time, and then the description.
        Long deliveryTimestamp = mObject.getDeliveryTimestamp();
        if (deliveryTimestamp != null) {
            Date localDate = ResidenceUtils.toLocalTime(mContext, deliveryTimestamp);
            String localTime = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(localDate);
            return "Delivered to building on " + localTime + ". " + mObject.getDescription();
        }
        return super.getContent();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_view_model_simple_dialog;
    }

    @Override
    public String getSubtitle2() {
        // A pickup timestamp of zero or below is treated the same as a missing one, so the
        // picked-up label appears only for positive values.
        if (mObject.getPickupTimestamp() != null && mObject.getPickupTimestamp() > 0) {
            return mContext.getString(R.string.picked_up);
        }
        return null;
    }

    @Override
    public String getTitle() {
        // The sender gets only its first letter upper-cased. Take carrier C, type value PACKAGE
        // and sender bob: the title is "C package" followed by the from label and "Bob". Without a
        // sender it is just "C package", and without a type the title is null.
        String sender = null;
        if ( ! TextUtils.isEmpty(mObject.getSender())) {
            sender = String.format("%s %s", mContext.getString(R.string.from), StringUtils.capitalize(mObject.getSender()));
        }
        Delivery.Type type = mObject.getType();
        if (type != null) {
            String deliveryType = type.value().toLowerCase();
            if (TextUtils.isEmpty(sender)) {
                return String.format("%s %s", mObject.getCarrierCompanyName(), deliveryType);
            }
            return String.format("%s %s %s", mObject.getCarrierCompanyName(), deliveryType, sender);
        }
        return null;
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }
}
