/*
 * Drives the app's messaging service the way the push platform would. Each test builds the service
 * with Robolectric and feeds it a data message or a new token, then checks what the app did. A
 * background push must post a notification whose tap opens the matching list. A foreground push
 * must open the list directly, with nothing posted. A push for another building must switch to
 * that building. A token must reach the server once someone is signed in. The push helper runs
 * delivery on its own thread and rethrows any failure on the test thread, so a crash inside the
 * service fails the test.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.messaging.RemoteMessage;
import com.midanor.Building.R;
import com.midanor.building.fragment.ViewModelDialogFragment;
import com.midanor.building.model.BuildingResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The push jobs (notes/ui.md 1.6, J34-J36): Firebase's part is the test's, it creates the service and hands it messages and tokens. */
public class PushJobsTest extends AppTest {

    /**
     * Each test stands for a new process: Android creates the manifest's providers as it starts (Robolectric only on
     * first use; here ProcessLifecycleOwner's, which tells the app whether it is in the foreground).
     */
    @Before
    public void startProcess() {
        // Runs before any activity starts, so the lifecycle owner sees the first activity of the
        // test; the foreground and background assertions below depend on that state.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /** ProcessLifecycleOwner outlives the test here (a process would end): after the activities close, its delayed stop runs. */
    @After
    @Override
    public void stopServer() {
        // The server stops first; only then is the main looper advanced.
        super.stopServer();
        // One second of main-looper time lets pending delayed work run now, inside this test,
        // instead of spilling into the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A data message as FCM delivers it to the app's service: on a worker thread, waited for. */
    private void push(String residenceId, String buildingId, String type, String id) throws InterruptedException {
        // The keys mirror a real data message: residence and building ids plus an action JSON
        // object. For type "visitors" and id "7", the title becomes "New visitors", which the
        // background test reads back as the notification text.
        Bundle data = new Bundle();
        data.putString("residenceId", residenceId);
        data.putString("buildingId", buildingId);
        data.putString("action", "{\"type\":\"" + type + "\",\"title\":\"New " + type + "\",\"id\":\"" + id + "\",\"iconUrl\":\"\"}");
        // A fresh service is set up for every push.
        SmartBuildingMessagingService service = Robolectric.setupService(SmartBuildingMessagingService.class);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Without the handler below, an exception on this thread would not fail the test; the
        // handler stores it, and join makes sure the call has ended before the stored failure is
        // read.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        worker.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
        worker.start();
        worker.join();
        // The failure is rethrown as an AssertionError carrying the service's exception as its
        // cause.
        if (failure.get() != null) {
            throw new AssertionError("onMessageReceived failed", failure.get());
        }
    }

    /** Signs in, leaves the app; background pushes come, the last one's notification's tap must open its list. */
    private void backgroundPushTapOpens(String type, String id, Class<? extends android.app.Activity> list, boolean newProcess) throws Exception {
        // Signing in starts the app in the foreground, so the assertion after it checks that the
        // lifecycle tracking works.
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        SmartBuildingApplication application = SmartBuildingApplication.getInstance(app);
        assertTrue(application.isInForeground());
        main.onBackPressed(); // the user leaves the app
        // The state flips only after the activity has stopped, so the test polls instead of
        // asserting right away.
        waitUntil("app in background", () -> !application.isInForeground());
        if (newProcess) {
            // With memory cleared, the notification tap must rebuild what it needs from storage
            // alone.
            application.getDataStore().clearMemory(); // Android ended the process: only the stored session is left
        }

        // This notification stays posted under its own id, so the lookup below must single out the
        // last push's notification.
        push("r-101", "b-1", "documents", "5"); // an earlier notification, left unopened
        // push rethrows any failure, so this line also proves that an action without an id does
        // not crash the service.
        push("r-101", "b-1", "documents", ""); // no id: nothing is posted
        push("r-101", "b-1", type, id);
        // The notification id is the action id parsed as a number, for example "7" gives
        // notification 7, so ids in these tests must be numeric.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(Integer.parseInt(id));
        assertEquals("New " + type, shadowOf(notification).getContentText());
        // Sending the content intent stands for the user's tap.
        notification.contentIntent.send();
        waitFor(list);
    }

    @Test
    public void j34BackgroundPushShowsNotificationWhoseTapOpensTheList() throws Exception {
        // Same process: the session is still in memory when the tap arrives.
        backgroundPushTapOpens("visitors", "7", VisitorsActivity.class, false);
    }

    @Test
    public void j34PushToAnEndedProcessShowsNotificationWhoseTapOpensTheList() throws Exception {
        // Memory cleared, so this case checks the path where the process had ended.
        backgroundPushTapOpens("deliveries", "77", DeliveriesActivity.class, true);
    }

    @Test
    public void j35ForegroundPushOpensTheList() throws Exception {
        signIn(ANA, ANA_PASSWORD);
        // With the app in the foreground, the push must bring up the list by itself.
        push("r-101", "b-1", "deliveries", "8");
        waitFor(DeliveriesActivity.class);
        // A null here shows that no notification was posted under the action id 8.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(8));
    }

    @Test
    public void j35PushForAnotherBuildingSwitchesToIt() throws Exception {
        signIn(ANA, ANA_PASSWORD);
        // An empty residence id with building "b-2" means the app must find the unit from the
        // building id alone.
        push("", "b-2", "announcements", "an-lockers");
        // The checks run in order, so the text is read only once the front screen is the main
        // screen and the residence number view exists.
        waitUntil("home of unit 12B", () -> front() instanceof MainActivity && front().findViewById(R.id.residenceNumber) != null
                && "12B".equals(((TextView) front().findViewById(R.id.residenceNumber)).getText().toString()));
        MainActivity main = (MainActivity) front();
        Session session = SmartBuildingApplication.getInstance(app).getDataStore();
        // The cached building must now be the pushed one, not the signed-in default.
        assertEquals("b-2", session.getCached(BuildingResponse.class).getBuilding().getId());
        // The announcement named by the push must open in a dialog on the switched home screen.
        assertTrue(texts(waitForDialog(main, ViewModelDialogFragment.class).getView()).contains("Parcel lockers are here"));
    }

    @Test
    public void j36TokenReachesTheServerOnceSignedIn() {
        SmartBuildingMessagingService service = Robolectric.setupService(SmartBuildingMessagingService.class);
        // The service is set up and given a token before any sign-in.
        service.onNewToken("token-1"); // nobody signed in: kept until the sign-in
        signIn(ANA, ANA_PASSWORD);
        // The token kept from before the sign-in must be sent once the user is signed in.
        waitUntil("token-1 registered", () -> "token-1".equals(server.registeredDeviceToken("u-100")));

        // A later token replaces the registered one while the user stays signed in.
        service.onNewToken("token-2");
        waitUntil("token-2 registered", () -> "token-2".equals(server.registeredDeviceToken("u-100")));
    }
}
