/*
 * Shared base for the news, topic and wall tests. Its static helpers call the app's HTTP API
 * directly, without the UI, to create residents, wall posts and comments before a screen opens.
 * Each helper takes or returns the session id those calls use. tap sends a raw down and up touch
 * pair to a row's view, so the list's own touch handling runs, including the long press.
 */
package com.smart.smarthub.ui.activity;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.smart.smarthub.AppTest;

import java.net.URLEncoder;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the news, topic and wall tests share: residents made on the server stand-in, and taps on list rows. */
public abstract class NewsAppTest extends AppTest {
    /** Registers a resident as RegisterActivity does and verifies them in Harbour View (community 10); returns the session. */
    protected static String resident(String phone) throws Exception {
        // The register reply carries the new session id under sid. The empty third argument leaves
        // the email blank.
        String sid = register(phone, "N" + phone, "").get("sid").getAsString();
        // Sent with the new session, so it verifies that same resident.
        http("POST", "api/ec/community/v1/communityUserAuthentications/add.htm",
                "communityId=10&realyName=R" + phone + "&unitNo=1&verificationCode=1234", sid);
        return sid;
    }

    /** Posts on the wall as WallPostActivity does; returns the new topic's id. */
    protected static String wallPost(String sid, String text, String images) throws Exception {
        // Only the summary is URL-encoded. images goes into the body unencoded, so a
        // comma-separated list such as p1.jpg,p2.jpg must hold no characters that need encoding.
        http("POST", "api/ec/bbs/v1/bbsTopics/add.htm", "imageUrls=" + images + "&summary=" + enc(text) + "&updateBy=10", sid);
        // Returns the id of the first entry on page one of the wall. This assumes the post just
        // made is listed first.
        return http("GET", "api/ec/bbs/v1/bbsTopics/listWall.htm?pageOn=1", null, sid)
                .getAsJsonArray("bbsTopicViews").get(0).getAsJsonObject().get("id").getAsString();
    }

    protected static void comment(String sid, String topicId, String text) throws Exception {
        // The comment is attached to the topic by its id. The content is URL-encoded so spaces and
        // punctuation survive the form body.
        http("POST", "api/ec/bbs/v1/bbsPostss/add.htm", "content=" + enc(text) + "&topicId=" + topicId + "&type=to_topic&useExperience=notice", sid);
    }

    protected static String enc(String s) throws Exception {
        // UTF-8 form encoding: a space becomes + and ! becomes %21.
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * A finger near the top left corner of the view inside the list, lifted at once or after a long
     * press (while it waits, the window lays the list out again: press a row near the top).
     */
    protected static void tap(RecyclerView rv, View view, boolean longPress) {
        // Starts from the view's bounds in its own coordinates, then shifts them into the list's
        // coordinates so the touch lands on that view.
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        rv.offsetDescendantRectToMyCoords(view, r);
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t. The touch point is 5 pixels in from the view's top
        // left corner.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.left + 5, r.top + 5, 0));
        // Advancing the main looper by a second passes the long-press timeout while the finger is
        // still down.
        if (longPress) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, r.left + 5, r.top + 5, 0));
        idle();
    }
}
