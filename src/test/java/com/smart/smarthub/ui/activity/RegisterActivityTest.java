/*
 * Drives the register screen and its terms page under Robolectric. Fields are typed, the code
 * button is pressed, and the SMS code the server recorded is read back to finish a registration
 * that ends on IC registration. The first test follows the full path from login, including the
 * prefix drop-down, the 60-second countdown and the terms text. The second walks the local field
 * checks in their order and ends with a code the server refuses. register repeats the happy path
 * without those detours.
 */
package com.smart.smarthub.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    /** Registers a new user through the register screen, as Login opens it; returns at IC registration. */
    static void register(String phone, String password) throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        // The code can only be requested after the phone is typed. It is read only once the server
        // has recorded an SMS for that phone, since the request is asynchronous.
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_get_code);
        waitUntil(() -> server.lastSmsCode(phone) != null);
        type(register, R.id.et_username, "New " + phone);
        type(register, R.id.et_email, phone + "@example.com");
        type(register, R.id.et_code, server.lastSmsCode(phone));
        type(register, R.id.et_psw, password);
        type(register, R.id.et_confirm_psw, password);
        // Clicking this row ticks the user agreement; without it registration stops at a "User
        // agreement" toast.
        click(register, R.id.ll_agreement);
        click(register, R.id.tv_register);
        // Only checks that IC registration was started; the helper goes no further into it.
        nextStarted(ICRegistrationActivity.class);
    }

    @Test
    public void registerFromLoginThenOpensIcRegistration() throws Exception {
        click(start(LoginActivity.class), R.id.tv_register);
        RegisterActivity register = follow(nextStarted(RegisterActivity.class));
        TextView prefix = register.findViewById(R.id.tv_prefix);
        // The default prefix appears once the prefix list has loaded, and the adapter then holds
        // three prefixes.
        waitUntil(() -> "+65".equals(prefix.getText().toString()));
        assertEquals(3, register.adapter.getData().size());

        // The prefix list drops down; picking +60 shows it.
        click(register, R.id.tv_prefix);
        RecyclerView list = register.customPopWindow.getPopupWindow().getContentView().findViewById(R.id.rv_content);
        // The popup's list is never laid out in the test. It is measured at 480 pixels wide and at
        // most 800 high and laid out by hand, which creates the rows to click; row 1 is +60.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        list.getChildAt(1).performClick();
        assertEquals("+60", prefix.getText().toString());

        // The code button counts down 60 s before it can be used again.
        type(register, R.id.et_phone, "81000001");
        click(register, R.id.tv_get_code);
        TextView getCode = register.findViewById(R.id.tv_get_code);
        // While the countdown runs, the button is disabled and shows the seconds left.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().matches("Resend after \\d+ second"));
        // The "Success" toast means the server accepted the code request, so lastSmsCode for this
        // phone is set further down.
        waitUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper clock by 60 s, so the countdown finishes and the button
        // returns, enabled, to its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Get Verification Code", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The agreement link opens the terms from the server.
        click(register, R.id.tv_agreement);
        RegisterAgreementActivity agreement = follow(nextStarted(RegisterAgreementActivity.class));
        LinearLayout content = agreement.findViewById(R.id.ll_content);
        // The terms arrive from the server as two views, the first being the title.
        waitUntil(() -> content.getChildCount() == 2);
        assertEquals("Terms&Conditions", ((TextView) content.getChildAt(0)).getText().toString());

        // The register screen is still alive under the terms page, so its form is completed
        // directly.
        type(register, R.id.et_username, "Erin");
        type(register, R.id.et_email, "erin@example.com");
        // Uses the code sent during the countdown check for this phone.
        type(register, R.id.et_code, server.lastSmsCode("81000001"));
        type(register, R.id.et_psw, "secret1");
        type(register, R.id.et_confirm_psw, "secret1");
        click(register, R.id.ll_agreement);
        click(register, R.id.tv_register);
        nextStarted(ICRegistrationActivity.class);
        // Logging in with the chosen password proves the account exists on the server.
        login("81000001", "secret1");
    }

    @Test
    public void registerChecksItsFieldsAndTheCode() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.tv_get_code);
        // Requesting a code without a phone is refused before any request.
        assertEquals("Phone number is empty!", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_username, "Finn");
        type(register, R.id.et_email, "finn@example.com");
        type(register, R.id.et_phone, "81000002");
        click(register, R.id.tv_register);
        // With name, e-mail and phone set, the next missing field is the code, then the password
        // confirmation, then the agreement, each checked locally in that order.
        assertEquals("Enter Verification Code", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, "000000");
        type(register, R.id.et_psw, "secret1");
        type(register, R.id.et_confirm_psw, "secret2");
        click(register, R.id.tv_register);
        assertEquals("Confirm Password not equal the Password", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_confirm_psw, "secret1");
        click(register, R.id.tv_register);
        assertEquals("User agreement", ShadowToast.getTextOfLatestToast());

        // No code was sent to this phone: the server refuses and no next screen opens.
        click(register, R.id.ll_agreement);
        click(register, R.id.tv_register);
        // 000000 is refused by the server because no code was requested for this phone, and no
        // next screen starts.
        waitUntil(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
