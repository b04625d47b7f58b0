/*
 * Tests MainSupportActivity for a newly registered user. The registration dialog offers to
 * continue as a guest; choosing that starts no other activity and leaves the home fragment
 * showing. Events posted on the Otto singleton then switch between the door access and home
 * fragments, and the bottom navigation follows each switch. Back is pressed twice: the first press
 * keeps the activity open and the second finishes it.
 */
package com.smart.smarthub.ui.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.DoorAccessEvent;
import com.smart.smarthub.otto.event.HomeEvent;
import com.smart.smarthub.ui.fragment.DoorAccessFragment;
import com.smart.smarthub.ui.fragment.HomeFragment;
import com.smart.smarthub.widget.BottomNavigationViewEx;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainSupportActivityTest extends AppTest {

    /**
     * Shown means the fragment tagged with the class name exists, is added and is not hidden. A
     * missing tag gives null and throws.
     */
    private static boolean shown(MainSupportActivity activity, Class<? extends Fragment> cls) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void firstRunOffersVerificationAndTheEventsSwitchTabs() throws Exception {
        // The email is passed already form-encoded, with %40 standing for @.
        register("96200001", "New", "new%40example.com");
        login("96200001", "123456");
        MainSupportActivity main = start(MainSupportActivity.class);
        TextView guest = dialog(main, "Registration").findViewById(R.id.confirm);
        assertEquals("Continue as guest", guest.getText().toString());
        guest.performClick();
        idle();
        // A null next started activity shows that the guest choice opened no verification or other
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shown(main, HomeFragment.class));

        Otto.getInstance().post(new DoorAccessEvent());
        idle();
        assertTrue(shown(main, DoorAccessFragment.class));
        // The event must move the bottom navigation selection as well as the fragment.
        assertEquals(R.id.navigation_door_access, ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).getSelectedItemId());
        Otto.getInstance().post(new HomeEvent());
        idle();
        assertTrue(shown(main, HomeFragment.class));

        // The first back press is consumed without closing the activity; only the second press
        // finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
