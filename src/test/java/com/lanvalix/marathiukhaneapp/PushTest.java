/*
 * Calls MyFirebaseMessagingService's callbacks directly, as the messaging host would, and then
 * idles the main looper. LocalBroadcastManager delivers its broadcasts through a main-thread
 * handler, so nothing reaches the screens before the looper idles. Toast counts and log entries
 * show which screen reacted: a dashboard covered by open has been paused and stopped and must stay
 * quiet. The singleton reset before each test keeps receivers that earlier tests left registered
 * from adding toasts or logs.
 */
package com.lanvalix.marathiukhaneapp;

import static com.lanvalix.marathiukhaneapp.ReadingScreenTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.lanvalix.marathiukhaneapp.service.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The messaging service, called as the Firebase Cloud Messaging host would, and the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * setupService creates the service and runs its onCreate.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    /** Screens of earlier tests were never paused: drop their registrations with the singleton. */
    @Before
    public void forgetEarlierTestsReceivers() throws Exception {
        // mInstance is the private static field that getInstance fills lazily; setting it to null
        // makes the next call build a manager with no receivers.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static List<String> regIdLogs() {
        List<String> messages = new ArrayList<>();
        // Keeps only the messages logged under this exact tag string, including its trailing ": ".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Firebase Reg Id: ")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void push(String text) {
        Bundle data = new Bundle();
        data.putString("message", text);
        service.onMessageReceived(new RemoteMessage(data));
        // Runs the delivery that sendBroadcast queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMessageShowsOneToastOnTheScreenInFront() {
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        push("नमस्कार");
        assertEquals("Push notification: नमस्कार", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        open(dashboard, R.id.llSaptpadi);
        push("नमस्कार");
        // The covered dashboard no longer reacts, so the second push adds just one toast, making
        // two in total.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aNewTokenIsStoredAndLoggedByTheScreenInFront() {
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        // A first start with no stored "regId" logs the not-received text.
        assertEquals(List.of("Firebase Reg Id is not received yet!"), regIdLogs());

        open(dashboard, R.id.llSaptpadi);
        // Clears earlier logs, so only what the new token causes is counted.
        ShadowLog.clear();
        service.onNewToken("tok-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tok-1", RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));
        assertEquals(List.of("tok-1"), regIdLogs());

        ShadowLog.clear();
        // A new dashboard is expected to read the stored token at start and log it.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertTrue(regIdLogs().contains("tok-1"));
    }
}
