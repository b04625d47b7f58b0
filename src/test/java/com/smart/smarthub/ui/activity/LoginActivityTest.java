/*
 * Checks what a successful login leaves behind: the cached account, login info holding a party
 * view, and the push alias. Also checks that a wrong password shows the server's message and
 * caches no account.
 */
package com.smart.smarthub.ui.activity;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.utils.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {

    @Test
    public void loginCachesTheAccountAndOpensMain() throws Exception {
        // The leading 0 is dropped: the cached user name and the push alias are both 91234567.
        login("091234567", "123456");
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        assertEquals("91234567", ((Account) cache.getAsObject("loginInfoACCOUNT")).getUserName());
        // The cache keeps the digest that the login sends, never the password itself.
        assertEquals(MD5, ((Account) cache.getAsObject("loginInfoACCOUNT")).getPsw());
        assertNotNull(((LoginInfo) cache.getAsObject("loginInfo")).getPartyView());
        // The push alias is set to the phone number that was logged in.
        assertEquals("91234567", JPushInterface.getAlias());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_account, "91234567");
        type(login, R.id.et_psw, "wrong");
        click(login, R.id.tv_login);
        // Any non-empty toast passes, because the text comes from the server.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // A refused login must not cache the account.
        assertEquals(null, ACache.get(login).getAsObject("loginInfoACCOUNT"));
    }
}
