/*
 * Tests the topic and comment screens. PersonNoticeActivity shows a topic's title, web body, likes
 * and paged comments, and takes new comments. Tapping a comment opens CommentsActivity for
 * replies. In wall mode the topic screen shows the post passed to it and previews its photos, and
 * DynamicDetailActivity shows a topic with its comments. Data is created through the base class's
 * API helpers before login, and screens are opened with an id extra naming the topic. The fixed
 * topic ids 81 and 86 must exist with the titles and bodies asserted here.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.smart.smarthub.R;
import com.smart.smarthub.net.data.BBsTopic;
import com.smart.smarthub.net.data.BbsPost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonNoticeActivityTest extends NewsAppTest {

    /**
     * Starts the topic screen with the topic id as the id extra.
     */
    private static PersonNoticeActivity notice(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonNoticeActivity.class);
        intent.putExtra("id", id);
        return start(PersonNoticeActivity.class, intent);
    }

    /**
     * Collects the comment text of each row in the thread's list, in adapter order.
     */
    private static List<String> rows(CommentsActivity comments) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < comments.mAdapter.getData().size(); i++) {
            l.add(text(row(comments.rv_content, i), R.id.qmui_tv_commemt));
        }
        return l;
    }

    @Test
    public void topicDetailShowsBodyLikesPagesCommentsAndTakesAComment() throws Exception {
        String sid = resident("81100011");
        // Eleven comments is one more than a first page of ten, so the list has to page.
        for (int i = 1; i <= 11; i++) comment(sid, "81", "Comment " + i);
        login("81100011", "123456");
        PersonNoticeActivity notice = notice("81");
        waitUntil(() -> notice.mAdapter.getData().size() >= 10);
        // Rows count a header at position 0, so row 11 is the eleventh comment. Reaching it brings
        // in the second page.
        row(notice.rv_content, 11);
        waitUntil(() -> notice.mAdapter.getData().size() == 11);
        assertEquals("Pool maintenance", notice.tv_name.getText().toString());
        assertTrue(shadowOf((WebView) notice.awv_view).getLastLoadData().data.contains("The pool is closed"));
        // Data index 10 holds Comment 1, so comments are listed newest first.
        assertEquals("Comment 1", ((BbsPost) notice.mAdapter.getData().get(10)).getContent());
        int likes = Integer.parseInt(notice.tv_zan.getText().toString());

        // The first like adds one. A second like is refused with a toast and the count stays the
        // same.
        notice.tv_zan.performClick();
        waitUntil(() -> String.valueOf(likes + 1).equals(notice.tv_zan.getText().toString()));
        notice.tv_zan.performClick();
        waitUntil(() -> "You already like this".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(likes + 1), notice.tv_zan.getText().toString());

        // Sending with an empty field only shows a toast.
        click(notice, R.id.btn_send);
        assertEquals("Please enter comments", ShadowToast.getTextOfLatestToast());
        type(notice, R.id.et_comment, "Thanks for the notice");
        click(notice, R.id.btn_send);
        // The new comment lands at data index 0, newest first. Reaching the last row again loads
        // the rest, making twelve.
        waitUntil(() -> "Thanks for the notice".equals(((BbsPost) notice.mAdapter.getData().get(0)).getContent()));
        row(notice.rv_content, 11);
        waitUntil(() -> notice.mAdapter.getData().size() == 12);
        // A sent comment clears the input field.
        assertEquals("", notice.et_comment.getText().toString());
    }

    @Test
    public void aCommentOpensItsThreadForCommentsAndReplies() throws Exception {
        String owner = resident("81100012"), first = resident("81100013");
        String topic = wallPost(owner, "New bakery downstairs", "");
        comment(first, topic, "First!");
        login("81100012", "123456");
        PersonNoticeActivity notice = notice(topic);
        waitUntil(() -> notice.mAdapter.getData().size() == 1);
        // Row 0 is the topic header, so row 1 is the only comment. Tapping it opens that comment's
        // thread.
        tap(notice.rv_content, row(notice.rv_content, 1), false);
        CommentsActivity comments = follow(nextStarted(CommentsActivity.class));
        waitUntil(() -> "First!".equals(comments.tv_comment.getText().toString()));
        // Names show the registered real name: N followed by the phone.
        assertEquals("N81100013", comments.tv_name.getText().toString());

        type(comments, R.id.et_comment, "Welcome");
        click(comments, R.id.btn_send);
        waitUntil(() -> comments.mAdapter.getData().size() == 1);
        // Tapping a reply row sets the hint to answer that reply's author, here the topic owner
        // who wrote Welcome.
        tap(comments.rv_content, row(comments.rv_content, 0), false);
        assertEquals("@N81100012", comments.et_comment.getHint().toString());
        type(comments, R.id.et_comment, "Thanks");
        click(comments, R.id.btn_send);
        waitUntil(() -> comments.mAdapter.getData().size() == 2);
        // A plain comment renders as "name: text" and a reply as "name Reply target: text". The
        // second reply targets the first reply's author.
        assertEquals("[N81100012: Welcome, N81100012 Reply N81100012: Thanks]", rows(comments).toString());

        click(comments, R.id.rl_ceng);
        // Tapping the head comment area switches the hint back to the comment's own author.
        assertEquals("@N81100013", comments.et_comment.getHint().toString());
        // A hint does not count as content, and the last send already cleared the field.
        click(comments, R.id.btn_send);
        assertEquals("Please enter comments", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aThreadWhosePostDidNotLoadTakesTapsAndRowsWithEmptyNamesShow() throws Exception {
        resident("81100016");
        login("81100016", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class);
        // No comment has this id, so the thread reports it as not found, but it still takes taps
        // and a send. The send is then refused as topic not found.
        CommentsActivity comments = start(CommentsActivity.class, intent.putExtra("id", "404"));
        waitUntil(() -> "Comment not found".equals(ShadowToast.getTextOfLatestToast()));
        click(comments, R.id.rl_ceng);
        type(comments, R.id.et_comment, "Hello");
        click(comments, R.id.btn_send);
        waitUntil(() -> "Topic not found".equals(ShadowToast.getTextOfLatestToast()));

        // Data is set straight into the adapter. Empty realName and toRealName values keep the
        // colon and Reply separators, giving ": Hi" and " Reply : Yes".
        comments.mAdapter.setNewData(new Gson().fromJson("[{realName:'',content:'Hi'},{realName:'',toRealName:'',content:'Yes'}]",
                new TypeToken<List<BbsPost>>() {}.getType()));
        assertEquals("[: Hi,  Reply : Yes]", rows(comments).toString());
    }

    @Test
    public void wallCommentsModeShowsThePostAndPreviewsItsPhotos() throws Exception {
        String sid = resident("81100014");
        String topic = wallPost(sid, "Two photos", "p1.jpg,p2.jpg");
        login("81100014", "123456");
        JsonArray wall = http("GET", "api/ec/bbs/v1/bbsTopics/listWall.htm?pageOn=1", null, sid).getAsJsonArray("bbsTopicViews");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonNoticeActivity.class);
        // In wall mode the topic object travels in the obj extra and name is set to Comments. The
        // header row at position 0 shows that object's text and like count.
        intent.putExtra("obj", new Gson().fromJson(wall.get(0), BBsTopic.class));
        intent.putExtra("id", topic);
        intent.putExtra("name", "Comments");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonNoticeActivity notice = start(PersonNoticeActivity.class, intent);
        View header = row(notice.rv_content, 0);
        assertEquals("Two photos", text(header, R.id.tv_content));
        assertEquals("0 People like this", text(header, R.id.tv_people_num));

        // Clicking grid position 1 opens the preview.
        GridView photos = find((ViewGroup) header.findViewById(R.id.npl_item_moment_photos));
        photos.performItemClick(null, 1, 1);
        Intent preview = nextStarted(BGAPhotoPreviewActivity.class);
        // Both photos are passed to the preview, not only the one tapped.
        assertEquals(2, preview.getStringArrayListExtra("EXTRA_PREVIEW_IMAGES").size());
    }

    /**
     * Looks only one level down; the grid must be a direct child, or the test fails with an
     * AssertionError.
     */
    private static GridView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof GridView) return (GridView) group.getChildAt(i);
        }
        throw new AssertionError("no photo grid");
    }

    @Test
    public void dynamicDetailShowsTheTopicWithItsCommentsAndTakesAComment() throws Exception {
        String sid = resident("81100015");
        // One comment is added to topic 86, so the header is row 0 and that comment is row 1.
        comment(sid, "86", "Seen it");
        login("81100015", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
        intent.putExtra("id", "86");
        DynamicDetailActivity detail = start(DynamicDetailActivity.class, intent);
        waitUntil(() -> detail.mAdapter.getData().size() == 1);
        assertEquals("Notice 1", detail.tv_name.getText().toString());
        assertTrue(detail.tv_time.getText().toString().contains("Dec 2018"));
        assertTrue(shadowOf((WebView) detail.awv_view).getLastLoadData().data.contains("Notice 1."));
        // The topic has no likes yet.
        assertEquals("0", detail.tv_zan.getText().toString());
        assertEquals("Seen it", text(row(detail.rv_content, 1), R.id.tv_comment));

        click(detail, R.id.btn_send);
        assertEquals("Please enter comments", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_comment, "Noted, thanks");
        click(detail, R.id.btn_send);
        waitUntil(() -> detail.mAdapter.getData().size() == 2);
        // The new comment now sits at row 1, above the earlier one, so this list is also newest
        // first.
        assertEquals("Noted, thanks", text(row(detail.rv_content, 1), R.id.tv_comment));
        assertEquals("", detail.et_comment.getText().toString());
    }
}
