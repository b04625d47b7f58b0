/*
 * Drives the profile and change-password screens under Robolectric against the test server. Each
 * test logs in, opens a screen, acts on its views, and then checks both what the screen shows and
 * what was stored in the login cache or on the server. newUser and party are shared helpers: party
 * reads the cached login record, so it only reflects an edit once the screen has saved the
 * server's answer there. openProfile must run after a login, because the screen loads the
 * signed-in user's data.
 */
package com.smart.smarthub.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ProfileActivityTest extends AppTest {

    /** Registers a new user on the server, as the register screen does, and logs in as it. */
    static void newUser(String phone) throws Exception {
        // The name and e-mail arguments are form-encoded: "+" decodes to a space and "%40" to the
        // at sign. Phone 81500001 therefore shows up as "New 81500001", with an e-mail starting
        // "81500001@", as the first test asserts.
        register(phone, "New+" + phone, phone + "%40example.com");
        // Logging in with 123456 works because registration gives every new account that password.
        login(phone, "123456");
    }

    static LoginInfo.PartyViewBean party() {
        // Each call reads the cache again, so polling it inside waitUntil sees changes the screen
        // saves later.
        return ((LoginInfo) ACache.get(RuntimeEnvironment.getApplication()).getAsObject("loginInfo")).getPartyView();
    }

    private static ProfileActivity openProfile() throws Exception {
        // Opens the profile the way a user does, from the settings screen, then follows the
        // started intent to get the running activity.
        click(start(SettingsActivity.class), R.id.tv_profile);
        ProfileActivity profile = follow(nextStarted(ProfileActivity.class));
        // Waiting for more than one character skips a short placeholder, like the "-" an empty
        // address shows, so the assertions run on loaded data.
        waitUntil(() -> text(profile, R.id.tv_phone).length() > 1);
        return profile;
    }

    @Test
    public void profileEditsNicknameAddressAndAvatar() throws Exception {
        newUser("81500001");
        ProfileActivity profile = openProfile();
        // Name and e-mail come back decoded from the registration form. The address was never set,
        // so the screen shows "-".
        assertEquals("New 81500001", text(profile, R.id.tv_name));
        assertEquals("-", text(profile, R.id.tv_address));
        assertEquals("81500001@example.com", text(profile, R.id.tv_email));

        // The edit icon toggles: the first click opens the text field and the second submits it.
        // The server's answer then updates the label asynchronously, hence the wait.
        click(profile, R.id.iv_edit_name);
        type(profile, R.id.et_name, "Dave");
        click(profile, R.id.iv_edit_name);
        waitUntil(() -> "Dave".equals(text(profile, R.id.tv_name)));
        click(profile, R.id.iv_edit_address);
        type(profile, R.id.et_address, "#03-04");
        click(profile, R.id.iv_edit_address);
        waitUntil(() -> "#03-04".equals(text(profile, R.id.tv_address)));
        // Both edits must also reach the cached login record, not only the labels.
        assertEquals("Dave", party().getNickName());
        assertEquals("#03-04", party().getAddr());

        // Avatar: "Choose an album", the picked file comes back, is compressed and uploaded.
        click(profile, R.id.tv_change_profile);
        // The picker is a dialog holding a list: item 1 is the album entry, and item 0, used in
        // the next test, is the camera.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) sheet.getChildAt(0)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // The album is opened through a chooser, for a result.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // Three bytes are enough, since the test only needs a readable file to pass through
        // compression and upload.
        File picked = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picked file comes back as a file Uri in the result data.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil(() -> party().getProfile() != null);
        // The cached profile value is the media id. Fetching it from the upload path with status
        // 200 shows the file was stored.
        HttpURLConnection image = (HttpURLConnection) new URL(server.baseUrl() + "upload/media/" + party().getProfile()).openConnection();
        assertEquals(200, image.getResponseCode());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsUploaded() throws Exception {
        newUser("81500003");
        // Built through a controller rather than from settings, so the same screen can be
        // recreated below.
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        click(screen.get(), R.id.tv_change_profile);
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) sheet.getChildAt(0)).performItemClick(null, 0, 0);
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // The test plays the camera by writing three bytes to the Uri the screen put in
        // EXTRA_OUTPUT.
        try (OutputStream out = screen.get().getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result reaches the new instance after recreation, so the upload only happens if the
        // output Uri survives the recreate.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> party().getProfile() != null);
    }

    @Test
    public void emptyNicknameIsNotSent() throws Exception {
        // Uses an account already on the server; its name is asserted unchanged below.
        login("92345678", "123456");
        ProfileActivity profile = openProfile();
        click(profile, R.id.iv_edit_name);
        type(profile, R.id.et_name, "");
        click(profile, R.id.iv_edit_name);
        // An empty name is refused on the device with a toast, and the label keeps its old value
        // because nothing was sent.
        assertEquals("Can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Bob", text(profile, R.id.tv_name));
    }

    @Test
    public void qrCodeAndIcInfoOfAVerifiedUser() throws Exception {
        login("91234567", "123456");
        ProfileActivity profile = openProfile();
        profile.getTopBar().getRightView().performClick();
        // Lets the fragment transaction that shows the QR dialog run before the dialog is looked
        // up by its "qrcode" tag.
        idle();
        Dialog qr = ((android.app.DialogFragment) profile.getFragmentManager().findFragmentByTag("qrcode")).getDialog();
        assertEquals("Alice", ((TextView) qr.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("91234567", ((TextView) qr.findViewById(R.id.tv_phone)).getText().toString());
        // Media id 100 is this account's QR image on the server; a 200 answer shows it can be
        // fetched.
        HttpURLConnection code = (HttpURLConnection) new URL(server.baseUrl() + "upload/media/100").openConnection();
        assertEquals(200, code.getResponseCode());

        click(profile, R.id.item_id);
        // The ID row opens IC registration with "Authentication" set to "Y" for this verified
        // account.
        assertEquals("Y", nextStarted(ICRegistrationActivity.class).getStringExtra("Authentication"));
    }

    @Test
    public void changePasswordChecksTheOldOneAndKeepsTheNewOne() throws Exception {
        newUser("81500002");
        click(openProfile(), R.id.item_change_password);
        ChangePasswordActivity change = follow(nextStarted(ChangePasswordActivity.class));
        // Submitting step by step shows the local checks in order: old password, then new
        // password, then matching confirmation, each as a toast before any request.
        click(change, R.id.btn_submit);
        assertEquals("Old Password", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_psw, "123456");
        click(change, R.id.btn_submit);
        assertEquals("New Password", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_psw, "654321");
        type(change, R.id.et_confirm_psw, "654320");
        click(change, R.id.btn_submit);
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        // A wrong old password passes the local checks, so only the server refuses it, and the
        // screen stays open.
        type(change, R.id.et_old_psw, "111111");
        type(change, R.id.et_confirm_psw, "654321");
        click(change, R.id.btn_submit);
        waitUntil(() -> "Wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        // The new and confirmation fields still hold 654321, so only the old password needs
        // correcting.
        type(change, R.id.et_old_psw, "123456");
        click(change, R.id.btn_submit);
        waitUntil(change::isFinishing);
        // The cached account keeps the new password as its MD5 hex string, not as plain text.
        assertEquals(EncryptUtils.encryptMD5ToString("654321"), ((Account) ACache.get(change).getAsObject("loginInfoACCOUNT")).getPsw());
        // Logging in with the new password proves the server changed it too.
        login("81500002", "654321");
    }
}
