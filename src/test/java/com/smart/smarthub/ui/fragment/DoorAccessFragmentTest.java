/*
 * Checks how the door access tab reacts to the user's state. Posting a DoorAccessEvent on the Otto
 * bus opens it; the tests then check which tab fragment is shown, which dialog appears and which
 * activity starts. The login info and stored account in ACache decide the outcome. An unverified
 * user is asked to register an IC card, and a verified one reaches the card, record and
 * appointment screens. A changed password fails the relogin and stays on Home, and a missing
 * account sends the user to login.
 */
package com.smart.smarthub.ui.fragment;

import android.app.Dialog;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.DoorAccessEvent;
import com.smart.smarthub.ui.activity.ICRegistrationActivity;
import com.smart.smarthub.ui.activity.InOutActivity;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.activity.MainActivity;
import com.smart.smarthub.ui.activity.MyAccessCardsActivity;
import com.smart.smarthub.ui.activity.PreAppointmentActivity;
import com.smart.smarthub.utils.ACache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DoorAccessFragmentTest extends AppTest {

    private static MainActivity doorAccess(MainActivity main) {
        // The event is posted on the bus, and idle lets its subscribers run before the caller
        // checks anything; main is returned so calls can be chained.
        Otto.getInstance().post(new DoorAccessEvent());
        idle();
        return main;
    }

    private static boolean shown(MainActivity main, Class<?> cls) {
        // Tabs are looked up with their class name as the tag. A tab that was never added gives
        // null, and the test then fails on a NullPointerException.
        android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return f.isAdded() && !f.isHidden();
    }

    @Test
    public void notAuthenticatedAsksForICRegistration() throws Exception {
        // This user is registered without identity authentication, which is what brings up the
        // registration dialog.
        register("96120001", "N96120001", "");
        MainActivity main = doorAccess(follow(login("96120001", "123456")));
        Dialog noauth = dialog(main, "IdentityAuthentication");
        assertEquals("IC Information Registration", ((android.widget.TextView) noauth.findViewById(R.id.title)).getText().toString());
        // Cancel leaves Home shown and door access hidden. A second event followed by confirm
        // starts IC registration.
        noauth.findViewById(R.id.cancel).performClick();
        idle();
        assertTrue(shown(main, HomeFragment.class));
        assertFalse(shown(main, DoorAccessFragment.class));

        doorAccess(main);
        dialog(main, "IdentityAuthentication").findViewById(R.id.confirm).performClick();
        nextStarted(ICRegistrationActivity.class);
    }

    @Test
    public void authenticatedUserReachesCardsRecordsAndPreAppointment() throws Exception {
        MainActivity main = doorAccess(follow(login("91234567", "123456")));
        // The test waits until the login info is cached, then sleeps and idles so that any delayed
        // dialog would have been added before its absence is asserted.
        waitUntil(() -> ACache.get(main).getAsObject("loginInfo") != null);
        Thread.sleep(300);
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("IdentityAuthentication"));
        assertEquals("Y", ((LoginInfo) ACache.get(main).getAsObject("loginInfo")).getPartyView().getIdentityAuthentication());
        click(main, R.id.cv_access_card);
        nextStarted(MyAccessCardsActivity.class);
        click(main, R.id.cv_in_out_records);
        nextStarted(InOutActivity.class);
        click(main, R.id.cv_pre_appointment);
        nextStarted(PreAppointmentActivity.class);
    }

    @Test
    public void failedReloginGoesHomeAndNoAccountGoesToLogin() throws Exception {
        MainActivity main = follow(login("92345678", "123456"));
        Account stale = (Account) ACache.get(main).getAsObject("loginInfoACCOUNT");
        // A wrong password is written into the cached account, so the relogin triggered by the
        // event fails with the toast and Home stays shown.
        stale.setPsw("changed");
        ACache.get(main).put("loginInfoACCOUNT", stale);
        doorAccess(main);
        waitUntil(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(main, HomeFragment.class));

        // With the account removed, the event starts LoginActivity and finishes the main screen.
        ACache.get(main).remove("loginInfoACCOUNT");
        doorAccess(main);
        nextStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
