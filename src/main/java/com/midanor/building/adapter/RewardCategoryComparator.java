package com.midanor.building.adapter;

import android.text.TextUtils;

import com.midanor.building.model.RewardResponseObject;

import java.util.Comparator;

/**
 * Orders rewards by category, then by name. An empty category or name on object1 compares as equal
 * to anything.
 */
class RewardCategoryComparator implements Comparator<RewardResponseObject> {
    @Override
    public int compare(RewardResponseObject object1, RewardResponseObject object2) {
        int value = 0;

        final String c1 = object1.getCategory();
        if (!TextUtils.isEmpty(c1)) {
            // When object1's category is non-empty, object2's category must not be null. The
            // comparison is case-sensitive, so "Zoo" sorts before "apple".
            value = c1.compareTo(object2.getCategory());
            if (value == 0) {
                final String n1 = object1.getName();
                if (!TextUtils.isEmpty(n1)) {
                    value = n1.compareTo(object2.getName());
                }
            }
        }

        return value;
    }
}
