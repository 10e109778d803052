/*
 * Turns Firebase data messages into app notifications. onMessageReceived reads an action JSON and
 * optional residence and building ids, decides whether the selected residence must change, and
 * passes an intent aimed at MainActivity to dispatchNotification. When no activity is visible,
 * that intent becomes a system notification; otherwise it is sent as a local broadcast.
 * NotificationReceiver, bound to the current activity, turns that broadcast into a residence
 * switch, a screen launch or refresh, or a hand-off to MainActivity. NotificationPayload is what
 * gets saved to the session when the notification has to outlive the current activity.
 */
package com.midanor.building;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.midanor.Building.R;
import com.midanor.building.callbacks.Refreshable;
import com.midanor.building.model.Action;
import com.midanor.building.model.Residence;
import com.midanor.building.model.ResidenceResponseObject;
import com.midanor.building.model.UserResponse;
import com.midanor.building.util.JsonUtils;
import com.midanor.building.util.ResidenceUtils;

import java.util.ArrayList;
import java.util.Map;

public class SmartBuildingMessagingService extends FirebaseMessagingService {
    // the fields are filled from the JSON keys of the "action" payload named in their annotations
    private static class NotificationData {
        @com.google.gson.annotations.SerializedName("type") String type;
        @com.google.gson.annotations.SerializedName("title") String title;
        @com.google.gson.annotations.SerializedName("id") String id;
        @com.google.gson.annotations.SerializedName("iconUrl") String iconUrl;
    }

    /**
     * Saved to the session by NotificationReceiver before it finishes the activities or restarts
     * MainActivity.
     */
    public static class NotificationPayload {
        final String id;
        final transient Intent intent; // kept in memory only: Gson cannot write an Intent

        public NotificationPayload(String id, Intent intent) {
            this.id = id;
            this.intent = intent;
        }
    }

    private final com.google.gson.Gson gson = JsonUtils.createGson();

