/*
 * Builds users and friendships through direct HTTP calls, then reads the intercom screen's
 * expandable contact lists. user registers and optionally verifies in a community, sid logs in
 * again for a session id, and befriend uses two sessions, first for the request and then for the
 * acceptance. intercom waits until the Contacts tab holds data, and contact expands a group header
 * before locating a member's row.
 */
package com.smart.smarthub.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.net.entity.Level0Item;

import java.util.List;

/** What the intercom, friends and chat tests share: users made on the server stand-in, and the contact lists. */
public abstract class FriendsAppTest extends AppTest {
    public static class User {
        public String phone, id, nick;
    }

    /** Registers a user as RegisterActivity does; with a community, verified in Lake Side Residences. */
    public static User user(String phone, String nick, boolean community) throws Exception {
        User u = new User();
        u.phone = phone;
        u.nick = nick;
        // The new user's id comes from partyView.id in the registration response; befriend and
        // friend requests send it as the party id.
        u.id = register(phone, nick, "x%40example.com").getAsJsonObject("partyView").get("id").getAsString();
        if (community) {
            http("POST", "api/ec/community/v1/communityUserAuthentications/add.htm",
                    "communityId=12&realyName=" + nick + "&unitNo=1&verificationCode=2468", sid(u));
        }
        return u;
    }

    /** a asks b to be friends (alias a gives: "B-" + b's nick) and b accepts, on the server. */
    public static void befriend(User a, User b) throws Exception {
        http("POST", "api/ec/relation/v1/relationFriends/add.htm", "lableName=B-" + b.nick + "&remarks=hi&requestPartyId=" + b.id, sid(a));
        // b accepts by sending a's id, so this call needs the request above to exist already.
        http("POST", "api/ec/relation/v1/relationFriends/complete.htm", "id=" + a.id, sid(b));
    }

    public static String sid(User u) throws Exception {
        // Logs in afresh on every call; the password sent is always the MD5 constant.
        return http("POST", "api/biz/ou/v1/partys/login.htm", "phone=" + u.phone + "&passWord=" + MD5, null).get("sid").getAsString();
    }

    /** The list of the intercom's tab (0 Contacts, 1 History). */
    public static RecyclerView tab(IntercomActivity intercom, int tab) {
        // fragments is indexed by tab, and each tab's list has the id rv_content.
        return intercom.fragments[tab].getView().findViewById(R.id.rv_content);
    }

    /** Opens the intercom as Home does and waits for the contact groups. */
    public static IntercomActivity intercom() throws Exception {
        IntercomActivity intercom = start(IntercomActivity.class);
        waitUntil(() -> !adapter(tab(intercom, 0)).getData().isEmpty());
        return intercom;
    }

    public static BaseQuickAdapter adapter(RecyclerView rv) {
        return (BaseQuickAdapter) rv.getAdapter();
    }

    /** The shown row of the item at this data index (scrolled to), or null. */
    public static View row(RecyclerView rv, int index) {
        if (index < 0) return null;
        // Adapter positions also count rows the data list does not hold, so the difference between
        // item count and data size is added: with one extra row and data index 2, the position is
        // 3.
        int position = index + (rv.getAdapter().getItemCount() - adapter(rv).getData().size());
        rv.scrollToPosition(position);
        // scrollToPosition takes effect only after the looper runs a layout pass; without idle the
        // holder lookup can find nothing.
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row of a contact (expanding its group first), or null when the group does not hold it. */
    public static View contact(RecyclerView rv, String group, String nick) {
        List<?> data = adapter(rv).getData();
        for (Object o : data) {
            if (!(o instanceof Level0Item) || !group.equals(((Level0Item) o).title)) continue;
            Level0Item item = (Level0Item) o;
            if (!item.isExpanded()) {
                // Expanding inserts the group's sub-items into the data list, so the indexOf below
                // is taken after the click.
                row(rv, data.indexOf(item)).performClick();
                idle();
            }
            for (Friend f : item.getSubItems()) {
                if (nick.equals(f.getNickName())) return row(rv, data.indexOf(f));
            }
            // Only the first header with a matching title is searched; a member missing from it
            // gives null.
            return null;
        }
        return null;
    }
}
