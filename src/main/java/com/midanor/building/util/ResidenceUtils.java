/*
 * Answers questions about the user's residences and building from the session cache held by
 * SmartBuildingApplication, and launches the contact actions (email, phone, SMS, dialogs) built on
 * that data. Most lookups read the cached UserResponse or BuildingResponse and dereference it
 * directly, so that response must already be cached. The selected residence is an id in the
 * session. getSelectedResidence resolves that id against the user's residences, falling back to
 * the first when no id is stored, and the email, vehicle and removal helpers build on that. Within
 * this class, changing the selection goes through setSelectedResidence, which also drops cached
 * responses.
 */
package com.midanor.building.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.midanor.Building.R;
import com.midanor.building.Session;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.model.AmenityResponseObject;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.BuildingResponseObject;
import com.midanor.building.model.Device;
import com.midanor.building.model.FitnessClassResponseObject;
import com.midanor.building.model.Residence;
import com.midanor.building.model.ResidenceResponseObject;
import com.midanor.building.model.RewardResponseObject;
import com.midanor.building.model.ServiceResponseObject;
import com.midanor.building.model.UserBaseObject;
import com.midanor.building.model.UserResponse;
import com.midanor.building.model.VehicleBaseObject;
import com.midanor.building.model.VehicleResponseObject;
import com.midanor.building.network.ApiClient;

