/*
 * Exercises the friend search and friend-request screens end to end, using the helpers inherited
 * from FriendsAppTest to start screens, type, log in, read rows and wait. In the main test the
 * first user finds the second by phone number, sends a request with a message, then the second
 * user logs in, finds the first the same way, accepts, and both contact lists are checked. The
 * login calls switch the current session between the two users, so each step acts for whoever
 * logged in last. The other two tests check that blank searches and incomplete requests are
 * refused with a toast.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.smart.smarthub.R;
import com.smart.smarthub.net.data.RelationFriend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class SearchFriendActivityTest extends FriendsAppTest {

    /**
     * Starts a new search screen, types the key and fires the keyboard's search action the way the
     * soft keyboard would. It then blocks until the adapter holds at least one result, so a search
     * that finds nothing makes waitUntil give up rather than return an empty list.
     */
    private static RecyclerView search(String key) throws Exception {
        SearchFriendActivity search = start(SearchFriendActivity.class);
        type(search, R.id.et_search, key);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.rv_content);
        // The search answers asynchronously, so this polls the adapter's data instead of reading
        // it right after the action.
        waitUntil(() -> adapter(rv).getData().size() > 0);
        return rv;
    }

    @Test
    public void aRequestFromSearchIsAcceptedAndBothSeeEachOtherAsFriends() throws Exception {
        // Two users with their own phone numbers and display names; every later check matches rows
        // and contacts by these names.
        User a = user("81400011", "Hal23", false), b = user("81400012", "Ivy23", false);
        login(a.phone, "123456");
        View ivy = row(search(b.phone), 0);
        assertEquals("Ivy23", text(ivy, R.id.tv_name));
        assertEquals("add as friend", text(ivy, R.id.tv_oper));
        ivy.findViewById(R.id.tv_oper).performClick();
        Intent intent = nextStarted(FriendRequestActivity.class);
        // The request screen is told whom to ask by the "id" extra, and follow starts it from that
        // same intent.
        assertEquals(b.id, intent.getStringExtra("id"));
        FriendRequestActivity request = follow(intent);
        // The alias field starts filled with the target's name.
        assertEquals("Ivy23", text(request, R.id.et_alias));
        type(request, R.id.et_msg, "Hi Ivy");
        // The top bar's right view is the send action.
        request.getTopBar().getRightView().performClick();
        waitUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));

        // b sees the request and accepts it.
        login(b.phone, "123456");
        RecyclerView found = search(a.phone);
        View hal = row(found, 0);
        assertEquals("accept", text(hal, R.id.tv_oper));
        hal.findViewById(R.id.tv_oper).performClick();
        // Accepting is asynchronous: this waits until the first row's status reads "2", after
        // which the row hides its action button.
        waitUntil(() -> "2".equals(((RelationFriend) adapter(found).getData().get(0)).getStatus()));
        assertEquals(View.GONE, row(found, 0).findViewById(R.id.tv_oper).getVisibility());

        // Right after accepting, the second user's first Intercom tab lists the first user under
        // Friends.
        RecyclerView contacts = tab(intercom(), 0);
        assertNotNull(contact(contacts, "Friends", "Hal23"));
        login(a.phone, "123456");
        contacts = tab(intercom(), 0);
        assertNotNull(contact(contacts, "Friends", "Ivy23"));
        // The new friend shows under Friends and not also under Community.
        assertNull(contact(contacts, "Community", "Ivy23"));
    }

    @Test
    public void aBlankSearchIsNotSent() throws Exception {
        SearchFriendActivity search = start(SearchFriendActivity.class);
        type(search, R.id.et_search, "   ");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A key of only spaces is refused like an empty one, before anything is sent.
        assertEquals("Search content cannot be empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestNeedsAMessageAndAnAlias() throws Exception {
        // Builds the intent by hand with the same extras a search row would pass, so the screen
        // can be checked on its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendRequestActivity.class);
        intent.putExtra("id", "100");
        intent.putExtra("name", "Alice");
        FriendRequestActivity request = start(FriendRequestActivity.class, intent);
        // Sending with nothing typed reports the missing message first, so the message is checked
        // before the alias.
        request.getTopBar().getRightView().performClick();
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast());
        type(request, R.id.et_msg, "Hi");
        // The alias is cleared explicitly because the screen fills it from the "name" extra.
        type(request, R.id.et_alias, "");
        request.getTopBar().getRightView().performClick();
        assertEquals("Please enter the alias name", ShadowToast.getTextOfLatestToast());
    }
}
