/*
 * Tests ChatImuiActivity as it is reached from the intercom. A chat opens from the Friends tab or
 * the History tab. Sending shows the text and clears the input, and History keeps one entry per
 * contact with the latest text. The stored conversation is read back by the friend but not by a
 * third user, through chatWith, which opens a chat screen and reads its rows as "name: text". The
 * other tests check that two contacts with one nickname stay apart, and that an empty send does
 * nothing.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.Friend;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChatImuiActivityTest extends FriendsAppTest {

    @Test
    public void aTextSentShowsInTheConversationAndInHistory() throws Exception {
        User me = user("81400006", "Fay24", false), friend = user("81400007", "Gus24", false);
        befriend(me, friend);
        login(me.phone, "123456");
        IntercomActivity intercom = intercom();
        RecyclerView contacts = tab(intercom, 0);
        tap(contacts, contact(contacts, "Friends", "Gus24"));
        // Tapping the friend's row starts the chat screen, which is then followed so it can be
        // driven.
        ChatImuiActivity chat = follow(nextStarted(ChatImuiActivity.class));
        type(chat, R.id.edt_msg_content, "Hello Gus");
        click(chat, R.id.img_send);
        RecyclerView messages = chat.findViewById(R.id.rv_content);
        // Row 0 is the first message sent. The sender's own messages are labelled "Me", not with
        // the nickname.
        View sent = row(messages, 0);
        assertEquals("Me", text(sent, R.id.tv_name));
        assertEquals("Hello Gus", text(sent, R.id.tv_content));
        // The input box is cleared after a successful send.
        assertEquals("", text(chat, R.id.edt_msg_content));
        type(chat, R.id.edt_msg_content, "Are you in?");
        click(chat, R.id.img_send);

        RecyclerView history = tab(intercom, 1);
        // Two messages to one contact still make a single History entry, which shows the newer
        // text.
        assertEquals(1, adapter(history).getData().size());
        View past = row(history, 0);
        assertEquals("Gus24", text(past, R.id.tv_name));
        assertEquals("Are you in?", text(past, R.id.tv_last_msg));

        // From History the same conversation opens again.
        tap(history, past);
        Intent again = nextStarted(ChatImuiActivity.class);
        // History identifies the conversation by the friend's phone number, passed as "userId".
        assertEquals(friend.phone, again.getStringExtra("userId"));
        // The reopened chat still shows the first message in row 0, so earlier messages load with
        // the conversation.
        assertEquals("Hello Gus", text(row(((ChatImuiActivity) follow(again)).findViewById(R.id.rv_content), 0), R.id.tv_content));

        // Gus, signed in on the same app, finds both texts in his chat with Fay; another user finds none.
        User other = user("81400010", "Hal24", false);
        login(friend.phone, "123456");
        // Seen by the receiver, both messages carry the sender's nickname, in the order they were
        // sent.
        assertEquals("[Fay24: Hello Gus, Fay24: Are you in?]", chatWith(me).toString());
        login(other.phone, "123456");
        // A third user gets an empty chat with either party, so conversations are kept per account
        // on the same device.
        assertTrue(chatWith(me).isEmpty() && chatWith(friend).isEmpty());
    }

    /** The rows of the signed-in user's chat with this contact, as "name: text". */
    private static List<String> chatWith(User contact) {
        // Builds the same "userId" and "name" extras that History passes, using the contact's
        // phone and nickname.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatImuiActivity.class)
                .putExtra("userId", contact.phone).putExtra("name", contact.nick);
        RecyclerView messages = start(ChatImuiActivity.class, intent).findViewById(R.id.rv_content);
        List<String> rows = new ArrayList<>();
        // Bounded by the adapter's data, not the child count, so every message is read.
        for (int i = 0; i < adapter(messages).getData().size(); i++) {
            View message = row(messages, i);
            rows.add(text(message, R.id.tv_name) + ": " + text(message, R.id.tv_content));
        }
        return rows;
    }

    @Test
    public void historyKeepsTwoContactsOfOneNickNameApart() throws Exception {
        login("91234567", "123456");
        for (String phone : new String[]{"81400041", "81400042"}) {
            Friend friend = new Friend();
            friend.setPhone(phone);
            friend.setNickName("Sam");
            // saveOrUpdate matches on phone, so the two phones make two records even though they
            // share the nickname "Sam".
            friend.saveOrUpdate("phone=?", phone);
        }
        RecyclerView history = tab(intercom(), 1);
        // The first History row must carry its own phone, not the phone of another contact with
        // the same name.
        tap(history, row(history, 0));
        assertEquals("81400041", nextStarted(ChatImuiActivity.class).getStringExtra("userId"));
        // The second record survives as its own row with its own phone.
        assertEquals("81400042", DataSupport.findAll(Friend.class).get(1).getPhone());
    }

    @Test
    public void anEmptyTextSendsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatImuiActivity.class);
        intent.putExtra("userId", "81400098");
        intent.putExtra("name", "Nobody");
        ChatImuiActivity chat = start(ChatImuiActivity.class, intent);
        // Sends with nothing typed in the input box.
        click(chat, R.id.img_send);
        assertEquals(0, adapter((RecyclerView) chat.findViewById(R.id.rv_content)).getData().size());
        // No Friend record is made either, so an empty send leaves History unchanged.
        assertTrue(DataSupport.findAll(Friend.class).isEmpty());
    }
}
