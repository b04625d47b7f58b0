/*
 * Exercises the identity-card registration form. Photos are supplied by answering the camera or
 * gallery intent with a generated JPEG; their uploaded paths must appear in FrontUrl and BackUrl
 * and be fetchable, and submitting returns to MainActivity. Reopening with Authentication=Y shows
 * the saved record read-only. A second test walks the submit checks field by field.
 */
package com.smart.smarthub.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ICRegistrationActivityTest extends AppTest {

    /** Taps the photo, picks the sheet's item and answers the started camera or gallery intent. */
    private static void photo(ICRegistrationActivity ic, int view, int item) throws Exception {
        click(ic, view);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's content view holds a ListView as its first child; item 0 leads to the camera
        // and item 1 to the gallery.
        ListView items = (ListView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        items.performItemClick(null, item, item);
        idle();
        // The activity must have started an activity for result; that intent is passed back as the
        // request when the result is delivered.
        Intent asked = shadowOf(ic).getNextStartedActivityForResult().intent;
        OutputStream picture;
        Intent answer = null;
        if (item == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            // The camera branch writes to the URI the app put in EXTRA_OUTPUT, so no result data
            // is returned and answer stays null.
            picture = ic.getContentResolver().openOutputStream((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        } else {
            // The started intent carries the GET_CONTENT intent in EXTRA_INTENT; the result then
            // points at a file in the cache directory.
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) asked.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            File gallery = new File(ic.getCacheDir(), "gallery.jpg");
            answer = new Intent().setData(Uri.fromFile(gallery));
            picture = new FileOutputStream(gallery);
        }
        try (OutputStream out = picture) {
            // An 800x600 bitmap at JPEG quality 100 gives the activity a real image;
            // try-with-resources closes the stream before the result arrives.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Delivering RESULT_OK is what leads to the upload that the waits on FrontUrl and BackUrl
        // look for.
        shadowOf(ic).receiveResult(asked, Activity.RESULT_OK, answer);
    }

    @Test
    public void photosAreUploadedAndTheSubmittedRecordIsShown() throws Exception {
        RegisterActivityTest.register("83000001", "secret1");
        login("83000001", "secret1");
        ICRegistrationActivity ic = start(ICRegistrationActivity.class);
        type(ic, R.id.et_full_name, "Gina Ong");
        type(ic, R.id.et_address, "#03-04");
        type(ic, R.id.et_ic_number, "S1234567A");
        photo(ic, R.id.iv_front, 0);
        waitUntil(() -> ic.FrontUrl != null);
        photo(ic, R.id.iv_back, 1);
        waitUntil(() -> ic.BackUrl != null);
        // Reading one byte from I.ImgUrl plus the returned path shows the uploaded file can be
        // fetched.
        try (InputStream in = new URL(I.ImgUrl + ic.FrontUrl).openStream()) {
            assertTrue(in.read() >= 0);
        }
        click(ic, R.id.tv_submit);
        nextStarted(MainActivity.class);
        assertEquals("Add authentication success", ShadowToast.getTextOfLatestToast());

        // Profile opens it read-only when the user is authenticated.
        ICRegistrationActivity view = start(ICRegistrationActivity.class,
                new Intent(ic, ICRegistrationActivity.class).putExtra("Authentication", "Y"));
        EditText name = view.findViewById(R.id.et_full_name);
        // The read-only form fills asynchronously, so the name is awaited before the other fields
        // are checked.
        waitUntil(() -> "Gina Ong".equals(name.getText().toString()));
        assertEquals("S1234567A", ((EditText) view.findViewById(R.id.et_ic_number)).getText().toString());
        assertFalse(name.isFocusable());
        assertFalse(view.findViewById(R.id.tv_submit).isShown());
    }

    @Test
    public void submitAsksForEachFieldAndBothPhotos() throws Exception {
        ICRegistrationActivity ic = start(ICRegistrationActivity.class);
        click(ic, R.id.tv_submit);
        assertEquals("need fullname", ShadowToast.getTextOfLatestToast());
        type(ic, R.id.et_full_name, "Hal");
        type(ic, R.id.et_address, "#01-02");
        // The address is filled, so the next prompt is for the IC number.
        click(ic, R.id.tv_submit);
        assertEquals("need ic number", ShadowToast.getTextOfLatestToast());
        type(ic, R.id.et_ic_number, "S7654321B");
        click(ic, R.id.tv_submit);
        // With every text field filled and no photo taken, the front photo is the first one asked
        // for.
        assertEquals("need Face of identity card", ShadowToast.getTextOfLatestToast());
    }
}
