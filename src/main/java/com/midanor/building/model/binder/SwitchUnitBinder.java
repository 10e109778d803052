package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.ResidenceResponseObject;

import java.util.List;

/**
 * Backs a unit-switching dialog over the resident's residences. Its action label is always cancel,
 * regardless of any selection.
 */
public class SwitchUnitBinder extends AbstractBinder<List<ResidenceResponseObject>> {

    public SwitchUnitBinder(Context context, List<ResidenceResponseObject> residences) {
        super(context, residences);
    }

    @Override
    public int getActionResourceId() {
        return R.string.cancel;
    }
}
