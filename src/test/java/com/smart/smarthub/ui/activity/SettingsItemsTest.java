/*
 * Opens each item of the settings menu and checks the screen it leads to. open starts a new
 * settings screen per item and follows the intent it launches; tap sends a bare lift event to a
 * switch; on reads a SwitchButton's checked state. Switch changes are read back from the server
 * profile through ProfileActivityTest.party, so each check waits for the asynchronous save first.
 * The remaining tests cover the FAQ link, the privacy texts, the version check against the
 * installed version code, the suggestion form and clearing the cache.
 */
package com.smart.smarthub.ui.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.RetrofitManager;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.utils.FileUtil;
import com.smart.smarthub.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.smart.smarthub.ui.activity.ProfileActivityTest.party;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings menu's items (Profile and Community have their own tests; Log out is SettingsActivityTest's). */
public class SettingsItemsTest extends AppTest {

    /**
     * Clicks the item on a new settings screen and returns the activity created from the intent it
     * launched; nextStarted fails if some other screen was started.
     */
    private static <T extends Activity> T open(int item, Class<T> screen) throws Exception {
        click(start(SettingsActivity.class), item);
        return follow(nextStarted(screen));
    }

    /** A tap on a switch as the finger lifts: the screens act on ACTION_UP. */
    private static void tap(View view) {
        // The event has no matching press, and its point (1,1) lies inside the view; idle then
        // runs the resulting work on the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static boolean on(Activity activity, int id) {
        return ((SwitchButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void notificationAndPermissionSwitchesAreSavedOnTheServer() throws Exception {
        // A new user, so every switch starts from the server's defaults.
        ProfileActivityTest.newUser("81500021");
        // SOS has turned GPS on; the notification switches must leave it so.
        RetrofitManager.getInstance().create(UserService.class)
                .partysUpdate("", "", "", "", "", "", "", "", "", "", "", "Y").toBlocking().first();
        NotificationActivity notification = open(R.id.tv_notification, NotificationActivity.class);
        // The screen fills its switches from the profile asynchronously, so this waits for the
        // master switch to show on.
        waitUntil(() -> on(notification, R.id.sb_enable_all_notifications));
        assertTrue(on(notification, R.id.sb_message_vibrate));

        tap(notification.findViewById(R.id.sb_message_vibrate));
        waitUntil(() -> !on(notification, R.id.sb_message_vibrate));
        // Turning one sub-switch off turns the master switch off but leaves the other sub-switches
        // on.
        assertFalse(on(notification, R.id.sb_enable_all_notifications));
        assertTrue(on(notification, R.id.sb_enable_message));
        assertEquals("N", party().getVibrateMessage());
        // The notification save sends the GPS value unchanged.
        assertEquals("Y", party().getGps());
        // Turning the master switch on turns the sub-switches back on and is saved as "Y".
        tap(notification.findViewById(R.id.sb_enable_all_notifications));
        waitUntil(() -> on(notification, R.id.sb_message_vibrate));
        assertEquals("Y", party().getEnableAllNotifications());

        PermissionsActivity permissions = open(R.id.tv_permission, PermissionsActivity.class);
        // Contact list access starts off for a new user; after the tap only that flag changes and
        // location access stays "N".
        assertFalse(on(permissions, R.id.sw_allow_contact_list_access));
        tap(permissions.findViewById(R.id.sw_allow_contact_list_access));
        waitUntil(() -> on(permissions, R.id.sw_allow_contact_list_access));
        assertEquals("Y", party().getAllowContactListAccess());
        assertEquals("N", party().getAllowLocationAccess());
    }

    @Test
    public void aboutUsOpensTheFaq() throws Exception {
        click(open(R.id.tv_about_us, AboutUsActivity.class), R.id.tv_faq);
        LinkActivity link = follow(nextStarted(LinkActivity.class));
        // The link screen puts its WebView as the first child of the R.id.link container.
        WebView web = (WebView) ((LinearLayout) link.findViewById(R.id.link)).getChildAt(0);
        assertEquals("https://www.smarthub.example/faqs/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void privacyListsTheTextsAndOpensTheirLinks() throws Exception {
        ShowInfoActivity info = open(R.id.tv_privacy, ShowInfoActivity.class);
        RecyclerView list = info.findViewById(R.id.rv_content);
        // Waits until exactly two rows are laid out.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Terms&Conditions", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("Privacy Policy", text(list.getChildAt(1), R.id.tv_title));
        // Tapping the second row opens the link screen with that text's address.
        tap(list, row(list, 1));
        assertEquals("https://www.vendor.example/privacy-policy/",
                nextStarted(LinkActivity.class).getStringExtra(Common.LINK));
    }

    @Test
    public void versionShowsTheUpdateOnlyWhenThereIsOne() throws Exception {
        VersionActivity version = open(R.id.tv_version, VersionActivity.class);
        // The label shows the installed version.
        assertEquals("Version 1.0", text(version, R.id.tv_version));
        click(version, R.id.tv_version_update);
        waitUntil(() -> "It's already the latest version.".equals(ShadowToast.getTextOfLatestToast()));
        // When the installed build is current, no dialog tagged "version" is added.
        assertEquals(null, version.getSupportFragmentManager().findFragmentByTag("version"));

        // An older build installed: the server's newer version is offered.
        PackageInfo installed = shadowOf(version.getPackageManager()).getInternalMutablePackageInfo(version.getPackageName());
        // The shadow's package record is changed in place; with version code 0 the server's
        // version counts as newer, so the update dialog appears.
        installed.versionCode = 0;
        click(version, R.id.tv_version_update);
        waitUntil(() -> version.getSupportFragmentManager().findFragmentByTag("version") != null);
        assertEquals("Bug fixes and improvements.", text(dialog(version, "version").getWindow().getDecorView(), R.id.message));
    }

    @Test
    public void suggestionIsSentAndAnEmptyOneRefused() throws Exception {
        login("93456789", "123456");
        SuggestionActivity suggestion = open(R.id.tv_suggestion, SuggestionActivity.class);
        click(suggestion, R.id.tv_submit);
        // An empty suggestion is refused at once, before any request.
        assertEquals("need content", ShadowToast.getTextOfLatestToast());
        type(suggestion, R.id.et_content, "More parking, please");
        click(suggestion, R.id.tv_submit);
        waitUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndKeepsTheSession() throws Exception {
        login("93456789", "123456");
        // The file goes into the image directory, which clearing the cache empties.
        File cached = new File(FileUtil.getImageDirectory(), "compress_1.jpg");
        assertTrue(FileUtil.saveString(cached, "jpeg"));
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_clear_cache);
        dialog(settings, "clear cache").findViewById(R.id.confirm).performClick();
        waitUntil(() -> "Clear Success".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        // A profile request still returns "200", so clearing the cache keeps the session.
        assertEquals("200", RetrofitManager.getInstance().create(UserService.class).getpartys().toBlocking().first().getStatusCode());
    }
}
