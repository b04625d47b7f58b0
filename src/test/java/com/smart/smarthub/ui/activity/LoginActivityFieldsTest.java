/*
 * Checks the login form's local checks: a phone of "0" gets the Phone prompt and a password of one
 * space gets the Password prompt, each as a toast, and no activity is started.
 */
package com.smart.smarthub.ui.activity;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The login rules LoginActivityTest leaves out: empty fields stop before the server. */
public class LoginActivityFieldsTest extends AppTest {

    @Test
    public void emptyPhoneOrPasswordIsAsked() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // A lone 0 counts as no phone; LoginActivityTest shows a leading 0 being dropped from the
        // saved user name.
        type(login, R.id.et_account, "0");
        type(login, R.id.et_psw, "123456");
        click(login, R.id.tv_login);
        assertEquals("Phone", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, "91234567");
        // A password made only of a space is treated as missing.
        type(login, R.id.et_psw, " ");
        click(login, R.id.tv_login);
        assertEquals("Password", ShadowToast.getTextOfLatestToast());
        // Neither attempt may reach the point of opening another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
