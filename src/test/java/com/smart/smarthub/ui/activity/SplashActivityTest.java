/*
 * Follows the launcher intent through the splash screen. On a first run the splash finishes and
 * opens the guide, whose start button opens login; a second launch skips the guide and goes to
 * login. With the FIRST_RUN entry present and an account cached, a launch goes straight to main.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.ui.App;
import com.smart.smarthub.utils.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppTest {

    private static Intent launcher() {
        // Asking the package manager for the launch intent checks the manifest's launcher entry
        // instead of naming the splash class.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.smart.smarthub");
    }

    @Test
    public void firstRunGoesFromTheLauncherThroughTheGuideToLogin() throws Exception {
        // The manifest's application class is the one Robolectric created.
        assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = launcher();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = follow(launch);
        assertTrue(splash.isFinishing());
        GuideActivity guide = follow(nextStarted(GuideActivity.class));
        click(guide, R.id.btn_start);
        nextStarted(LoginActivity.class);
        assertTrue(guide.isFinishing());

        // The guide shows once: the next launch, with no account cached, opens login.
        follow(launcher());
        // The second launch, with no account cached, goes straight to login without the guide.
        nextStarted(LoginActivity.class);
    }

    @Test
    public void aCachedAccountOpensMain() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // With the FIRST_RUN entry set and an account cached under "loginInfoACCOUNT", the launch
        // must skip the guide.
        cache.put(Common.FIRST_RUN, "true");
        Account account = new Account();
        account.setUserName("91234567");
        account.setPsw(MD5);
        cache.put("loginInfoACCOUNT", account);
        follow(launcher());
        nextStarted(MainActivity.class);
    }
}