import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ResidenceUtils {

    /****
     * Makes the specified residence the selected one and drops the cached responses.
     */
    public static void setSelectedResidence(final Context context, final String residenceId) {
        Session session =
            SmartBuildingApplication.getInstance(context).getDataStore();
        // The id is stored before the cache is cleared, and AppUtils.onResidenceChanged is called
        // last. The notification therefore runs with the new id already in place and the old
        // responses gone.
        session.setResidenceId(residenceId);
        session.removeResponses();
        AppUtils.onResidenceChanged(context);
    }

    public static AmenityResponseObject findAmenity(final Context context,
        final String amenityId) {
        // Requires a cached BuildingResponse, since the chain has no null check. Returns the first
        // amenity whose id equals amenityId, or null; amenityId must not be null.
        BuildingResponseObject building =
            SmartBuildingApplication.getInstance(context).getDataStore()
                .getCached(BuildingResponse.class).getBuilding();
        for (AmenityResponseObject amenityDto : building.getAmenities()) {
            if (amenityId.equals(amenityDto.getId())) {
                return amenityDto;
            }
        }
        return null;
    }

    public static String getSelectedBuildingId(final Context context) {
        ResidenceResponseObject selectedResidence =
            getSelectedResidence(context);
        if (selectedResidence != null) {
            return selectedResidence.getBuildingId();
        } else {
            return null;
        }
    }

    public static ResidenceResponseObject getSelectedResidence(final Context context) {
        Session session =
            SmartBuildingApplication.getInstance(context).getDataStore();
        // With no stored id, the first residence wins, or null if the user has none. With a stored
        // id, only an exact match counts, so an id for a residence the user no longer has yields
        // null instead of falling back. No cached user also yields null.
        String residenceId = session.getResidenceId();
        final UserResponse user = session.getCached(UserResponse.class);
        if (user != null) {
            final List<ResidenceResponseObject> residences = user.getUser()
                .getResidences();
            if (TextUtils.isEmpty(residenceId)) {
                if (!residences.isEmpty()) {
                    return residences.get(0);
                }
            } else {
                for (final ResidenceResponseObject userResidenceObj : residences) {
                    if (residenceId.equals(userResidenceObj.getId())) {
                        return userResidenceObj;
                    }
                }
            }
        } else {
            return null;
        }
        return null;
    }

    // Shifts the timestamp by the difference between the building's and the device's time zone
    public static Date toLocalTime(Context context, long timestamp) {
        final BuildingResponseObject building =
            SmartBuildingApplication.getInstance(context).getDataStore()
                .getCached(BuildingResponse.class).getBuilding();
        // An unknown zone id resolves to GMT. Both offsets are taken at the same instant, so
        // daylight saving for that date is applied.
        TimeZone buildingTimeZone = TimeZone.getTimeZone(building.getTimeZone());
        TimeZone localTimeZone = TimeZone.getDefault();

        // Example: a building at UTC+2 and a device at UTC-5 shift the time by 2h - (-5h) = +7h.
        // Formatting the result in the device zone then shows the building's wall-clock time.
        return new Date(
            timestamp + buildingTimeZone.getOffset(timestamp) - localTimeZone.getOffset(timestamp));
    }

    public static FitnessClassResponseObject findFitnessClass(final Context context,
        final String classId) {
        BuildingResponseObject building =
            SmartBuildingApplication.getInstance(context).getDataStore()
                .getCached(BuildingResponse.class).getBuilding();
        // Same rules as findAmenity: the building must be cached, and the result is the first id
        // match or null.
        for (FitnessClassResponseObject fitnessClassDto : building.getFitnessClasses()) {
            if (classId.equals(fitnessClassDto.getId())) {
                return fitnessClassDto;
            }
        }
        return null;
    }

    /***
     * @param context
     * @return an html string for the building address.
     */
    public static String getBuildingAddressLink(Context context) {
        final BuildingResponse buildingResponse =
            SmartBuildingApplication.getInstance(context).getDataStore()
                .getCached(BuildingResponse.class);
        final BuildingResponseObject building = buildingResponse.getBuilding();
        String buildingAddressText = building.getAddress();
        // The address is URL-encoded for the href, where spaces become '+', and used unchanged as
        // the link text. If encoding throws, the plain address is returned with no link.
        try {
            String encodedAddress = URLEncoder.encode(buildingAddressText, "utf-8");
            buildingAddressText = String.format("<a href=\"http://maps.google.com/maps?q=%s\">%s</a>",
                encodedAddress, buildingAddressText);
        } catch (UnsupportedEncodingException e) {
            /* just ignore it. Let the address be as it is */
        }
        return buildingAddressText;
    }

    public static boolean collectResidences(final Context context,
        final String buildingId, List<ResidenceResponseObject> residences) {
        Session session =
            SmartBuildingApplication.getInstance(context).getDataStore();
        final UserResponse user = session.getCached(UserResponse.class);
        // Requires a cached user. Matches are appended to the caller's list without clearing it,
        // so the return value also counts entries the list already held.
        final List<ResidenceResponseObject> residencesResponse =
            user.getUser().getResidences();
        for (ResidenceResponseObject residence : residencesResponse) {
            if (buildingId.equals(residence.getBuildingId())) {
                residences.add(residence);
            }
        }
        return !residences.isEmpty();
    }

    public static RewardResponseObject findReward(final Context context,
        final String rewardId) {
        BuildingResponseObject building =
            SmartBuildingApplication.getInstance(context).getDataStore()
                .getCached(BuildingResponse.class).getBuilding();
        // The building must be cached; the result is the first reward whose id matches, or null.
        for (RewardResponseObject rewardDto : building.getRewards()) {
            if (rewardId.equals(rewardDto.getId())) {
                return rewardDto;
            }
        }
        return null;
    }

    public static ServiceResponseObject findService(
        final Context context, final String serviceId) {
        BuildingResponseObject building =
            SmartBuildingApplication.getInstance(context).getDataStore()
                .getCached(BuildingResponse.class).getBuilding();
        for (ServiceResponseObject serviceDto : building.getServices()) {
            if (serviceId.equals(serviceDto.getId())) {
                return serviceDto;
            }
        }
        return null;
    }

    public static boolean collectVehicles(final Context context,
        List<VehicleResponseObject> vehicles) {
        final Session session =
            SmartBuildingApplication.getInstance(context).getDataStore();
        final UserResponse userResponse =
            session.getCached(UserResponse.class);

        final Residence residence;
        final Residence selectedUserResidence = getSelectedResidence(context);
        // Without a selected residence that has a building id, nothing is added, and the result
        // only tells whether the caller's list was already non-empty.
        if (selectedUserResidence != null
            && !TextUtils.isEmpty(selectedUserResidence.getBuildingId())) {
            residence = selectedUserResidence;
        } else {
            // No residence with a building selected
            return !vehicles.isEmpty();
        }
        // userResponse is non-null here because getSelectedResidence only returns a residence when
        // a user is cached. Vehicles whose building id equals the residence's are appended to the
        // caller's list.
        final List<VehicleResponseObject> vehiclesResponse =
            userResponse.getUser().getVehicles();
        for (VehicleResponseObject vehicleDto : vehiclesResponse) {
            final String vehicleBuildingId = vehicleDto.getBuildingId();
            if (residence.getBuildingId().equals(vehicleBuildingId)) {
                vehicles.add(vehicleDto);
            }
        }
        return !vehicles.isEmpty();
    }

    /**
     * Each has* check dereferences the building and its list directly, so neither may be null.
     * hasStaffListUrl treats a null URL and an empty one alike.
     */
    public static boolean hasAmenities(final BuildingResponseObject building) {
        return !building.getAmenities().isEmpty();
    }

    public static boolean hasContacts(final BuildingResponseObject building) {
        return !building.getContacts().isEmpty();
    }

    public static boolean hasFitnessClasses(final BuildingResponseObject building) {
        return !building.getFitnessClasses().isEmpty();
    }

    public static boolean hasRewards(final BuildingResponseObject building) {
        return !building.getRewards().isEmpty();
    }

    public static boolean hasServices(final BuildingResponseObject building) {
        return !building.getServices().isEmpty();
    }

    public static boolean hasStaffListUrl(final BuildingResponseObject building) {
        return !TextUtils.isEmpty(building.getStaffListUrl());
    }

    public static void composeResidentEmail(final Activity context, String to,
        String bodyTemplate) {
        final UserResponse userDto =
            SmartBuildingApplication.getInstance(context).getDataStore()
                .getCached(UserResponse.class);
        // Without a cached user, the mail opens with an empty subject. Otherwise the subject is
        // "<first> <last> - 12B", with an empty number when no residence resolves.
        if (userDto != null) {
            final UserBaseObject userDetail = userDto.getUser();
            String residenceNumber;
            final Residence selectedResidence =
                getSelectedResidence(context);
            if (selectedResidence != null) {
                residenceNumber = selectedResidence.getNumber();
            } else {
                residenceNumber = "";
            }
            String subject =
                String.format("%s %s - %s", userDetail.getFirstName(), userDetail.getLastName(),
                    residenceNumber);

            AppUtils.sendEmail(context, to, subject, bodyTemplate);
        } else {
            AppUtils.sendEmail(context, to, "", bodyTemplate);
        }
    }

    public static void registerDeviceToken(Context context, String deviceToken) {
        Session session =
            SmartBuildingApplication.getInstance(context).getDataStore();
        // An empty argument falls back to the stored token. A new non-empty token replaces the
        // stored one even when no user is logged in yet, so a later call with an empty argument
        // can still send it.
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = session.getRegistrationToken();
        } else {
            String cachedDeviceToken = session.getRegistrationToken();
            if (!deviceToken.equals(cachedDeviceToken)) {
                session.setRegistrationToken(deviceToken);
            }
        }
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        String userId = session.getUserId();
        String userToken = session.getToken();
        // Send the external device token only once a user is logged in
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)) {

            // A fresh ApiClient is created per call and stopped in both the success and error
            // callbacks, so each request owns and releases its own client.
            final ApiClient client =
                SmartBuildingApplication.getInstance(context).newApiClient();
            final Device device = new Device();
            device.setExternalDeviceToken(deviceToken);
            device.setDeviceToken("");
            client.registerDevice(JsonUtils.createGson().toJson(device),
                response -> {
                    VolleyLog.d("registration token sent: " + response);
                    client.stop();
                }, error -> {
                    // The error body is logged only when a network response exists, which is not
                    // the case for a timeout. Its bytes are decoded with the default charset.
                    if (error.networkResponse != null) {
                        VolleyLog.e(new String(error.networkResponse.data));
                    }
                    client.stop();
                });
        }
    }

    public static void composeEmail(Activity context, String to) {
        // Unlike composeResidentEmail, there is no null check here, so a cached user is required.
        // The subject ends with " \n- \n" after the residence number and goes to
        // AppUtils.openMailComposer rather than sendEmail.
        final UserResponse userDto =
            SmartBuildingApplication.getInstance(context).getDataStore()
                .getCached(UserResponse.class);
        final UserBaseObject userDetail = userDto.getUser();
        String residenceNumber;
        final Residence selectedResidence =
            getSelectedResidence(context);
        if (selectedResidence != null) {
            residenceNumber = selectedResidence.getNumber();
        } else {
            residenceNumber = "";
        }
        String subject =
            String.format("%s %s - %s \n- \n", userDetail.getFirstName(), userDetail.getLastName(),
                residenceNumber);

        AppUtils.openMailComposer(context, to, subject);
    }

    public static void sendText(Activity context, String number, String body) {
        // The smsto URI carries the number, and the body travels in the "sms_body" extra that
        // messaging apps read to prefill the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null));
        intent.putExtra("sms_body", body);
        AppUtils.startActivity(context, intent);
    }

    public static void showContactOptions(final Activity context, String contactName,
        List<String> emails, List<String> phones) {

        // Exactly one phone and no emails dials at once, and exactly one email and no phones
        // composes at once. Every other mix opens a chooser; for example, two phones and no emails
        // show only the first phone.
        if (emails.isEmpty() && phones.size() == 1) {
            AppUtils.dialPhone(context, phones.get(0));
            return;
        } else if (emails.size() == 1 && phones.isEmpty()) {
            composeResidentEmail(context, emails.get(0), "");
            return;
        }
        final ArrayAdapter<String> optionsAdapter =
            new ArrayAdapter<>(context, R.layout.list_item_contact_dialog);
        // Only the first phone and the first email are offered, phone first. With both lists
        // empty, the chooser has no rows.
        if (!phones.isEmpty()) {
            optionsAdapter.add(phones.get(0));
        }
        if (!emails.isEmpty()) {
            optionsAdapter.add(emails.get(0));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final Resources resources = context.getResources();
        TextView titleView =
            (TextView) LayoutInflater.from(context).inflate(
                R.layout.title_contact_dialog, null);
        titleView.setText(String.format(resources.getString(R.string.contact_template),
            contactName));
        builder.setCustomTitle(titleView);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.setAdapter(optionsAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String contactAddress = optionsAdapter.getItem(which);
                if (TextUtils.isEmpty(contactAddress)) {
                    return;
                }
                // The row's kind is not stored, so it is recovered by matching the phone pattern:
                // a match dials, and anything else is treated as an email.
                boolean selectionPhoneNumber =
                    Patterns.PHONE.matcher(contactAddress).matches();
                if (selectionPhoneNumber) {
                    AppUtils.dialPhone(context, contactAddress);
                } else {
                    ResidenceUtils.composeResidentEmail(context, contactAddress, "");
                }
            }

        });
        builder.show();

    }

    public static void showNoResidencesDialog(final Activity activity, final String to,
        final String subject, final String body) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final TextView titleView =
            (TextView) LayoutInflater.from(activity).inflate(R.layout.title_contact_dialog,
                null);
        titleView.setText(R.string.no_residences);

        builder.setCustomTitle(titleView);
        builder
            .setMessage(R.string.you_are_not_linked_to_any_residence_please_contact_us);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancel is reported to a listening activity as BUTTON_NEGATIVE, so the back
                // press and the cancel button reach it the same way.
                if (activity instanceof DialogInterface.OnClickListener) {
                    ((DialogInterface.OnClickListener) activity).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (activity instanceof DialogInterface.OnClickListener) {
                    ((DialogInterface.OnClickListener) activity).onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });

        builder.setPositiveButton(R.string.contact, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity is told first, and then the email is sent whether or not the
                // activity listens.
                if (activity instanceof DialogInterface.OnClickListener) {
                    ((DialogInterface.OnClickListener) activity).onClick(dialog, which);
                }
                AppUtils.sendEmail(activity, to, subject, body);
            }
        });
        builder.show();
    }

    public static boolean removeSelectedResidence(Context context) {
        Session session =
            SmartBuildingApplication.getInstance(context).getDataStore();
        UserResponse user = session.getCached(UserResponse.class);
        List<ResidenceResponseObject> residences = user.getUser().getResidences();
        String residenceId = session.getResidenceId();
        if (TextUtils.isEmpty(residenceId) && !residences.isEmpty()) {
            residenceId = residences.get(0).getId(); // none chosen yet: the first is the selected one
        }
        ResidenceResponseObject selectedUserResidence = null;
        // There is no break, so with duplicate ids the last match is the one removed.
        for (ResidenceResponseObject residence : residences) {
            if (residenceId.equals(residence.getId())) {
                selectedUserResidence = residence;
            }
        }
        // The updated user is saved back to the session so the removal persists in the cached
        // UserResponse.
        if (selectedUserResidence != null) {
            user.getUser().getResidences().remove(selectedUserResidence);
            session.save(user);
        }
        boolean hasMoreResidences = !residences.isEmpty();
        // If residences remain, the first becomes selected through setSelectedResidence, which
        // also clears cached responses and notifies. The result is true only when a residence was
        // removed and at least one is left.
        if (hasMoreResidences) {
            setSelectedResidence(context, residences.get(0).getId());
        }
        return selectedUserResidence != null && !residences.isEmpty();
    }

}
