/*
 * Drives the SOS screens under Robolectric: the main screen with its GPS switch, the
 * emergency-contact list that sends the alert, and the add-contact list. Each flow ends with
 * checks in the chat screen and in the chat client's conversation. Accounts and friendships are
 * set up directly over HTTP with call, ok, newUser and befriend, then the test logs in through the
 * app. gps shapes the location service before the SOS button is pressed, loaded waits out the
 * screen's request dialogs, and sendTo with lastInChat sends from a contact row and reads the
 * result.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SOSActivityTest extends AppTest {
    /** A request (GET when form is null) that the server stand-in must answer with statusCode 200. */
    public static JsonObject call(String sid, String path, String form) throws Exception {
        // The form doubles as method switch and body: null means GET, otherwise it is posted. The
        // session id identifies the caller.
        return ok(http(form == null ? "GET" : "POST", path, form, sid));
    }

    static JsonObject ok(JsonObject answer) {
        // The whole answer is the failure message, so a refused call shows the server's body.
        assertEquals(answer.toString(), "200", answer.get("statusCode").getAsString());
        return answer;
    }

    /** Registers a user with password 123456; returns its session id and user id. */
    public static String[] newUser(String phone, String name) throws Exception {
        // The e-mail is left empty. The answer carries the session id at "sid" and the user id
        // inside "partyView", returned as {sid, id} for call and befriend.
        JsonObject u = ok(register(phone, name, ""));
        return new String[]{u.get("sid").getAsString(), u.getAsJsonObject("partyView").get("id").getAsString()};
    }

    /** Makes b a friend of a (request and acceptance), named as given in a's list; sos adds b as a's emergency contact. */
    static void befriend(String[] a, String[] b, String name, boolean sos) throws Exception {
        // a sends the request naming b by id with a label, then b completes it naming a. Both
        // calls must succeed before the optional addSos makes b an emergency contact of a.
        call(a[0], "api/ec/relation/v1/relationFriends/add.htm", "requestPartyId=" + b[1] + "&lableName=" + name);
        call(b[0], "api/ec/relation/v1/relationFriends/complete.htm", "id=" + a[1]);
        if (sos) call(a[0], "api/ec/relation/v1/relationFriends/addSos.htm", "friendId=" + b[1]);
    }

    static ShadowLocationManager gps(Context context, boolean permitted) {
        // Permission is only ever granted, never revoked, so once a test passes true, later calls
        // with false cannot take it away.
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // The GPS provider is always switched on here; a test that needs it off turns it off on
        // the returned shadow.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return gps;
    }

    /** Waits until no request of the screen is pending (its wait dialog is gone). */
    static void loaded() throws Exception {
        // Every dialog shown so far must be closed, not just the latest, so any dialog left open
        // keeps this waiting.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Taps the contact row and sends from the dialog; returns what the contact's chat shows last. */
    static String sendTo(SOSECActivity sosec, int row, String phone, String name) throws Exception {
        ((RecyclerView) sosec.findViewById(R.id.rv_content)).getChildAt(row).performClick();
        // A row tap opens the send dialog; idling lets it show, so the latest dialog is the one
        // checked.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("SOS Testing", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Sending must close the dialog. The message is then read from the chat screen rather than
        // from this one.
        dialog.findViewById(R.id.tv_send).performClick();
        idle();
        assertFalse(dialog.isShowing());
        return lastInChat(phone, name);
    }

    /** What the signed-in user's chat with this contact shows last. */
    static String lastInChat(String phone, String name) {
        // Opens the chat with the contact's phone as userId, the key of the conversation, plus the
        // display name.
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatImuiActivity.class)
                .putExtra("userId", phone).putExtra("name", name);
        RecyclerView messages = (RecyclerView) start(ChatImuiActivity.class, chat).findViewById(R.id.rv_content);
        // Reads the last row laid out in the message list, so the final message must be on screen.
        return text(messages.getChildAt(messages.getChildCount() - 1), R.id.tv_content);
    }

    @Test
    public void sosSendsTheLocationAndAnAddedContactGetsItInChat() throws Exception {
        String[] me = newUser("81320001", "Sam");
        // The friend is not yet an emergency contact, so the list starts at 0.
        befriend(me, newUser("81320003", "Frank"), "Frank", false);
        login("81320001", "123456");
        SOSActivity sos = start(SOSActivity.class);
        loaded();
        final SwitchButton toggle = (SwitchButton) sos.findViewById(R.id.toggleButton);
        // A new account starts with the switch off. Turning it on is sent to the server, which
        // answers "success".
        assertFalse(toggle.isChecked());
        toggle.performClick();
        waitUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(1.3);
        here.setLongitude(103.8);
        // With permission granted, the provider on and a last known position set, the SOS button
        // can read the position at once.
        gps(sos, true).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(sos, R.id.imageView2);
        Intent next = nextStarted(SOSECActivity.class);
        // The alert text is "SOS:" followed by latitude and longitude separated by a space, here
        // 1.3 and 103.8 from the position set above.
        assertEquals("SOS:1.3 103.8", next.getStringExtra("test"));
        assertEquals("Upload GPS success", ShadowToast.getTextOfLatestToast());

        // Built through a controller so it can be paused and resumed, which reloads the list.
        ActivityController<SOSECActivity> sosec = Robolectric.buildActivity(SOSECActivity.class, next).setup();
        final TextView count = (TextView) sosec.get().findViewById(R.id.tv_count);
        waitUntil(() -> "Emergency Contacts (0 / 5)".equals(count.getText().toString()));
        click(sosec.get(), R.id.fl_add);
        AddNewContactActivity add = follow(nextStarted(AddNewContactActivity.class));
        final RecyclerView friends = (RecyclerView) add.findViewById(R.id.rv_content);
        waitUntil(() -> friends.getChildCount() == 1);
        assertEquals("Frank", text(friends.getChildAt(0), R.id.tv_name));
        friends.getChildAt(0).findViewById(R.id.tv_add).performClick();
        idle();
        add.finish();
        // Back on the list, which loads again on resume: again until the added contact has reached the server.
        waitUntil(() -> {
            // Each round pauses and resumes to trigger the reload, repeating until the add request
            // has reached the server and the count reads 1 of 5.
            sosec.pause().resume();
            idle();
            return "Emergency Contacts (1 / 5)".equals(count.getText().toString());
        });

        // Row 0 is the newly added contact, and their chat shows the SOS text built from the
        // position.
        assertEquals("SOS:1.3 103.8", sendTo(sosec.get(), 0, "81320003", "Frank"));
        // The chat client's conversation keyed by the contact's phone holds the message, sent from
        // this account's phone.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("81320003").getLastMessage();
        assertEquals("81320001", sent.getFrom());

        final SwitchButton mirrored = (SwitchButton) start(SOSActivity.class).findViewById(R.id.toggleButton);
        // A fresh SOS screen reads the switch state from the server, so it shows on after the
        // earlier toggle.
        waitUntil(mirrored::isChecked);

        // Frank, signed in on the same app, finds the SOS in his chat with Sam.
        login("81320003", "123456");
        // From the other account the conversation is keyed by the sender's phone, and its last
        // message is the same SOS text.
        assertEquals("SOS:1.3 103.8", lastInChat("81320001", "Sam"));
    }

    @Test
    public void aSnapIsSentAsAnImage() throws Exception {
        String[] me = newUser("81320011", "Sam");
        // Passing sos as true makes the friend an emergency contact at once, so the list below has
        // one row.
        befriend(me, newUser("81320012", "Fay"), "Fay", true);
        login("81320011", "123456");
        SOSActivity sos = start(SOSActivity.class);
        click(sos, R.id.btn_snap);
        Intent camera = shadowOf(sos).getNextStartedActivityForResult().intent;
        // The snap button starts the camera for a result, with an output Uri for the picture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = sos.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        // A null result is enough because the picture is already at the output Uri.
        shadowOf(sos).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        Intent next = nextStarted(SOSECActivity.class);
        // The next screen gets the picture's path in "file", and its bytes must match what the
        // camera wrote.
        File photo = new File(next.getStringExtra("file"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(photo.toPath()));

        SOSECActivity sosec = follow(next);
        final RecyclerView contacts = (RecyclerView) sosec.findViewById(R.id.rv_content);
        waitUntil(() -> contacts.getChildCount() == 1);
        // An image shows in chat as "[Image]", and the sent message's local path is the same file.
        assertEquals("[Image]", sendTo(sosec, 0, "81320012", "Fay"));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("81320012").getLastMessage();
        assertEquals(photo.getAbsolutePath(), ((EMImageMessageBody) sent.getBody()).getLocalUrl());
    }

    @Test
    public void atMostFiveContactsAndADeletedOneLeavesTheList() throws Exception {
        String[] me = newUser("81320021", "Sam");
        // Friends 81320022 to 81320027 are labelled F2 to F7. Only i up to 6 becomes an emergency
        // contact, so five fill the list and F7 stays a friend only.
        for (int i = 2; i <= 7; i++) befriend(me, newUser("8132002" + i, "F" + i), "F" + i, i <= 6);
        login("81320021", "123456");
        SOSActivity sos = start(SOSActivity.class);
        click(sos, R.id.btn_test_sos);
        Intent next = nextStarted(SOSECActivity.class);
        // Without a position, the alert text is "test sos".
        assertEquals("test sos", next.getStringExtra("test"));
        ActivityController<SOSECActivity> sosec = Robolectric.buildActivity(SOSECActivity.class, next).setup();
        final TextView count = (TextView) sosec.get().findViewById(R.id.tv_count);
        final RecyclerView contacts = (RecyclerView) sosec.get().findViewById(R.id.rv_content);
        waitUntil(() -> "Emergency Contacts (5 / 5)".equals(count.getText().toString()));

        click(sosec.get(), R.id.fl_add);
        AddNewContactActivity add = follow(nextStarted(AddNewContactActivity.class));
        final RecyclerView friends = (RecyclerView) add.findViewById(R.id.rv_content);
        // All six friends are listed; tapping the sixth would add a sixth contact and is refused
        // with the limit toast.
        waitUntil(() -> friends.getChildCount() == 6);
        friends.getChildAt(5).findViewById(R.id.tv_add).performClick();
        waitUntil(() -> "At most 5 emergency contacts".equals(ShadowToast.getTextOfLatestToast()));

        String first = text(contacts.getChildAt(0), R.id.tv_name);
        // Deleting row 0 removes it at once. The pause and resume then reload the list from the
        // server, which must show 4 of 5.
        contacts.getChildAt(0).findViewById(R.id.iv_del).performClick();
        waitUntil(() -> contacts.getChildCount() == 4);
        sosec.pause().resume();
        waitUntil(() -> "Emergency Contacts (4 / 5)".equals(count.getText().toString()));
        assertFalse(first.equals(text(contacts.getChildAt(0), R.id.tv_name)));
        // Row 0 is then expected to be F3, phone 81320023, and the test text reaches its chat.
        assertEquals("test sos", sendTo(sosec.get(), 0, "81320023", "F3"));
    }

    @Test
    public void sosWithTheSwitchOffAsksToTurnItOn() throws Exception {
        newUser("81320031", "Sam");
        login("81320031", "123456");
        SOSActivity sos = start(SOSActivity.class);
        // Waits for the switch state to load, so the click sees it off.
        loaded();
        click(sos, R.id.imageView2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the switch off, the SOS button asks to enable GPS. Confirming turns the switch on
        // and sends that to the server, and no SOS screen opens.
        assertEquals("Please enable gps ", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(((SwitchButton) sos.findViewById(R.id.toggleButton)).isChecked());
        waitUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noSosIsSentWithoutGpsPermissionOrAPosition() throws Exception {
        String[] me = newUser("81320041", "Sam");
        // Sets the account's gps flag over HTTP, so the switch loads checked and the three guards
        // below are reached.
        call(me[0], "api/biz/ou/v1/partys/update.htm", "gps=Y");
        login("81320041", "123456");
        SOSActivity sos = start(SOSActivity.class);
        final SwitchButton toggle = (SwitchButton) sos.findViewById(R.id.toggleButton);
        waitUntil(toggle::isChecked);

        // Provider off, so the first guard stops the SOS.
        gps(sos, false).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(sos, R.id.imageView2);
        assertEquals("Please turn on your GPS", ShadowToast.getTextOfLatestToast());
        // Provider back on, but permission is still missing, since every call so far passed false.
        gps(sos, false);
        click(sos, R.id.imageView2);
        assertEquals("Please allow location permissions", ShadowToast.getTextOfLatestToast());
        // Permission granted but no last known position, so the third guard asks to try later.
        // None of the three starts the contact list.
        gps(sos, true);
        click(sos, R.id.imageView2);
        assertEquals("In the location \nPlease try again later", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
