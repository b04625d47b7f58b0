/*
 * Logs in, starts MainNewActivity and checks that the community news fragment is visible first and
 * that its tab strip has three tabs, from General to Feedback. It then selects each bottom
 * navigation item in turn and checks that the matching fragment becomes visible. Fragments are
 * looked up by a tag equal to their class's full name, so the checks depend on the activity adding
 * them under that tag.
 */
package com.smart.smarthub.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.ui.fragment.CCTVFragmentNo;
import com.smart.smarthub.ui.fragment.CommunityFragment;
import com.smart.smarthub.ui.fragment.DirectoryFragment;
import com.smart.smarthub.ui.fragment.DoorAccessFragment;
import com.smart.smarthub.widget.BottomNavigationViewEx;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainNewActivityTest extends AppTest {

    /**
     * True when the fragment tagged with the class's full name is added and not hidden. If no
     * fragment was ever added under that tag, the lookup gives null and the call throws, which
     * fails the test.
     */
    private static boolean shown(MainNewActivity activity, Class<? extends Fragment> cls) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void newsComesFirstAndTheNavigationSwitchesTabs() throws Exception {
        login("91234567", "123456");
        MainNewActivity news = start(MainNewActivity.class);
        assertTrue(shown(news, CommunityFragment.class));
        TabLayout tabs = news.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("General", tabs.getTabAt(0).getText().toString());
        assertEquals("Feedback", tabs.getTabAt(2).getText().toString());

        BottomNavigationViewEx navigation = news.findViewById(R.id.navigation);
        // items and shownBy are parallel arrays: selecting items[i] must show shownBy[i]. The last
        // entry goes back to home, so the directory fragment, which was shown first, must end up
        // hidden.
        int[] items = {R.id.navigation_directory, R.id.navigation_cctv, R.id.navigation_door_access, R.id.navigation_home};
        @SuppressWarnings("unchecked")
        Class<? extends Fragment>[] shownBy = new Class[]{DirectoryFragment.class, CCTVFragmentNo.class, DoorAccessFragment.class, CommunityFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            idle();
            assertTrue(shown(news, shownBy[i]));
        }
        assertFalse(shown(news, DirectoryFragment.class));
    }
}
