/*
 * Tests how communities are added and switched. The add helper goes from CommunityActivity to the
 * add form, then to the LocationLbsActivity search. There it picks the one result, fills in name,
 * code and address, and submits. It returns without waiting, so each caller decides what to wait
 * on. The first test adds three communities and moves the current community between them, checking
 * the party's community id, the row checkboxes and that the session stays the same. A fourth add
 * is then refused. The second test covers the form's checks.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.smart.smarthub.ui.activity.ProfileActivityTest.party;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityActivityTest extends AppTest {

    /** Add new community: picks the community found by the search, fills the form and submits. */
    private static AddNewCommunityActivity add(CommunityActivity community, String search, String name, String code) throws Exception {
        click(community, R.id.tv_add_new_community);
        AddNewCommunityActivity add = follow(nextStarted(AddNewCommunityActivity.class));
        click(add, R.id.ll_community);
        LocationLbsActivity lbs = follow(nextStarted(LocationLbsActivity.class));
        type(lbs, R.id.et_search_name, search);
        click(lbs, R.id.tv_search);
        RecyclerView found = lbs.findViewById(R.id.rv_content);
        // Search results arrive asynchronously. The test waits for exactly one, so row 0 is the
        // community it searched for.
        waitUntil(() -> found.getChildCount() == 1);
        tap(found, row(found, 0));
        // Choosing a result closes the search screen and returns the choice to the form.
        assertTrue(lbs.isFinishing());
        type(add, R.id.et_full_name, name);
        type(add, R.id.et_ver_code, code);
        type(add, R.id.et_address, "#01-01");
        click(add, R.id.btn_submit);
        return add;
    }

    private static AppCompatCheckBox box(RecyclerView list, int row) {
        // The row's cb_loginas checkbox marks which community is the current one.
        return list.getChildAt(row).findViewById(R.id.cb_loginas);
    }

    @Test
    public void communitiesAreAddedSwitchedAndAtMostThree() throws Exception {
        ProfileActivityTest.newUser("81500031");
        // Opens the list through Settings, so the test uses the same intent the app itself sends.
        click(start(SettingsActivity.class), R.id.tv_community);
        Intent intent = nextStarted(CommunityActivity.class);
        // Keeps the controller so that pause and resume can be run later. The list reloads on
        // resume, and only then do newly added communities appear.
        ActivityController<CommunityActivity> controller = Robolectric.buildActivity(CommunityActivity.class, intent).setup();
        CommunityActivity community = controller.get();
        RecyclerView list = community.findViewById(R.id.rv_content);

        AddNewCommunityActivity first = add(community, "Garden", "Dave Tan", "5678");
        waitUntil(first::isFinishing);
        assertEquals("Add New Community Success", ShadowToast.getTextOfLatestToast());
        // The first community added becomes the party's current one, with id 11 from the test
        // server.
        assertEquals("11", party().getCommunityId());
        controller.pause().resume();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Dave Tan", text(list.getChildAt(0), R.id.tv_name));
        assertTrue(box(list, 0).isChecked());

        waitUntil(add(community, "Lake", "Dave Tan", "2468")::isFinishing);
        controller.pause().resume();
        waitUntil(() -> list.getChildCount() == 2);
        assertFalse(box(list, 1).isChecked());
        // Records the session before switching, so the test can show below that switching does not
        // replace it.
        String sid = ((com.smart.smarthub.net.entity.LoginInfo) community.getACache().getAsObject("loginInfo")).getSid();
        box(list, 1).performClick();
        // Checking the second row's box makes community 12 current on the server. The list then
        // redraws with only that row checked.
        waitUntil(() -> "12".equals(party().getCommunityId()));
        waitUntil(() -> list.getChildCount() == 2 && box(list, 1).isChecked() && !box(list, 0).isChecked());
        assertEquals(sid, ((com.smart.smarthub.net.entity.LoginInfo) community.getACache().getAsObject("loginInfo")).getSid());

        waitUntil(add(community, "Harbour", "Dave Tan", "1234")::isFinishing);
        controller.pause().resume();
        waitUntil(() -> list.getChildCount() == 3);
        // Clears earlier starts, so the null check below sees only what this last click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(community, R.id.tv_add_new_community);
        // With three communities listed, the add button shows this message instead of opening the
        // form.
        assertEquals("can only apply for a maximum of 3 community owners", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void addNewCommunityNeedsACommunityAndItsCode() throws Exception {
        login("93456789", "123456");
        CommunityActivity community = start(CommunityActivity.class);
        click(community, R.id.tv_add_new_community);
        AddNewCommunityActivity form = follow(nextStarted(AddNewCommunityActivity.class));
        // An empty form fails first on the missing community, before name or code are checked.
        click(form, R.id.btn_submit);
        assertEquals("need community", ShadowToast.getTextOfLatestToast());

        AddNewCommunityActivity add = add(community, "Garden", "Carol", "0000");
        // The test server rejects code "0000". The form stays open so the user can correct it.
        waitUntil(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}
