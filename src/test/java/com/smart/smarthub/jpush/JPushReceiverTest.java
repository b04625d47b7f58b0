/*
 * Sends the push service's broadcasts to the application and checks what the app's receivers do
 * with them. An opened notification starts InOutActivity with "from_notify" set to true, whether
 * or not it carries extras. A custom message is posted as notification 1000, and its content
 * intent opens InOutActivity with the title copied over. A GCM broadcast prints its alert to
 * standard output, which the last test captures.
 */
package com.smart.smarthub.jpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.ui.activity.InOutActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push service's broadcasts as the app's receivers get them. */
public class JPushReceiverTest extends AppTest {

    @Test
    public void openedNotificationOpensTheInOutHistory() throws Exception {
        login("91234567", "123456");
        // Carries a notification id of 7 and a JSON extra naming a card. The started screen is
        // expected to go on to load records.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.EXTRA", "{\"card\":\"70\"}"));
        Intent opened = nextStarted(InOutActivity.class);
        assertTrue(opened.getBooleanExtra("from_notify", false));
        InOutActivity inOut = follow(opened);
        RecyclerView records = inOut.findViewById(R.id.rv_content);
        // The records list fills in after the screen starts, so the test polls for it instead of
        // asserting at once.
        waitUntil(() -> records.getChildCount() > 0);
    }

    @Test
    public void openedNotificationWithoutExtrasOpensInOut() throws Exception {
        // Has no ID and no EXTRA: the receiver must still open InOut when both extras are absent.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        assertTrue(nextStarted(InOutActivity.class).getBooleanExtra("from_notify", false));
    }

    @Test
    public void customMessageBecomesANotificationThatOpensInOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.TITLE", "Main Gate").putExtra("cn.jpush.android.MESSAGE", "Card 100 200300 IN"));
        // Runs the receiver before the NotificationManager shadow is read.
        idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
        assertEquals("Main Gate", shadowOf(n).getContentTitle().toString());
        assertEquals("Card 100 200300 IN", shadowOf(n).getContentText().toString());
        // getSavedIntent unwraps the Intent held inside the notification's PendingIntent.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(InOutActivity.class.getName(), open.getComponent().getClassName());
        // The title travels on under the same key the broadcast used.
        assertEquals("Main Gate", open.getStringExtra("cn.jpush.android.TITLE"));
    }

    @Test
    public void gcmPushLogsItsAlert() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The new stream flushes on each write, so the receiver's println is in the buffer before
        // the assertion runs.
        System.setOut(new PrintStream(log, true));
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("alert", "Visitor at the gate"));
            idle();
        } finally {
            // Restored in finally so that a failing broadcast cannot leave System.out redirected
            // for later tests.
            System.setOut(out);
        }
        assertTrue(log.toString().contains("gcmpush onreceive::Visitor at the gate"));
    }
}
