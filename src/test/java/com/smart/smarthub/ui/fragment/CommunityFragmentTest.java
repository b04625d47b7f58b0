/*
 * Exercises the News screen: its pager of General, Personal and Feedback tabs, and the popup
 * behind its top-bar button, against data seeded through NewsAppTest helpers. news logs in, starts
 * the new main activity, lays its window out and returns the CommunityFragment. tab then picks a
 * child fragment's view by class. layout and pull force a measure pass, so that pagers and refresh
 * layouts respond to synthetic drags. Private fields of library views (the badge count, the
 * refresh listener and the refreshing flag) are read by reflection through field.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.data.BBsTopic;
import com.smart.smarthub.ui.activity.LinkActivity;
import com.smart.smarthub.ui.activity.MainNewActivity;
import com.smart.smarthub.ui.activity.MessageDetailActivity;
import com.smart.smarthub.ui.activity.NewsActivity;
import com.smart.smarthub.ui.activity.NewsAppTest;
import com.smart.smarthub.ui.activity.PersonNoticeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityFragmentTest extends NewsAppTest {

    /** The News tab as Home's News entry opens it, after logging in. */
    private static CommunityFragment news(String phone) throws Exception {
        login(phone, "123456");
        MainNewActivity main = start(MainNewActivity.class);
        layout(main.getWindow().getDecorView());
        // Fragments are searched only after layout, so the pager has made its pages. If no
        // CommunityFragment is found, the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) return (CommunityFragment) f;
        }
        throw new AssertionError("no News tab");
    }

    /** The view of the pager's fragment of this class (pages are added current one first). */
    private static View tab(List<Fragment> tabs, Class<?> cls) {
        for (Fragment f : tabs) {
            // The first fragment of the class wins, so if there were duplicates the page added
            // first would be returned.
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + cls);
    }

    /** Lays the screen out in a tall window, so that pagers make their pages. */
    private static void layout(View root) {
        // Exact 480 by 4000 specs give the whole tree a fixed size; idle then runs whatever the
        // layout pass posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        idle();
    }

    private static BaseQuickAdapter adapter(View tab) {
        // Assumes every tab keeps its list in rv_content backed by a BaseQuickAdapter; any other
        // adapter type throws ClassCastException here.
        return (BaseQuickAdapter) ((RecyclerView) tab.findViewById(R.id.rv_content)).getAdapter();
    }

    /** A finger dragged over the refresh layout by dy (down refreshes, up loads more). */
    private static void pull(View layout, int dy) {
        // The layout is measured again so it has a size before the drag. Starting at y 2000 keeps
        // a 600-pixel drag in either direction inside the 4000-pixel height.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 4000);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 2000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 2000 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 2000 + dy, 0));
        idle();
    }

    private static int badge(View target) throws Exception {
        // The badge is read from the second child of the target's parent, through its private
        // mBadgeNumber field.
        return (int) field(((ViewGroup) target.getParent()).getChildAt(1), "mBadgeNumber");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void generalShowsBannerAndPagedTopicsAndOpensThem() throws Exception {
        resident("81100001");
        View general = tab(news("81100001").getChildFragmentManager().getFragments(), GeneralFragment.class);
        BaseQuickAdapter topics = adapter(general);
        // The first page of topics holds 10, and the banner has a single page.
        waitUntil(() -> topics.getData().size() == 10);
        ViewPager banner = (ViewPager) ((ViewGroup) general.findViewById(R.id.banners)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        assertEquals("Weekend market", ((BBsTopic) topics.getData().get(0)).getSubject());

        // Pushing up by 600 loads one more topic, making 11. Pulling down then refreshes to the
        // first page of 10, replacing the list instead of appending to it.
        pull(general.findViewById(R.id.rl_view), -600);
        waitUntil(() -> topics.getData().size() == 11);
        assertEquals("Notice 8", ((BBsTopic) topics.getData().get(10)).getSubject());
        pull(general.findViewById(R.id.rl_view), 600);
        waitUntil(() -> topics.getData().size() == 10);
        assertEquals("Weekend market", ((BBsTopic) topics.getData().get(0)).getSubject());

        RecyclerView rv = general.findViewById(R.id.rv_content);
        // The second row is a link topic and opens LinkActivity. The third row opens a notice with
        // id 82 and shows its body text in the row.
        tap(rv, row(rv, 1), false);
        assertEquals("https://www.example.com/market", nextStarted(LinkActivity.class).getStringExtra(Common.LINK));
        tap(rv, row(rv, 2), false);
        assertEquals("82", nextStarted(PersonNoticeActivity.class).getStringExtra("id"));
        assertEquals("Block A lifts are upgraded this month.", text(row(rv, 2), R.id.tv_content));
        // page comes from DirectoryFragmentTest and returns the banner's first page view.
        DirectoryFragmentTest.page(general.findViewById(R.id.banners)).performClick();
        assertEquals("https://www.example.com/welcome", nextStarted(LinkActivity.class).getStringExtra(Common.LINK));
    }

    @Test
    public void personalOpensTheRecommendationAndFeedbackIsSent() throws Exception {
        resident("81100002");
        CommunityFragment news = news("81100002");
        ViewPager pager = news.getView().findViewById(R.id.viewPager);
        // Setting index 1 makes the Personal tab current so that its list loads.
        pager.setCurrentItem(1);
        View personal = tab(news.getChildFragmentManager().getFragments(), PersonalFragment.class);
        waitUntil(() -> adapter(personal).getData().size() == 2);
        RecyclerView rv = personal.findViewById(R.id.rv_content);
        assertEquals("Water supply interruption", text(row(rv, 0), R.id.tv_subject));
        tap(rv, row(rv, 0), false);
        Intent detail = nextStarted(MessageDetailActivity.class);
        assertEquals("91", detail.getStringExtra("id"));
        // The captured intent is replayed to really start the detail screen. Its WebView is polled
        // until some data has been loaded into it.
        MessageDetailActivity message = start(MessageDetailActivity.class, detail);
        waitUntil(() -> shadowOf((android.webkit.WebView) message.findViewById(R.id.awv_view)).getLastLoadData() != null);
        assertTrue(shadowOf((android.webkit.WebView) message.findViewById(R.id.awv_view)).getLastLoadData().data.contains("Water supply stops"));

        pager.setCurrentItem(2);
        View feedback = tab(news.getChildFragmentManager().getFragments(), FeedbackFragment.class);
        // An empty submit only shows the prompt toast. After text is entered, success is polled
        // for, and the field is expected to be cleared.
        feedback.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("Please enter feedback information", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) feedback.findViewById(R.id.et_feedback)).setText("The lift is noisy");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "Feedback sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(feedback, R.id.et_feedback));
    }

    @Test
    public void aRefreshThatFailsEndsSoTheNextPullRefreshesAgain() throws Exception {
        resident("81100006");
        CommunityFragment news = news("81100006");
        ((ViewPager) news.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        View personal = tab(news.getChildFragmentManager().getFragments(), PersonalFragment.class);
        waitUntil(() -> adapter(personal).getData().size() == 2);
        // Counts the pulls that the layout takes, each handed on to the fragment's own listener.
        SmartRefreshLayout layout = personal.findViewById(R.id.rl_view);
        // The fragment's own listener is taken out by reflection and wrapped, so every refresh is
        // counted and still reaches the fragment's handler.
        OnRefreshListener listener = (OnRefreshListener) field(layout, "mRefreshListener");
        // A one-element array lets the lambda change the count.
        int[] refreshes = {0};
        layout.setOnRefreshListener(refreshLayout -> {
            refreshes[0]++;
            listener.onRefresh(refreshLayout);
        });
        // The global switch makes requests fail. It is restored in finally, so later tests have
        // network even if a wait here fails.
        Common.networkEnabled = false;
        try {
            // With no network the pull's own request fails, and only its failure can end the refresh.
            pull(layout, 600);
            // Both the count and the cleared mRefreshing flag are awaited. Reaching a count of 2
            // after the second pull shows that the failed first request did end the refresh.
            waitUntil(() -> refreshes[0] == 1 && !(boolean) field(layout, "mRefreshing"));
            pull(layout, 600);
            waitUntil(() -> refreshes[0] == 2 && !(boolean) field(layout, "mRefreshing"));
        } finally {
            Common.networkEnabled = true;
        }
    }

    @Test
    public void popupBadgesCountRepliesAndNoticesAndOpenThem() throws Exception {
        // The other resident's comment on this user's topic is what gives this user one reply
        // notice.
        String mine = resident("81100003"), other = resident("81100004");
        String topic = wallPost(mine, "Anyone for tennis?", "");
        comment(other, topic, "Me!");
        CommunityFragment news = news("81100003");
        // The right button opens the popup once the notice counts have come in.
        waitUntil(() -> {
            ((ViewGroup) news.getActivity().findViewById(R.id.topbar_right)).getChildAt(0).performClick();
            // Clicking inside the poll retries until a popup exists, because a single early click
            // would open nothing.
            idle();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View replies = pop.getContentView().findViewById(R.id.tv_1), notices = pop.getContentView().findViewById(R.id.tv_2);
        assertEquals(1, badge(replies));
        // The expected counts are 1 reply and 2 notices.
        assertEquals(2, badge(notices));

        // Opening the replies goes to the commented topic and clears that badge to 0 straight
        // away.
        replies.performClick();
        assertEquals(topic, nextStarted(PersonNoticeActivity.class).getStringExtra("id"));
        assertEquals(0, badge(replies));
        notices.performClick();
        assertEquals("91", nextStarted(MessageDetailActivity.class).getStringExtra("id"));
        // The third popup entry switches the pager to the Feedback tab at index 2.
        pop.getContentView().findViewById(R.id.tv_3).performClick();
        assertEquals(2, ((ViewPager) news.getView().findViewById(R.id.viewPager)).getCurrentItem());
        // The server's personal notice count is read as a string and polled until it reaches "0",
        // since it changes only after the opened entries are reported.
        waitUntil(() -> "0".equals(http("GET", "api/ec/bbs/v1/noticStat.htm", null, mine)
                .getAsJsonObject("bbsTopicStateView").get("personaNoticeNumber").getAsString()));
    }

    @Test
    public void newsActivityShowsTheThreeTabsAndItsMenu() throws Exception {
        resident("81100005");
        login("81100005", "123456");
        NewsActivity news = start(NewsActivity.class);
        layout(news.getWindow().getDecorView());
        List<Fragment> tabs = news.getSupportFragmentManager().getFragments();
        // These calls only assert that the tabs exist, because tab throws when one is missing.
        tab(tabs, PersonalFragment.class);
        tab(tabs, FeedbackFragment.class);
        waitUntil(() -> adapter(tab(tabs, GeneralFragment.class)).getData().size() == 10);
        ((ViewGroup) news.findViewById(R.id.topbar_right)).getChildAt(0).performClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // NewsActivity hosts the same three tabs directly, and its popup has three entries.
        assertEquals(3, ((ViewGroup) pop.getContentView()).getChildCount());
    }
}
