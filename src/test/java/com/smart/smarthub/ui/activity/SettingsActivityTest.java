/*
 * Checks the log-out dialog on the settings screen. answerLogOut opens the "logout" dialog,
 * presses one of its buttons and runs the main looper. profile sends a raw profile request with a
 * given session id, which shows whether the server still accepts that session. The first test
 * checks that after logging out the old session is refused, push alias, chat user and cached login
 * entries are cleared, and login opens as a new task; the second checks that the other button
 * changes nothing.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.utils.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTest {

    /** The logout dialog's button with this id, clicked once the dialog shows. */
    private static void answerLogOut(SettingsActivity settings, int button) throws Exception {
        click(settings, R.id.tv_log_out);
        dialog(settings, "logout").findViewById(button).performClick();
        // Idling lets the click's work and any activity start finish before the caller asserts.
        idle();
    }

    /** The stand-in's answer to the profile request made with this session. */
    private static String profile(String sid) throws Exception {
        return http("GET", "api/biz/ou/v1/partys/get.htm", null, sid).toString();
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        login("92345678", "123456");
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The session id is read before logging out so the same id can be sent again afterwards.
        String sid = ((LoginInfo) cache.getAsObject("loginInfo")).getSid();
        // While logged in, the profile request succeeds with status code "200", which is the
        // baseline the later check is compared with.
        assertTrue(profile(sid).contains("\"statusCode\":\"200\""));
        SettingsActivity settings = start(SettingsActivity.class);
        // The dialog's cancel button is the one labelled "OK".
        answerLogOut(settings, R.id.cancel);
        Intent login = nextStarted(LoginActivity.class);
        // Login opens with FLAG_ACTIVITY_CLEAR_TASK set, so the screens of the ended session are
        // cleared from the task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The same session id now gets a different status code, showing the server ended the
        // session.
        assertTrue(profile(sid).contains("\"statusCode\":\"84512\""));
        assertEquals("", JPushInterface.getAlias());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertNull(cache.getAsObject("loginInfo"));
        assertNull(cache.getAsObject("loginInfoACCOUNT"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancelKeepsTheUserLoggedIn() throws Exception {
        login("92345678", "123456");
        SettingsActivity settings = start(SettingsActivity.class);
        // R.id.confirm is the button that keeps the session, as the logout test's comment
        // explains.
        answerLogOut(settings, R.id.confirm);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertNotNull(ACache.get(settings).getAsObject("loginInfoACCOUNT"));
        assertEquals("92345678", EMClient.getInstance().getCurrentUser());
    }
}
