/*
 * Checks community verification. Its helper verify picks a community through the LocationLbs
 * screen, fills the form and submits it. The first test feeds a location to every provider,
 * registers a user with no community, verifies from the Registration dialog on main and then again
 * from Home's community label. The second checks the missing community and wrong code errors.
 * cachedCommunity reads the community name from the cached "loginInfo", which the app updates
 * after a success.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.ui.fragment.HomeFragment;
import com.smart.smarthub.utils.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VerificationActivityTest extends AppTest {

    /** Picks the community nearest the search through LocationLbs, fills the form and submits. */
    private static void verify(VerificationActivity verification, String search, String nearest, String code) throws Exception {
        click(verification, R.id.tv_community);
        LocationLbsActivity lbs = follow(nextStarted(LocationLbsActivity.class));
        type(lbs, R.id.et_search_name, search);
        click(lbs, R.id.tv_search);
        RecyclerView rows = lbs.findViewById(R.id.rv_content);
        // The search answers asynchronously; the first row must be the expected nearest community,
        // and tapping it finishes the picker and copies its name into the form.
        waitUntil(() -> rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        assertEquals(nearest, text(first, R.id.tv_name));
        tap(rows, first);
        assertTrue(lbs.isFinishing());
        assertEquals(nearest, text(verification, R.id.tv_community));
        type(verification, R.id.et_full_name, "Ivy Ho");
        type(verification, R.id.et_ver_code, code);
        type(verification, R.id.et_address, "#09-09");
        click(verification, R.id.btn_submit);
    }

    private static String cachedCommunity() {
        LoginInfo info = (LoginInfo) ACache.get(RuntimeEnvironment.getApplication()).getAsObject("loginInfo");
        return info.getPartyView().getCommunityName();
    }

    @Test
    public void verifyAsOwnerFromMainThenFromHome() throws Exception {
        // Location permissions are granted and the same location is given to every provider, so
        // whichever provider the screen asks reports it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locations.getAllProviders()) {
            Location here = new Location(provider);
            here.setLatitude(1.344);
            here.setLongitude(103.72);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
        }
        // A newly registered user has no community yet, so main shows the "Registration" dialog on
        // its first start.
        RegisterActivityTest.register("84000001", "secret1");

        // First start of Main for a user with no community: "Verify as owner".
        MainActivity main = follow(login("84000001", "secret1"));
        // The cancel button of this dialog is the one that opens verification.
        dialog(main, "Registration").findViewById(R.id.cancel).performClick();
        VerificationActivity verification = follow(nextStarted(VerificationActivity.class));
        // An empty search still lists communities, nearest first.
        verify(verification, "", "Lake Side Residences", "2468");
        waitUntil(() -> "Community verification success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Lake Side Residences", cachedCommunity());

        // Home shows the community; its label verifies another one and is hidden on success.
        MainActivity again = start(MainActivity.class);
        HomeFragment home = again.findFragment(HomeFragment.class);
        TextView label = home.getView().findViewById(R.id.tv_community);
        assertEquals("Lake Side Residences", label.getText().toString());
        label.performClick();
        // The second verification goes through Home's label instead of the dialog.
        verify(follow(nextStarted(VerificationActivity.class)), "garden", "Garden Court", "5678");
        waitUntil(() -> label.getVisibility() == View.GONE);
        // After the second success the label is hidden, but the cached community stays the first
        // one.
        assertEquals("Lake Side Residences", cachedCommunity());
    }

    @Test
    public void verificationNeedsACommunityAndTheRightCode() throws Exception {
        login("93456789", "123456");
        VerificationActivity verification = start(VerificationActivity.class);
        // Submitting before a community is picked is refused at once.
        click(verification, R.id.btn_submit);
        assertEquals("need community", ShadowToast.getTextOfLatestToast());
        // Code "0000" is refused by the server and this account's cached community stays "Harbour
        // View".
        verify(verification, "garden", "Garden Court", "0000");
        waitUntil(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Harbour View", cachedCommunity());
    }
}
