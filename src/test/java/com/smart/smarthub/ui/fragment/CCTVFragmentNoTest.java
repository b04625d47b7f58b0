/*
 * Drives the CCTV tab of the main screen in Robolectric and checks its page counter, its players
 * and its settings screen. cctvTab logs in a fresh user and selects the tab. The tests then read
 * the "current/total" counter, swipe the content area with synthetic touch events, and poll each
 * player view until it counts as playing. The first test moves between single view and the
 * four-cell grid, then turns a camera off in settings and expects the tab to reload with one
 * camera fewer. The second checks that a user outside any community gets "0/0" and no grid.
 */
package com.smart.smarthub.ui.fragment;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.ui.activity.CCTVSettingsActivity;
import com.smart.smarthub.ui.activity.MainActivity;
import com.smart.smarthub.ui.activity.SOSActivityTest;
import com.smart.smarthub.widget.BottomNavigationViewEx;
import com.smart.smarthub.widget.CCTVPlayerView;

import org.junit.Test;

import veg.mediaplayer.sdk.MediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CCTVFragmentNoTest extends AppTest {

    /** Logs in a new user (verified in the seed's community when asked) and opens the CCTV tab. */
    private static MainActivity cctvTab(String phone, boolean resident) throws Exception {
        // Only the first element of the returned array is used, as the caller's credential for the
        // authentication request below.
        String[] user = SOSActivityTest.newUser(phone, "Viewer");
        if (resident) {
            // Only residents join community 10, which is what gives the tab its cameras; the
            // non-resident test relies on skipping this to get an empty list.
            SOSActivityTest.call(user[0], "api/ec/community/v1/communityUserAuthentications/add.htm",
                    "communityId=10&realyName=Viewer&unitNo=01-01&verificationCode=1234");
        }
        MainActivity main = follow(login(phone, "123456"));
        ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_cctv);
        // idle lets the tab switch and its queued work run before callers read any views.
        idle();
        return main;
    }

    private static void waitCounter(final MainActivity main, final String text) throws Exception {
        // Camera lists arrive asynchronously, so callers poll for the exact counter text here
        // instead of asserting it at once.
        waitUntil(() -> text.equals(((TextView) main.findViewById(R.id.tv_current)).getText().toString()));
    }

    private static void swipe(MainActivity main, float fromX, float toX) {
        View view = main.findViewById(R.id.fl_content);
        long t = SystemClock.uptimeMillis();
        // A three-event horizontal drag at a fixed y of 300, with the move event halfway. Going
        // from 600 to 100 moves to the next page, and going from 100 to 600 moves back.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
        idle();
    }

    private static boolean playing(MainActivity main, int id) {
        CCTVPlayerView view = (CCTVPlayerView) main.findViewById(id);
        // Both conditions must hold, so a player that has reached Started but still has its load
        // flag set reads as not playing.
        return view.getPlayer().getState() == MediaPlayer.PlayerState.Started && !view.isLoad();
    }

    @Test
    public void camerasPlaySwipeInSingleAndGridAndSettingsReloadTheTab() throws Exception {
        final MainActivity main = cctvTab("81310001", true);
        waitCounter(main, "1/5");
        waitUntil(() -> playing(main, R.id.cctv_player));

        // From page 1 of 5, one leftward swipe gives 2/5. The two rightward swipes that follow end
        // at 1/5, so the second one shows that the first page does not wrap round to 5/5.
        swipe(main, 600, 100);
        assertEquals("2/5", ((TextView) main.findViewById(R.id.tv_current)).getText().toString());
        swipe(main, 100, 600);
        swipe(main, 100, 600);
        assertEquals("1/5", ((TextView) main.findViewById(R.id.tv_current)).getText().toString());

        // Five cameras in four-cell pages make ceil(5/4) = 2 pages, so the counter resets to 1/2
        // and cells 1 and 4 of the first page both play.
        click(main, R.id.tv_convert_04);
        assertEquals(View.VISIBLE, main.findViewById(R.id.gridview).getVisibility());
        assertEquals("1/2", ((TextView) main.findViewById(R.id.tv_current)).getText().toString());
        waitUntil(() -> playing(main, R.id.player1) && playing(main, R.id.player4));
        swipe(main, 600, 100);
        assertEquals("2/2", ((TextView) main.findViewById(R.id.tv_current)).getText().toString());
        // The second grid page holds only the fifth camera, so cell 1 plays and cell 2 stays idle.
        waitUntil(() -> playing(main, R.id.player1) && !playing(main, R.id.player2));

        main.getTopBar().getRightView().performClick();
        CCTVSettingsActivity settings = follow(nextStarted(CCTVSettingsActivity.class));
        final RecyclerView list = (RecyclerView) settings.findViewById(R.id.rv_content);
        waitUntil(() -> list.getChildCount() == 5);
        Switch first = (Switch) list.getChildAt(0).findViewById(R.id.sw_status);
        assertTrue(first.isChecked());
        // Unchecking the first camera's switch is what the main screen is expected to react to,
        // without returning to it first.
        first.performClick();
        // The grid counts pages: the 4 cameras left fill one, and all four cells play again.
        waitCounter(main, "1/1");
        waitUntil(() -> playing(main, R.id.player1) && playing(main, R.id.player4));
        click(main, R.id.tv_convert_01);
        // Back in single view, the four cameras left give 1/4.
        assertEquals("1/4", ((TextView) main.findViewById(R.id.tv_current)).getText().toString());

        // A fresh settings screen still lists all five cameras with the first switch off, so the
        // change outlives the first settings instance.
        CCTVSettingsActivity again = start(CCTVSettingsActivity.class);
        final RecyclerView rows = (RecyclerView) again.findViewById(R.id.rv_content);
        waitUntil(() -> rows.getChildCount() == 5);
        assertFalse(((Switch) rows.getChildAt(0).findViewById(R.id.sw_status)).isChecked());
    }

    @Test
    public void withoutCamerasTheCounterIsEmptyAndTheGridStaysShut() throws Exception {
        MainActivity main = cctvTab("81310002", false);
        // A user with no community gets the 0/0 counter.
        waitCounter(main, "0/0");
        click(main, R.id.tv_convert_04);
        // The grid button leaves the grid GONE when there are no cameras, and a swipe leaves the
        // counter at 0/0.
        assertEquals(View.GONE, main.findViewById(R.id.gridview).getVisibility());
        swipe(main, 600, 100);
        assertEquals("0/0", ((TextView) main.findViewById(R.id.tv_current)).getText().toString());
    }
}
