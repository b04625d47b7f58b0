/*
 * Covers the intercom contacts tab, using users and relations created through FriendsAppTest.
 * Groups come in the order Friends, Community, Phone Book. Tapping a friend opens a chat and adds
 * them to History, a neighbour can be asked or accepted, a long press opens the contact dialog,
 * and blocking from that dialog shows in the server's block list. Each test sets up relations
 * first and then logs in, so the lists reflect server state when intercom() opens.
 */
package com.smart.smarthub.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.net.entity.Level0Item;
import com.smart.smarthub.ui.dialog.HeadAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class IntercomActivityTest extends FriendsAppTest {

    @Test
    public void contactsGroupFriendsNeighboursAndLeadToChatRequestAndHistory() throws Exception {
        // me and the third user are verified in the community; friend is not.
        User me = user("81400001", "Ann22", true), friend = user("81400002", "Ben22", false);
        user("81400003", "Cal22", true);
        befriend(me, friend);
        login(me.phone, "123456");
        IntercomActivity intercom = intercom();
        RecyclerView contacts = tab(intercom, 0);
        Level0Item friends = (Level0Item) adapter(contacts).getData().get(0);
        assertEquals("Friends", friends.title);
        // The Friends header counts its members; here there is one.
        assertEquals("1", text(row(contacts, 0), R.id.tv_num));
        assertEquals("Community", ((Level0Item) adapter(contacts).getData().get(1)).title);
        assertEquals("Phone Book", ((Level0Item) adapter(contacts).getData().get(2)).title);

        // A header expands and collapses its group.
        View ben = contact(contacts, "Friends", "Ben22");
        assertTrue(friends.isExpanded());
        // A friend's row shows no operation button.
        assertEquals(View.GONE, ben.findViewById(R.id.tv_oper).getVisibility());
        row(contacts, 0).performClick();
        assertFalse(friends.isExpanded());
        // Collapsing removes the sub-items from the adapter's data, not just from view.
        assertFalse(adapter(contacts).getData().contains(friends.getSubItems().get(0)));

        // A friend's tap opens the chat with them, and they join History.
        tap(contacts, contact(contacts, "Friends", "Ben22"));
        Intent chat = nextStarted(ChatImuiActivity.class);
        assertEquals(friend.phone, chat.getStringExtra("userId"));
        assertEquals("Ben22", chat.getStringExtra("name"));
        RecyclerView history = tab(intercom, 1);
        // The friend just chatted with is first in History.
        assertEquals("Ben22", ((Friend) adapter(history).getData().get(0)).getNickName());

        // A neighbour who is not a friend yet can be asked.
        View cal = contact(contacts, "Community", "Cal22");
        assertEquals("add as friend", text(cal, R.id.tv_oper));
        tap(contacts, cal.findViewById(R.id.tv_oper));
        Intent request = nextStarted(FriendRequestActivity.class);
        assertEquals("Cal22", request.getStringExtra("name"));
    }

    @Test
    public void longPressOpensTheContactDialogButNotOnAGroupHeader() throws Exception {
        User me = user("81400008", "Ada22", false), friend = user("81400009", "Bo22", false);
        befriend(me, friend);
        login(me.phone, "123456");
        RecyclerView contacts = tab(intercom(), 0);
        assertTrue(contact(contacts, "Friends", "Bo22").performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HeadAlertDialog && dialog.isShowing());
        assertEquals("Bo22", text(dialog.findViewById(android.R.id.content), R.id.tv_title_name));
        // The phone line shows the +65 prefix before the user's phone number.
        assertEquals("Phone Call(+6581400009)", text(dialog.findViewById(android.R.id.content), R.id.tv_phone));
        dialog.dismiss();
        // A header row does not take the long press, so no new dialog appears and the latest
        // dialog is still the dismissed one.
        assertFalse(row(contacts, 0).performLongClick());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRequestIsAcceptedInPlaceAndAFriendBlockedFromTheDialog() throws Exception {
        User me = user("81400004", "Dan22", false), asker = user("81400005", "Eve22", false);
        // The asker only sends a request that nobody accepts, so me sees a row offering accept.
        http("POST", "api/ec/relation/v1/relationFriends/add.htm", "lableName=Dan&remarks=hi&requestPartyId=" + me.id, sid(asker));
        login(me.phone, "123456");
        RecyclerView contacts = tab(intercom(), 0);
        View eve = contact(contacts, "Community", "Eve22");
        assertEquals("accept", text(eve, R.id.tv_oper));
        tap(contacts, eve.findViewById(R.id.tv_oper));
        waitUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again on the same screen and now reads friends, with no reload.
        assertEquals("friends", text(contact(contacts, "Community", "Eve22"), R.id.tv_oper));

        // Opened again, the list has Eve among the friends; blocking her from the dialog reaches the server.
        contacts = tab(intercom(), 0);
        assertNull(contact(contacts, "Community", "Eve22"));
        contact(contacts, "Friends", "Eve22").performLongClick();
        idle();
        // Clearing the toast keeps the earlier "Success" from ending the block wait early.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.blacok_user).performClick();
        waitUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject blocked = http("GET", "api/ec/relation/v1/relationFriends/list.htm?isBlock=Y", null, sid(me));
        // The block list, fetched with me's session, must have the asker's party id as the
        // friendId of its first entry.
        assertEquals(asker.id, blocked.getAsJsonArray("data").get(0).getAsJsonObject().get("friendId").getAsString());
    }
}
