/*
 * Covers the main screen. Bottom navigation and Otto events switch which tab fragment is shown.
 * First-run handling offers a verification dialog only to a user without a community, and a cached
 * account is logged in again on start. Missing permissions are requested after a delay, back has
 * to be pressed twice to leave, and a chat notification intent is forwarded to the intercom
 * exactly once. Tab fragments are found by a tag equal to their class name.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.CCTVEvent;
import com.smart.smarthub.otto.event.DirectoryEvent;
import com.smart.smarthub.otto.event.DoorAccessEvent;
import com.smart.smarthub.otto.event.HomeEvent;
import com.smart.smarthub.ui.fragment.CCTVFragmentNo;
import com.smart.smarthub.ui.fragment.DirectoryFragment;
import com.smart.smarthub.ui.fragment.DoorAccessFragment;
import com.smart.smarthub.ui.fragment.HomeFragment;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.widget.BottomNavigationViewEx;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    static boolean shown(MainActivity main, Class<? extends Fragment> cls) {
        // A fragment counts as shown when it is added and not hidden; if no fragment has the tag,
        // this line throws and the test fails.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return fragment.isAdded() && !fragment.isHidden();
    }

    static int selected(MainActivity main) {
        return ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).getSelectedItemId();
    }

    @Test
    public void tabsFollowTheNavigationAndTheEvents() throws Exception {
        MainActivity main = follow(login("91234567", "123456"));
        assertTrue(shown(main, HomeFragment.class));
        assertFalse(shown(main, DirectoryFragment.class));

        ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_directory);
        idle();
        assertTrue(shown(main, DirectoryFragment.class));
        assertFalse(shown(main, HomeFragment.class));

        // Each event must move both the shown fragment and the navigation's selected item.
        Otto.getInstance().post(new CCTVEvent());
        idle();
        assertTrue(shown(main, CCTVFragmentNo.class));
        assertEquals(R.id.navigation_cctv, selected(main));
        Otto.getInstance().post(new DoorAccessEvent());
        idle();
        assertTrue(shown(main, DoorAccessFragment.class));
        assertEquals(R.id.navigation_door_access, selected(main));
        Otto.getInstance().post(new DirectoryEvent());
        idle();
        assertTrue(shown(main, DirectoryFragment.class));
        assertEquals(R.id.navigation_directory, selected(main));
        Otto.getInstance().post(new HomeEvent());
        idle();
        assertTrue(shown(main, HomeFragment.class));
        assertFalse(shown(main, DirectoryFragment.class));
        assertEquals(R.id.navigation_home, selected(main));
    }

    @Test
    public void firstRunWithoutCommunityOffersVerificationOnce() throws Exception {
        register("96100001", "New", "new%40example.com");
        MainActivity main = follow(login("96100001", "123456"));
        // The Registration dialog fragment appears asynchronously after login, so it is awaited.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Registration") != null);
        // FIRST_RUN1 is set to "true" once the first-run handling has run.
        assertEquals("true", ACache.get(main).getAsString(Common.FIRST_RUN1));
        LoginInfo info = (LoginInfo) ACache.get(main).getAsObject("loginInfo");
        assertEquals("96100001", info.getPartyView().getPhone());
        Dialog dialog = dialog(main, "Registration");
        TextView verify = dialog.findViewById(R.id.cancel);
        assertEquals("Verify as owner", verify.getText().toString());
        verify.performClick();
        idle();
        follow(nextStarted(VerificationActivity.class));

        // With FIRST_RUN1 already set, a new MainActivity must not add the dialog; the sleep and
        // idle give a late dialog time to show before its absence is asserted.
        MainActivity again = start(MainActivity.class);
        Thread.sleep(300);
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("Registration"));
    }

    @Test
    public void firstRunWithCommunityShowsNoDialog() throws Exception {
        MainActivity main = follow(login("92345678", "123456"));
        waitUntil(() -> "true".equals(ACache.get(main).getAsString(Common.FIRST_RUN1)));
        // Waiting only for the flag is not enough, so a short sleep and idle let any pending
        // dialog appear first.
        Thread.sleep(300);
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Registration"));
    }

    @Test
    public void reloginWithAStalePasswordShowsTheServersMessage() throws Exception {
        Account account = new Account();
        account.setUserName("93456789");
        account.setPsw("654321");
        // A cached account makes MainActivity log in on start; with a password the server refuses,
        // the toast appears and no loginInfo is cached.
        ACache.get(RuntimeEnvironment.getApplication()).put("loginInfoACCOUNT", account);
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ACache.get(main).getAsObject("loginInfo"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Registration"));
    }

    @Test
    public void deniedPermissionsAreRequestedAfterASecond() throws Exception {
        MainActivity main = start(MainActivity.class);
        assertNull(shadowOf(main).getLastRequestedPermission());
        // No request is made at start; after 1000 ms of looper time a request with code 4 that
        // includes CAMERA must be made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(4, shadowOf(main).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));

        // Once every requested permission is granted, a fresh MainActivity requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        MainActivity granted = start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertEquals("Click again and exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2000 ms the first press has run out, so the next press only warns again and a
        // third press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The launch intent of a chat notification: a message from the sender, with its nick name. */
    static Intent chatNotice(String from, String nickName) {
        // Values are written in the order EMMessage.CREATOR reads them back, and
        // setDataPosition(0) rewinds the parcel before that read.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(from);
        parcel.writeString("91234567");
        parcel.writeString(EMMessage.ChatType.Chat.name());
        parcel.writeInt(0);
        parcel.writeString("hello");
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("nickName", nickName);
        parcel.writeSerializable(attributes);
        parcel.setDataPosition(0);
        EMMessage message = EMMessage.CREATOR.createFromParcel(parcel);
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("message", message);
    }

    @Test
    public void chatMessageForwardsToIntercom() throws Exception {
        login("91234567", "123456");
        start(MainActivity.class, chatNotice("92345678", "Bob"));
        Intent intercom = nextStarted(IntercomActivity.class);
        assertTrue(intercom.getBooleanExtra("toChat", false));
        assertEquals("92345678", intercom.getStringExtra("userId"));
        assertEquals("Bob", intercom.getStringExtra("name"));
        // A one-to-one chat is forwarded with chatType 1.
        assertEquals(1, intercom.getIntExtra("chatType", 0));
        // The sender is saved locally as a Friend row.
        assertEquals("92345678", DataSupport.findAll(Friend.class).get(0).getPhone());
        follow(intercom);
        assertEquals("92345678", nextStarted(ChatImuiActivity.class).getStringExtra("userId"));

        // Another sender with the same nick name gets a row of their own.
        start(MainActivity.class, chatNotice("93456789", "Bob"));
        nextStarted(IntercomActivity.class);
        // Rows are kept per sender, not per nick name, so two senders with one nick give two rows.
        assertEquals(2, DataSupport.findAll(Friend.class).size());
    }

    @Test
    public void aRecreatedScreenDoesNotOpenTheChatAgain() throws Exception {
        login("91234567", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, chatNotice("92345678", "Bob")).setup();
        nextStarted(IntercomActivity.class);
        // After recreate, every started activity is drained, and none may carry a userId; the
        // message of each assert is the component's class name.
        main.recreate();
        idle();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent() == null ? null : next.getComponent().getClassName(), next.getStringExtra("userId"));
        }
    }
}
