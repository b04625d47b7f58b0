/*
 * Tests ContactsSettingActivity. The Block Users label counts blocked friends. BlockUsersActivity
 * lists them and unblocks them, and its result makes the settings screen refresh the count. Two
 * switches are written to the party on the server: sw_btn1 as allowOthersToAdd and sw_btn as
 * autoAddFriends. The request helper sends a friend request from FriendRequestActivity, so the
 * tests can see how each setting changes the reply.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.smart.smarthub.R;
import com.smart.smarthub.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsSettingActivityTest extends FriendsAppTest {

    @Test
    public void blockedUsersAreCountedListedAndUnblocked() throws Exception {
        User me = user("81400031", "Lea26", false), friend = user("81400032", "Max26", false);
        befriend(me, friend);
        // Blocks the friend on the server before logging in, using the friend's relation id and
        // this user's session.
        http("POST", "api/ec/relation/v1/relationFriends/update/" + friend.id + ".htm", "isBlock=Y&remarks=", sid(me));
        login(me.phone, "123456");
        ContactsSettingActivity settings = start(ContactsSettingActivity.class);
        // The count loads asynchronously and is shown in parentheses in the label.
        waitUntil(() -> "Block Users(1)".equals(text(settings, R.id.tv_block_users)));

        click(settings, R.id.tv_block_users);
        Intent intent = nextStarted(BlockUsersActivity.class);
        BlockUsersActivity blocked = follow(intent);
        RecyclerView list = blocked.findViewById(R.id.rv_content);
        waitUntil(() -> adapter(list).getData().size() == 1);
        assertEquals("Max26", text(row(list, 0), R.id.tv_name));
        row(list, 0).findViewById(R.id.tv_unblock).performClick();
        waitUntil(() -> adapter(list).getData().isEmpty());
        // Hands the blocked list's result back to the settings screen, as if returning from it.
        // That result makes the screen fetch the count again.
        shadowOf(settings).receiveResult(intent, shadowOf(blocked).getResultCode(), null);
        waitUntil(() -> "Block Users(0)".equals(text(settings, R.id.tv_block_users)));
        // The unblocked friend is still in the Friends group, so unblocking does not remove the
        // friendship.
        assertNotNull(contact(tab(intercom(), 0), "Friends", "Max26"));
    }

    @Test
    public void switchesDecideWhetherARequestIsRefusedOrMadeAFriendAtOnce() throws Exception {
        User shy = user("81400033", "Ned26", false), open = user("81400034", "Ola26", false), asker = user("81400035", "Pia26", false);
        login(shy.phone, "123456");
        SwitchButton allow = start(ContactsSettingActivity.class).findViewById(R.id.sw_btn1);
        // Allowing others to add is on by default, so the click turns it off. The server's field
        // is then polled until it reads N.
        assertTrue(allow.isChecked());
        allow.performClick();
        waitUntil(() -> "N".equals(http("GET", "api/biz/ou/v1/partys/get.htm", null, sid(shy)).getAsJsonObject("partyView").get("allowOthersToAdd").getAsString()));
        login(open.phone, "123456");
        SwitchButton auto = start(ContactsSettingActivity.class).findViewById(R.id.sw_btn);
        // Auto-add is off by default, so the click turns it on.
        assertFalse(auto.isChecked());
        auto.performClick();
        waitUntil(() -> "Y".equals(http("GET", "api/biz/ou/v1/partys/get.htm", null, sid(open)).getAsJsonObject("partyView").get("autoAddFriends").getAsString()));

        login(asker.phone, "123456");
        // The first request is refused outright. The second one makes the users friends at once,
        // with no acceptance step.
        request(shy);
        waitUntil(() -> "This user does not accept friend requests".equals(ShadowToast.getTextOfLatestToast()));
        request(open);
        waitUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(contact(tab(intercom(), 0), "Friends", "Ola26"));
    }

    @Test
    public void switchesShowTheSavedSettings() throws Exception {
        User me = user("81400036", "Quy26", false);
        // Saves the settings on the server before login, so the switches must show stored values,
        // not defaults.
        http("POST", "api/biz/ou/v1/partys/update.htm", "allowOthersToAdd=N&autoAddFriends=Y", sid(me));
        login(me.phone, "123456");
        ContactsSettingActivity settings = start(ContactsSettingActivity.class);
        waitUntil(() -> ((SwitchButton) settings.findViewById(R.id.sw_btn)).isChecked());
        assertFalse(((SwitchButton) settings.findViewById(R.id.sw_btn1)).isChecked());
    }

    private static void request(User to) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendRequestActivity.class);
        intent.putExtra("id", to.id);
        intent.putExtra("name", to.nick);
        FriendRequestActivity request = start(FriendRequestActivity.class, intent);
        type(request, R.id.et_msg, "Hello");
        // The top bar's right view acts as the send button.
        request.getTopBar().getRightView().performClick();
    }
}
