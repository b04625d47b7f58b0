/*
 * Drives MainActivity's home screen through the AppTest helpers: it logs in, taps each home entry
 * and checks either which activity is started next or which bottom-navigation tab becomes
 * selected. Entries that open screens are checked through nextStarted. The CCTV, door access and
 * directory entries switch tabs on the same activity, with a HomeEvent posted on the Otto bus and
 * the looper idled between them. A MainActivity started without login is expected to send most
 * entries to LoginActivity, while the facilities entry still opens its own screen.
 */
package com.smart.smarthub.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.HomeEvent;
import com.smart.smarthub.otto.event.VerificationSuccessEvent;
import com.smart.smarthub.ui.activity.FacilitiesActivity;
import com.smart.smarthub.ui.activity.IntercomActivity;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.activity.MainActivity;
import com.smart.smarthub.ui.activity.MainNewActivity;
import com.smart.smarthub.ui.activity.SOSActivity;
import com.smart.smarthub.ui.activity.SettingsActivity;
import com.smart.smarthub.ui.activity.VerificationActivity;
import com.smart.smarthub.ui.activity.WallActivity;
import com.smart.smarthub.widget.BottomNavigationViewEx;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeFragmentTest extends AppTest {

    /**
     * The id of the selected item in the activity's navigation bar, used to tell which tab an
     * entry switched to.
     */
    private static int tab(MainActivity main) {
        return ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).getSelectedItemId();
    }

    @Test
    public void entriesOpenTheirScreensAndSwitchTabs() throws Exception {
        MainActivity main = follow(login("91234567", "123456"));
        // ids and screens are parallel arrays: the entry at index i must start the activity at the
        // same index, so the two must change together.
        int[] ids = {R.id.tv_msg, R.id.tv_news, R.id.tv_sos, R.id.tv_intercom, R.id.tv_facilities, R.id.tv_set};
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{WallActivity.class, MainNewActivity.class, SOSActivity.class, IntercomActivity.class,
                FacilitiesActivity.class, SettingsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            follow(nextStarted(screens[i]));
            idle();
        }
        // The tab entries are tapped on main one after another, with a HomeEvent posted and idled
        // before each further entry.
        click(main, R.id.tv_cctv);
        assertEquals(R.id.navigation_cctv, tab(main));
        Otto.getInstance().post(new HomeEvent());
        idle();
        click(main, R.id.tv_door_access);
        assertEquals(R.id.navigation_door_access, tab(main));
        Otto.getInstance().post(new HomeEvent());
        idle();
        click(main, R.id.tv_directory);
        assertEquals(R.id.navigation_directory, tab(main));
    }

    @Test
    public void communityLabelOpensVerificationAndHidesAfterIt() throws Exception {
        // This account is expected to have a community label with the text "Harbour View", which
        // the check below depends on.
        MainActivity main = follow(login("92345678", "123456"));
        TextView label = main.findViewById(R.id.tv_community);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Harbour View", label.getText().toString());
        click(main, R.id.tv_community);
        nextStarted(VerificationActivity.class);
        // No idle comes before the check, so the label must hide as soon as the event is posted.
        Otto.getInstance().post(new VerificationSuccessEvent());
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void withoutLoginEntriesOpenLoginButFacilitiesOpens() throws Exception {
        // Without login, the community label is gone, tv_msg and tv_cctv start LoginActivity and
        // the selected tab stays home.
        MainActivity main = start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.tv_community).getVisibility());
        click(main, R.id.tv_msg);
        nextStarted(LoginActivity.class);
        click(main, R.id.tv_cctv);
        nextStarted(LoginActivity.class);
        assertEquals(R.id.navigation_home, tab(main));
        click(main, R.id.tv_facilities);
        nextStarted(FacilitiesActivity.class);
    }
}
