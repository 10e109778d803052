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

        final String c1 = object1.getCategory();
        // The comparison is case-sensitive, so "Zoo" sorts before "apple".
        value = StringUtils.compare(c1, object2.getCategory(), false);
        if (value == 0) {
            final String n1 = object1.getName();
            value = StringUtils.compare(n1, object2.getName(), false);
        }

        return value;
    }
}
