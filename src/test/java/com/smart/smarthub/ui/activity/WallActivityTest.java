/*
 * Exercises the community wall using NewsAppTest helpers that seed residents, posts, comments and
 * raw requests on the server. wall grants storage and camera permissions, opens WallActivity and
 * waits for its first page; topic finds a topic's row by id or summary, offset by one for the
 * header row at position 0. The tests cover paging, likes, an ad link, photo preview, the
 * long-press dialog and comments; the notification header and its list; and posting text with an
 * uploaded photo. Row lookups go through row, so rows far down are scrolled into view first.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.data.BBsTopic;
import com.smart.smarthub.ui.dialog.HeadAlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WallActivityTest extends NewsAppTest {

    /** The wall as Home's Wall entry opens it, once its first page is in. */
    private static WallActivity wall() throws Exception {
        // Permissions are granted before the screen starts, so it is created with them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WallActivity wall = start(WallActivity.class);
        waitUntil(() -> !adapter(wall).getData().isEmpty());
        return wall;
    }

    private static com.smart.smarthub.ui.adapter.WallAdapter adapter(WallActivity wall) {
        // Reads the screen's rv_content field directly and casts its adapter to WallAdapter.
        return (com.smart.smarthub.ui.adapter.WallAdapter) wall.rv_content.getAdapter();
    }

    /** The list row (after the header) of the topic with this id or text. */
    private static View topic(WallActivity wall, String key) {
        List<BBsTopic> data = adapter(wall).getData();
        for (int i = 0; i < data.size(); i++) {
            // Data index i is shown at list position i + 1 because position 0 is the header;
            // matching id or summary lets tests name seeded topics by text and server topics by
            // id.
            if (key.equals(data.get(i).getId()) || key.equals(data.get(i).getSummary())) return row(wall.rv_content, i + 1);
        }
        throw new AssertionError("no topic " + key);
    }

    /**
     * Depth-first search that returns the first visible view of the class, checking v itself
     * first. A hidden match is skipped but its children are still searched; null when nothing
     * matches.
     */
    private static View child(View v, Class<?> cls) {
        if (cls.isInstance(v) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = child(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void feedPagesLikesOpensCommentsAdsDialogAndPhotos() throws Exception {
        String sid = resident("81100021");
        // Ten posts fill exactly one page, which the next check relies on.
        for (int i = 1; i <= 10; i++) wallPost(sid, "Wall " + i, "");
        login("81100021", "123456");
        WallActivity wall = wall();
        assertEquals(10, adapter(wall).getData().size());
        assertEquals(View.GONE, wall.findViewById(R.id.rl_input).getVisibility());
        // Asking for position 11, one past the ten topics and the header, scrolls to the end and
        // makes the wall load its next page; the wait then looks for id "84" as the last topic.
        row(wall.rv_content, 11);
        waitUntil(() -> "84".equals(adapter(wall).getData().get(adapter(wall).getData().size() - 1).getId()));

        View mine = topic(wall, "Wall 10");
        // The false flag makes a short tap, and the true flag later makes a long press.
        tap(wall.rv_content, mine.findViewById(R.id.ll_like), false);
        waitUntil(() -> "1 People like this".equals(text(topic(wall, "Wall 10"), R.id.tv_people_num)));
        // The newest post, "Wall 10", is at data index 0, and the like is recorded as "Y" on it.
        assertEquals("Y", adapter(wall).getData().get(0).getIsLike());

        // Topic "85" carries an ad picture whose tap opens its link in LinkActivity.
        tap(wall.rv_content, topic(wall, "85").findViewById(R.id.iv_ad_pic), false);
        assertEquals("https://www.example.com/cleaning", nextStarted(LinkActivity.class).getStringExtra(Common.LINK));

        View bob = topic(wall, "84");
        // Clicking the first visible image inside the photo layout opens the preview for that
        // photo.
        child(bob.findViewById(R.id.npl_item_moment_photos), ImageView.class).performClick();
        idle();
        assertTrue(nextStarted(BGAPhotoPreviewActivity.class).getStringExtra("EXTRA_PHOTO_PATH").endsWith("wall-sunset.jpg"));
        // The window lays the list out before the long press, so that the press stays on the row of Wall 10 (the first).
        wall.rv_content.scrollToPosition(1);
        idle();
        // Position 1 is the first topic, just below the header.
        tap(wall.rv_content, wall.rv_content.getLayoutManager().findViewByPosition(1), true);
        HeadAlertDialog dialog = null;
        // The last HeadAlertDialog shown is the one the long press opened.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof HeadAlertDialog) dialog = (HeadAlertDialog) d;
        }
        assertTrue(dialog.isShowing());
        // The dialog's title is the poster's display name.
        assertEquals("N81100021", text(dialog.getWindow().getDecorView(), R.id.tv_title_name));

        tap(wall.rv_content, topic(wall, "Wall 10").findViewById(R.id.ll_comment), false);
        Intent comments = nextStarted(PersonNoticeActivity.class);
        assertEquals("Comments", comments.getStringExtra("name"));
        assertEquals("Wall 10", ((BBsTopic) comments.getSerializableExtra("obj")).getSummary());
    }

    @Test
    public void newNotificationsOpenTheTopicTheyAreAbout() throws Exception {
        String mine = resident("81100022"), other = resident("81100023");
        String topic = wallPost(mine, "Lost keys at the lobby", "");
        comment(other, topic, "Found them!");
        // The other resident's comment and this add request give the owner two new notifications.
        http("POST", "api/biz/gl/v1/glStatisticss/add.htm", "entityId=" + topic, other);
        login("81100022", "123456");
        WallActivity wall = wall();
        View header = row(wall.rv_content, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_ispost).getVisibility());
        assertEquals("2 New Notifications >", text(header, R.id.tv_notify_num));

        header.findViewById(R.id.ll_notify).performClick();
        NotificationsActivity notifications = follow(nextStarted(NotificationsActivity.class));
        RecyclerView rv = notifications.findViewById(R.id.rv_content);
        // The notification list loads asynchronously; it waits for both rows before reading the
        // comment row.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("N81100023: Found them!", text(row(rv, 1), R.id.tv_content));
        // Opening a notification's topic resets the wall's count to 0 and hides the header's
        // notification section.
        tap(rv, row(rv, 0), false);
        assertEquals(topic, nextStarted(PersonNoticeActivity.class).getStringExtra("id"));
        waitUntil(() -> "0 New Notifications".equals(wall.tv_notify_num.getText().toString()));
        assertEquals(View.GONE, wall.rl_ispost.getVisibility());
    }

    @Test
    public void aPostWithTextAndAPhotoIsUploadedAndShowsOnTheWall() throws Exception {
        resident("81100024");
        login("81100024", "123456");
        WallActivity wall = wall();
        row(wall.rv_content, 0).findViewById(R.id.ll_post).performClick();
        WallPostActivity post = follow(nextStarted(WallPostActivity.class));
        // The send button is the first child of the top bar's right container.
        View send = ((ViewGroup) post.findViewById(R.id.topbar_right)).getChildAt(0);
        send.performClick();
        assertEquals("Please enter content", ShadowToast.getTextOfLatestToast());

        // With no photos picked, position 0 of the photo layout is the add button.
        View add = row(post.mPhotosSnpl, 0);
        add.performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Hands back the picked paths under "EXTRA_SELECTED_IMAGES", the way the picker returns
        // them.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", picked));
        // The photo is uploaded as soon as it is picked; mUploadUrl then holds its one uploaded
        // name.
        waitUntil(() -> post.mUploadUrl.size() == 1);
        assertEquals(1, post.mPhotosSnpl.getItemCount());
        // Back from the preview of the photo hands back the same photo: nothing is added or uploaded again.
        Thread.sleep(1000); // the photo layout drops a tap that comes within a second of the last
        row(post.mPhotosSnpl, 0).performClick();
        Intent preview = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // A cancelled preview that returns the same list leaves one photo, and nothing is uploaded
        // again.
        shadowOf(post).receiveResult(preview, Activity.RESULT_CANCELED, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", picked));
        assertEquals(1, post.mPhotosSnpl.getItemCount());

        type(post, R.id.et_content, "Hello neighbours");
        send.performClick();
        // Sending finishes the post screen, and the wall shows the new post first once it
        // refreshes.
        waitUntil(() -> post.isFinishing() && "Hello neighbours".equals(adapter(wall).getData().get(0).getSummary()));
        assertEquals(post.mUploadUrl, adapter(wall).getData().get(0).getImageUrls());
        // The uploaded name can be fetched from the server's media path with status 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "upload/media/" + post.mUploadUrl.get(0)).openConnection()).getResponseCode());
    }
}
