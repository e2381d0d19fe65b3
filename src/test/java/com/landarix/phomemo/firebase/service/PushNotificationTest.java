/*
 * Feeds hand-built messaging intents to PhoFirebaseMessagingService through Robolectric's service
 * controller and reads what the shadowed NotificationManager holds afterwards. A shown
 * notification's saved content intent starts NotificationDispatcherActivity. That activity turns
 * the push's jumpUrl into an ACTION_VIEW start and reports an AdClick event through
 * SensorsCollector. The three cases cover one tapped push, two pushes shown side by side that each
 * keep their own extras, and the inputs that show or open nothing. A plain AppCompatActivity is
 * set up before any push that must appear, because the third case shows that with no started
 * screen nothing is shown.
 */
package com.landarix.phomemo.firebase.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.landarix.phomemo.view.activity.NotificationDispatcherActivity;
import com.landarix.sensors.SensorsCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A push arriving while a screen of the app is started: the messaging service shows it, and tapping it opens the
 * dispatcher, which reports the click and opens the push's link through the banner navigator.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void tappedPushOpensItsLinkAndIsTracked() throws Exception {
        // The collector is started before the push arrives, so the click the dispatcher reports
        // later is among what received() looks through.
        SensorsCollector.start();
        // This started screen is what lets the service show the push at all.
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        // The gcm.notification keys form the message's notification part; linkType and jumpUrl
        // travel as data and become the dispatcher's link.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender-1")
                .putExtra("google.message_id", "msg-7")
                .putExtra("gcm.notification.title", "Paper sale")
                .putExtra("gcm.notification.body", "Rolls -20%")
                .putExtra("linkType", "1")
                .putExtra("jumpUrl", "https://shop.example/paper");
        // startCommand hands the intent to the service as though it were a start request, with
        // flags 0 and start id 1.
        Robolectric.buildService(PhoFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Paper sale", shadowOf(shown.get(0)).getContentTitle().toString());
        // The saved intent is what the system would send when the notification is tapped; here it
        // names the dispatcher.
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationDispatcherActivity.class.getName(), tapped.getComponent().getClassName());

        NotificationDispatcherActivity dispatcher = Robolectric.buildActivity(NotificationDispatcherActivity.class, tapped).setup().get();
        // The dispatcher's first start is the view intent for the push's jumpUrl.
        Intent opened = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/paper", opened.getDataString());
        // The click is found by its event name and an ad_id equal to the push's message id, msg-7.
        JsonObject click = SensorsCollector.received("AdClick", "ad_id", "msg-7");
        assertNotNull("the push's click was reported", click);
    }

    @Test
    public void theOlderOfTwoShownPushesOpensItsOwnLink() {
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        for (String n : new String[] {"1", "2"}) {
            Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                    .putExtra("google.message_id", "msg-" + n)
                    .putExtra("gcm.notification.title", "Sale " + n)
                    .putExtra("gcm.notification.body", "Rolls")
                    .putExtra("linkType", "1")
                    .putExtra("jumpUrl", "https://shop.example/" + n);
            Robolectric.buildService(PhoFirebaseMessagingService.class, push).create().startCommand(0, 1);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two entries mean the second push was added beside the first instead of replacing it.
        assertEquals(2, shadowOf(manager).size());
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            // The notification is matched by its title, so the check does not depend on the order
            // the manager lists them in.
            if (!"Sale 1".equals(shadowOf(shown).getContentTitle().toString())) continue;
            // what the dispatcher reads when this notification is tapped
            Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals("https://shop.example/1", tapped.getStringExtra("jumpUrl"));
            assertEquals("msg-1", tapped.getStringExtra("google.message_id"));
            return;
        }
        // This is reached only when no notification titled Sale 1 was found.
        throw new AssertionError("the first push was not shown");
    }

    @Test
    public void pushesShowOnlyInFrontWithANotificationPartAndOneWithoutLinkOpensNothing() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("google.message_id", "msg-8")
                .putExtra("gcm.notification.title", "News")
                .putExtra("gcm.notification.body", "No link");
        Robolectric.buildService(PhoFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // No activity has been set up yet in this test, so the push is not shown.
        assertEquals("no screen of the app is started", 0, shadowOf(manager).size());

        Robolectric.buildActivity(AppCompatActivity.class).setup();
        Intent dataOnly = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("linkType", "1").putExtra("jumpUrl", "https://shop.example");
        Robolectric.buildService(PhoFirebaseMessagingService.class, dataOnly).create().startCommand(0, 1);
        // This message has link data but no gcm.notification keys, so no notification is made.
        assertEquals("a message without a notification part", 0, shadowOf(manager).size());

        // putExtra changes and returns the same push intent, which still has no linkType or
        // jumpUrl.
        Robolectric.buildService(PhoFirebaseMessagingService.class, push.putExtra("topic", "news")).create().startCommand(0, 1);
        assertEquals(1, shadowOf(manager).size());
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        NotificationDispatcherActivity dispatcher = Robolectric.buildActivity(NotificationDispatcherActivity.class, tapped).setup().get();
        // With no link to open, the dispatcher finishes at once and starts nothing.
        assertTrue(dispatcher.isFinishing());
        assertNull(shadowOf(dispatcher).getNextStartedActivity());
    }
}
