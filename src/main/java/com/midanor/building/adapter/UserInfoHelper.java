/*
 * Reads the signed-in user's details from the application's cached session. The constructor
 * fetches the cached user once, getUserFullName joins the first and last name, and
 * getResidenceNumber looks up the selected residence.
 */
package com.midanor.building.adapter;

import android.content.Context;

import com.midanor.building.Session;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.Residence;
import com.midanor.building.model.UserResponse;
import com.midanor.building.model.UserResponseObject;
import com.midanor.building.util.ResidenceUtils;

public class UserInfoHelper {
    private final Context context;
    private final UserResponseObject user;

    public UserInfoHelper(Context context) {
        this.context = context;

        final Session session = SmartBuildingApplication.getInstance(context).getDataStore();
        session.getCached(BuildingResponse.class).getBuilding();
        // The chained calls need both cached responses to be present in the session.
        user = session.getCached(UserResponse.class).getUser();
    }

    public String getUserFullName() {
        // E.g. first name "Sam" and last name "Lee" give "Sam Lee"; a null part is printed as
        // "null".
        return String.format("%s %s", user.getFirstName(), user.getLastName());
    }

    public String getResidenceNumber() {
        // Stays empty when no residence is selected.
        String unit = "";

        Residence residence = ResidenceUtils.getSelectedResidence(context);
        if (residence != null) {
            // Get the residence number
            unit = residence.getNumber();
        }

        return unit;
    }

}