    private void showSystemNotification(String id, String title, Intent intent) {
        // FLAG_ONE_SHOT lets the notification's tap fire the intent only once; a null id hashes to
        // request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                java.util.Objects.hashCode(id), // one pending intent per id, so each notification keeps its own extras
                intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(getString(R.string.building));
        notificationBuilder.setContentText(title);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.default_notification_channel_name);
            // Creating a channel whose id already exists leaves its user settings unchanged, so
            // repeating the application's channel setup here only makes sure it exists.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Only numeric ids are posted, and a later message with the same id replaces the earlier
        // one. Values above Integer.MAX_VALUE up to 4294967295 wrap to negative ids. A missing or
        // empty id is not posted; parseUnsignedInt throws on values too large for 32 bits.
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            int notificationId = Integer.parseUnsignedInt(id);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    private void dispatchNotification(NotificationData data, String residenceId) {
        Intent intent = new Intent(this, MainActivity.class);
        // The local broadcast is matched by this action. The explicit MainActivity component is
        // what opens when the intent is started as an activity from a notification tap or from
        // deliverToActivity.
        intent.setAction("com.midanor.building.ACTION_NEW_NOTIFICATION");
        intent.putExtra("type", data.type);
        intent.putExtra("title", data.title);
        intent.putExtra("id", data.id);
        intent.putExtra("iconUrl", data.iconUrl);

        if (!TextUtils.isEmpty(residenceId)) {
            intent.putExtra("com.midanor.building.EXTRA_SWITCH_RESIDENCE_TO", residenceId);
        }
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TOP
        // removes activities above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // show system notification
        if (!SmartBuildingApplication.getInstance(this).isInForeground()) {
            showSystemNotification(data.id, data.title, intent);
        } else {
            // or publish the intent event to be handled by the current activity
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        String switchResidenceId = data.get("residenceId");
        // Missing ids become empty strings so the equals checks below never run on null.
        switchResidenceId = TextUtils.isEmpty(switchResidenceId) ? "" : switchResidenceId;
        String switchBuildingId = data.get("buildingId");
        switchBuildingId = TextUtils.isEmpty(switchBuildingId) ? "" : switchBuildingId;

        String action = data.get("action");
        if (TextUtils.isEmpty(action)) {
            return;
        }

        NotificationData notificationData = gson.fromJson(action, NotificationData.class);
        SmartBuildingApplication.getInstance(this).getDataStore().load(UserResponse.class); // a new process holds no user in memory yet
        Residence selectedResidence = ResidenceUtils.getSelectedResidence(this);
        // The switch logic runs only when the message's residence is not the selected one and its
        // building is not the selected building. If a building id is given, the first residence
        // found for it replaces the message's residence id; if no residence id remains, the
        // message is dropped. When either id matches, switchResidenceId becomes null and no switch
        // is asked for. For example, a message for residence 9 in the selected building B1 is
        // shown without a switch.
        if ((null == selectedResidence || !switchResidenceId.equals(selectedResidence.getId()))
                && !switchBuildingId.equals(ResidenceUtils.getSelectedBuildingId(this))) {
            if (!TextUtils.isEmpty(switchBuildingId)) {
                ArrayList<ResidenceResponseObject> residences = new ArrayList<>();
                ResidenceUtils.collectResidences(this, switchBuildingId, residences);
                if (!residences.isEmpty()) {
                    ResidenceResponseObject residenceFromTheBuilding = residences.get(0);
                    switchResidenceId = residenceFromTheBuilding.getId();
                }
            }

            if (TextUtils.isEmpty(switchResidenceId)) {
                return;
            }
        } else {
            switchResidenceId = null;
        }

        // A null or empty residence id adds no switch extra to the intent.
        dispatchNotification(notificationData, switchResidenceId);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        ResidenceUtils.registerDeviceToken(getApplicationContext(), token);
    }

    /**
     * Receives the foreground broadcasts from dispatchNotification on behalf of one activity and
     * uses that activity to finish, start or refresh screens.
     */
    public static class NotificationReceiver extends BroadcastReceiver {
        private final Activity activity;

        public NotificationReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Session dataStore = SmartBuildingApplication.getInstance(context).getDataStore();
            String switchResidenceTo = intent.getStringExtra("com.midanor.building.EXTRA_SWITCH_RESIDENCE_TO");
            String type = intent.getStringExtra("type");
            String title = intent.getStringExtra("title");
            String id = intent.getStringExtra("id");
            String iconUrl = intent.getStringExtra("iconUrl");
            SmartBuildingMessagingService.NotificationPayload notification = new SmartBuildingMessagingService.NotificationPayload(id, intent);

            // A broadcast without a type is ignored, even one that asks for a residence switch.
            if (TextUtils.isEmpty(type)) {
                return;
            }

            // switch the residence first if needed
            if (!TextUtils.isEmpty(switchResidenceTo) && !switchResidenceTo.equals(dataStore.getResidenceId())) {
                dataStore.save(notification);
                activity.finishAffinity();
                ResidenceUtils.setSelectedResidence(activity, switchResidenceTo);
                return;
            }

            Action action = new Action();
            action.setTitle(title);
            action.setIconUrl(iconUrl);
            // then open the appropriate activity
            switch (type) {
                case "announcements":
                    action.setType(Action.Type.ANNOUNCEMENT);
                    break;
                case "deliveries":
                    action.setType(Action.Type.DELIVERIES);
                    launchActivity(context, DeliveriesActivity.class, action);
                    return;
                case "visitors":
                    action.setType(Action.Type.VISITORS);
                    launchActivity(context, VisitorsActivity.class, action);
                    return;
                case "workOrders":
                    action.setType(Action.Type.WORK_ORDERS);
                    launchActivity(context, WorkOrdersActivity.class, action);
                    return;
                case "bookings":
                    action.setType(Action.Type.BOOKINGS);
                    launchActivity(context, BookingsActivity.class, action);
                    return;
                case "documents":
                    action.setType(Action.Type.DOCUMENTS);
                    launchActivity(context, DocumentsActivity.class, action);
                    return;
                default:
                    return;
            }

            deliverToActivity(dataStore, intent, notification);
        }

        private void launchActivity(Context context, Class<?> cls, Action action) {
            // This needs an exact class match. When the target screen is already current, it is
            // refreshed if it implements Refreshable and otherwise left as is, instead of starting
            // a second copy.
            if (activity.getClass() == cls) {
                if (activity instanceof Refreshable) {
                    ((Refreshable) activity).refresh();
                }
            } else {
                Intent intent = new Intent(context, cls);
                intent.putExtra("INTENT_EXTRA_ACTION", action);
                activity.startActivity(intent);
            }
        }

        private void deliverToActivity(Session dataStore, Intent intent, NotificationPayload notification) {
            // MainActivity gets the payload directly. Any other activity saves it to the session
            // and starts the received intent, which names MainActivity and carries CLEAR_TOP from
            // dispatchNotification.
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.handleNotification(notification);
            } else {
                dataStore.save(notification);
                activity.startActivity(intent);
            }
        }
    }
}
