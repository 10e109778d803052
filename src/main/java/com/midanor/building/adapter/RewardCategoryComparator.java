package com.midanor.building.adapter;

import com.midanor.building.model.RewardResponseObject;

import org.apache.commons.lang3.StringUtils;

import java.util.Comparator;

/**
 * Orders rewards by category, then by name. A missing category or name sorts after the others.
 */
class RewardCategoryComparator implements Comparator<RewardResponseObject> {
    @Override
    public int compare(RewardResponseObject object1, RewardResponseObject object2) {
        int value = 0;

        // The comparison is case-sensitive, so "Zoo" sorts before "apple".
        value = StringUtils.compare(object1.getCategory(), object2.getCategory(), false);
        if (value == 0) {
            value = StringUtils.compare(object1.getName(), object2.getName(), false);
        }

        return value;
    }
}
