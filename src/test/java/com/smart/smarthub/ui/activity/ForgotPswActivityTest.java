/*
 * Drives the password-reset screen end to end: a registered phone asks for a code, the code the
 * server recorded is typed with a new password, and logging in with that password must then work.
 * A second test checks the local field checks and a rejected code. Toasts signal that each step
 * finished, so ShadowToast is reset before each awaited one.
 */
package com.smart.smarthub.ui.activity;

import android.widget.TextView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class ForgotPswActivityTest extends AppTest {

    @Test
    public void newPasswordWithTheSmsCodeLogsIn() throws Exception {
        RegisterActivityTest.register("82000001", "oldpass");
        click(start(LoginActivity.class), R.id.tv_forgot_psw);
        ForgotPswActivity forgot = follow(nextStarted(ForgotPswActivity.class));
        TextView prefix = forgot.findViewById(R.id.tv_prefix);
        // Typing waits until the prefix shows +65, so the phone is entered only after the screen
        // has filled the prefix in.
        waitUntil(() -> "+65".equals(prefix.getText().toString()));
        type(forgot, R.id.et_phone, "82000001");
        ShadowToast.reset();
        click(forgot, R.id.tv_get_code);
        // Get Code's own "success": the server holds the new code, not the registration's.
        waitUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast here keeps the earlier "success" from ending the next wait before the
        // reset itself answers.
        ShadowToast.reset();
        type(forgot, R.id.et_code, server.lastSmsCode("82000001"));
        type(forgot, R.id.et_psw, "newpass");
        type(forgot, R.id.et_confirm_psw, "newpass");
        click(forgot, R.id.tv_retrieve_password);
        waitUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        login("82000001", "newpass");
    }

    @Test
    public void missingPhoneOrWrongCodeIsRefused() throws Exception {
        ForgotPswActivity forgot = start(ForgotPswActivity.class);
        click(forgot, R.id.tv_get_code);
        assertEquals("Phone", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_phone, "92345678");
        type(forgot, R.id.et_code, "000000");
        type(forgot, R.id.et_psw, "hacked");
        click(forgot, R.id.tv_retrieve_password);
        assertEquals("Confirm Password", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_confirm_psw, "hacked");
        click(forgot, R.id.tv_retrieve_password);
        waitUntil(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // The refused reset must leave the existing password working, so login with 123456 still
        // succeeds.
        login("92345678", "123456");
    }
}
