/*
 * Checks on many screens that a tap at the centre of a view near the top reaches that view rather
 * than the top bar over it. fingerTap puts a recording touch listener on the view and every view
 * inside it, then sends a down and an up event to the root view at the view's centre in window
 * coordinates, so the window's own hit testing decides who gets them. reaches, firstRow and
 * secondTab pick the views to tap: named views, the first list row once loaded, or the second tab
 * of a tab strip. A second test checks where the content frame starts with the action bar hidden
 * and shown.
 */
package com.smart.smarthub.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.ui.activity.AddNewCommunityActivity;
import com.smart.smarthub.ui.activity.AppointmentActivity;
import com.smart.smarthub.ui.activity.CCTVSettingsActivity;
import com.smart.smarthub.ui.activity.FacilitiesActivity;
import com.smart.smarthub.ui.activity.ForgotPswActivity;
import com.smart.smarthub.ui.activity.FriendRequestActivity;
import com.smart.smarthub.ui.activity.ICRegistrationActivity;
import com.smart.smarthub.ui.activity.InOutActivity;
import com.smart.smarthub.ui.activity.IntercomActivity;
import com.smart.smarthub.ui.activity.LocationLbsActivity;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.activity.MainActivity;
import com.smart.smarthub.ui.activity.MyAccessCardsActivity;
import com.smart.smarthub.ui.activity.NewsActivity;
import com.smart.smarthub.ui.activity.PersonActivity;
import com.smart.smarthub.ui.activity.PreAppointmentActivity;
import com.smart.smarthub.ui.activity.RegisterActivity;
import com.smart.smarthub.ui.activity.SettingsActivity;
import com.smart.smarthub.ui.activity.VerificationActivity;
import com.smart.smarthub.ui.activity.WallActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every screen with the top bar keeps its content below it, so a finger tap reaches the content. */
public class TopBarTest extends AppTest {

    /** A finger tap at the middle of the view, sent to its window as the screen sends it; true when it reaches the view or a view inside it. */
    private static boolean fingerTap(View view) {
        // An array so the lambda can set it; the listener returns false so the touch still goes on
        // to the view's own handling.
        boolean[] reached = new boolean[1];
        listen(view, (v, e) -> {
            reached[0] = true;
            return false;
        });
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates; a view at (0, 168) sized 1080 by 120 is tapped at
        // (540, 228).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent to the root view, not the view itself, so a bar laid over the view takes the event
        // and reached stays false.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 20 ms after the down at the same point, so the pair is one short press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return reached[0];
    }

    /** Puts the listener on the view and each view inside it: a row's touch may go to a child of the row. */
    private static void listen(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
        // instanceof is part of the loop condition, so a plain View only gets the listener and the
        // loop never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            listen(((ViewGroup) view).getChildAt(i), listener);
        }
    }

    private static void reaches(Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            // The failure message names the screen and the id's entry name, as in
            // "ForgotPswActivity et_phone".
            assertTrue(activity.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(id), fingerTap(view));
        }
    }

    /** The first row of the screen's list, once the list has one. */
    private static View firstRow(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // Rows appear only after the list's data loads, so this waits for at least one child
        // before taking the first.
        waitUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** The second tab of the screen's tab strip. */
    private static View secondTab(Activity activity) {
        // A TabLayout's first child holds the tab views, so child 1 of it is the second tab.
        return ((ViewGroup) ((TabLayout) activity.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void aFingerTapAtTheTopOfEachScreenReachesItsContent() throws Exception {
        reaches(start(ForgotPswActivity.class), R.id.tv_prefix, R.id.et_phone);
        reaches(start(RegisterActivity.class), R.id.et_username);
        // The remaining screens are started after logging in; main is kept for PersonActivity's
        // intent and for the door access tab at the end.
        MainActivity main = follow(login("91234567", "123456"));

        VerificationActivity verification = start(VerificationActivity.class);
        reaches(verification, R.id.tv_community);
        // Tapping the community entry on VerificationActivity starts LocationLbsActivity, which is
        // taken here before the next screen.
        nextStarted(LocationLbsActivity.class);
        reaches(start(AddNewCommunityActivity.class), R.id.tv_community);
        reaches(start(LocationLbsActivity.class), R.id.et_search_name, R.id.tv_search);
        reaches(start(ICRegistrationActivity.class), R.id.et_full_name);
        reaches(start(MyAccessCardsActivity.class), R.id.ll_card, R.id.ll_start_time, R.id.ll_end_time);
        reaches(start(PreAppointmentActivity.class), R.id.cv_visit_a_friend, R.id.cv_invite_guests, R.id.cv_constractor_season_pass);
        reaches(start(FriendRequestActivity.class), R.id.et_msg);
        reaches(start(SettingsActivity.class), R.id.tv_profile);
        // PersonActivity gets the person's id as the "id" extra.
        reaches(start(PersonActivity.class, new Intent(main, PersonActivity.class).putExtra("id", "92345678")), R.id.img_logo);
        // These screens are checked through their second tab instead of a named view.
        for (Class<? extends Activity> tabs : new Class[]{AppointmentActivity.class, IntercomActivity.class, FacilitiesActivity.class, NewsActivity.class}) {
            Activity activity = start(tabs);
            assertTrue(tabs.getSimpleName(), fingerTap(secondTab(activity)));
        }
        // These screens are checked through their first list row, waited for by firstRow.
        for (Class<? extends Activity> list : new Class[]{InOutActivity.class, CCTVSettingsActivity.class, WallActivity.class}) {
            assertTrue(list.getSimpleName(), fingerTap(firstRow(start(list))));
        }
        // cv_access_card sits on main's door access tab, so the tab is selected first.
        click(main, R.id.tv_door_access);
        reaches(main, R.id.cv_access_card);
    }

    @Test
    public void withTheBarHiddenTheContentStartsAtTheTop() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        int[] at = new int[2];
        // With the bar hidden on LoginActivity, the content frame starts at y 0 of the window.
        login.findViewById(android.R.id.content).getLocationInWindow(at);
        assertEquals(0, at[1]);
        SettingsActivity settings = start(SettingsActivity.class);
        // at is reused; getLocationInWindow overwrites both entries.
        settings.findViewById(android.R.id.content).getLocationInWindow(at);
        // With the action bar shown, content starts right below it, at 168 when the bar is 168 px
        // tall.
        assertEquals(settings.getSupportActionBar().getHeight(), at[1]);
    }
}
