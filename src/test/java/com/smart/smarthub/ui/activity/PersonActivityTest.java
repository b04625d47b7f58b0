/*
 * Tests the friend profile screen, reached from the intercom contact list. It shows the friend's
 * alias and phone, edits the alias through AliasActivity and passes the result back, asks before
 * placing a call, and blocks or unblocks the contact. Blocking is checked against the
 * blocked-friends list fetched over HTTP, so each check waits on a fresh request instead of
 * reading the screen.
 */
package com.smart.smarthub.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.smart.smarthub.R;
import com.smart.smarthub.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PersonActivityTest extends FriendsAppTest {

    /**
     * Requests the blocked friends for me's session and returns the data array. The block tests
     * count its size.
     */
    static JsonArray blocked(User me) throws Exception {
        return http("GET", "api/ec/relation/v1/relationFriends/list.htm?isBlock=Y", null, sid(me)).getAsJsonArray("data");
    }

    /** Logs in, then opens the friend's profile from the contact dialog as a user does. */
    static PersonActivity profile(User me, User friend) throws Exception {
        // The two users become friends first, so the friend appears under Friends in the contact
        // list.
        befriend(me, friend);
        login(me.phone, "123456");
        // Tab 0 of the intercom screen holds the contacts.
        RecyclerView contacts = tab(intercom(), 0);
        // A long press on the contact opens the contact dialog. Its name row leads to the profile.
        contact(contacts, "Friends", friend.nick).performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_name).performClick();
        Intent intent = nextStarted(PersonActivity.class);
        // The profile is opened with the friend's phone number as the id extra.
        assertEquals(friend.phone, intent.getStringExtra("id"));
        PersonActivity person = follow(intent);
        // The title is filled in after loading, so the wait ends once it shows the friend's
        // nickname.
        waitUntil(() -> friend.nick.equals(text(person, R.id.tv_title)));
        return person;
    }

    @Test
    public void profileShowsTheContactAndEditsAliasCallsAndBlocks() throws Exception {
        User me = user("81400021", "Jon26", false), friend = user("81400022", "Kim26", false);
        PersonActivity person = profile(me, friend);
        // The alias shows B- before the nickname, and the phone shows with a +65 prefix.
        assertEquals("B-Kim26", text(person, R.id.tv_alias));
        assertEquals("+6581400022", text(person, R.id.tv_phone_item));

        click(person, R.id.rl_alias);
        Intent intent = nextStarted(AliasActivity.class);
        AliasActivity alias = follow(intent);
        assertEquals("B-Kim26", text(alias, R.id.et_alias));
        type(alias, R.id.et_alias, "Kimmy");
        click(alias, R.id.btn_save);
        waitUntil(alias::isFinishing);
        // Results are not passed between activities on their own here. The alias screen's result
        // code is fed back to the profile against the same intent, and the profile then shows the
        // new alias.
        shadowOf(person).receiveResult(intent, shadowOf(alias).getResultCode(), null);
        waitUntil(() -> "Kimmy".equals(text(person, R.id.tv_alias)));

        click(person, R.id.rl_phone);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Call = +6581400022", text(confirm.findViewById(android.R.id.content), R.id.message));
        confirm.findViewById(R.id.confirm).performClick();
        // Confirming starts an intent whose data is the number as a tel: URI.
        assertEquals("tel:+6581400022", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());

        // Block (after a yes), then unblock at once.
        SwitchButton block = person.findViewById(R.id.sw_check);
        // Calling setChecked alone brings up the confirmation dialog, just as a user's toggle
        // would.
        block.setChecked(true);
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to block this contact ?", text(ask.findViewById(android.R.id.content), R.id.message));
        ask.findViewById(R.id.confirm).performClick();
        // The screen marks its result OK once the server's answer is in.
        waitUntil(() -> shadowOf(person).getResultCode() == Activity.RESULT_OK);
        // Exactly one contact is blocked: the friend just blocked.
        assertEquals(1, blocked(me).size());
        block.setChecked(false);
        // Unblocking asks nothing; the blocked count drops back to zero without a dialog.
        waitUntil(() -> blocked(me).size() == 0);
    }

    @Test
    public void noToTheBlockQuestionPutsTheSwitchBackAndSendsNothing() throws Exception {
        User me = user("81400023", "Lou26", false), friend = user("81400024", "Mia26", false);
        SwitchButton block = profile(me, friend).findViewById(R.id.sw_check);
        block.setChecked(true);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(block.isChecked());
        assertEquals(0, blocked(me).size());
    }
}
