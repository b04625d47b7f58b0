/*
 * Robolectric tests that start calls from the long-press dialog on a contact in the intercom and
 * then check the call screens and the CallManager singleton. The first test takes one voice call
 * through mute, minimize, resume and hang-up, and then starts a video call. The second test logs
 * the chat client out first, and expects a toast with no screen started. The dialog helper
 * long-presses a contact row and clicks an entry in the newest dialog. The @After method puts
 * CallManager back to DISCONNECTED so that a call left open by one test cannot leak into the next.
 */
package com.smart.smarthub.emutil.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.smart.smarthub.R;
import com.smart.smarthub.ui.activity.FriendsAppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceCallActivityTest extends FriendsAppTest {

    /** Long-presses the friend in the intercom's contacts and picks a dialog entry. */
    private static void dialog(View friend, int entry) {
        friend.performLongClick();
        // Lets the long press be handled so the dialog is showing before getLatestDialog reads it.
        idle();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        // Runs the click's work so that any screen it starts is queued for nextStarted.
        idle();
    }

    @After
    public void hangUp() {
        // CallManager is one instance shared by every test, so a test that fails mid-call would
        // otherwise leave a live state behind.
        CallManager.getInstance().setCallState(CallManager.CallState.DISCONNECTED);
    }

    @Test
    public void voiceAndVideoCallScreensOpenFromTheContactDialog() throws Exception {
        // Two fresh users are made friends so that the friend shows under the "Friends" group in
        // the contacts tab.
        User me = user("81400041", "Oli25", false), friend = user("81400042", "Pam25", false);
        befriend(me, friend);
        login(me.phone, "123456");
        RecyclerView contacts = tab(intercom(), 0);
        View pam = contact(contacts, "Friends", "Pam25");
        dialog(pam, R.id.tv_voice_intercom);
        VoiceCallActivity call = follow(nextStarted(VoiceCallActivity.class));
        assertEquals(friend.phone, text(call, R.id.text_call_username));
        // An outgoing call that nobody has answered yet shows this state. The answer button stays
        // hidden and only end-call is offered.
        assertEquals("Calling…", text(call, R.id.text_call_state));
        assertEquals(View.VISIBLE, call.findViewById(R.id.fab_end_call).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.fab_answer_call).getVisibility());
        click(call, R.id.btn_mic_switch);
        // The mic switch shows its muted state through the view's selected flag.
        assertTrue(call.findViewById(R.id.btn_mic_switch).isSelected());

        // Minimized, the call goes on: the dialog's video entry brings back the voice call.
        click(call, R.id.btn_minimize_call_ui);
        // Minimizing finishes the screen but not the call. The video entry below reopens
        // VoiceCallActivity, not VideoCallActivity, because a call is still in progress.
        assertTrue(call.isFinishing());
        dialog(pam, R.id.tv_video_intercom);
        call = follow(nextStarted(VoiceCallActivity.class));
        click(call, R.id.fab_end_call);
        assertTrue(call.isFinishing());
        // Ending the call resets the shared state. Only then does the next pick of the video entry
        // start a new video call.
        assertEquals(CallManager.CallState.DISCONNECTED, CallManager.getInstance().getCallState());

        dialog(pam, R.id.tv_video_intercom);
        // The video screen is held in a VoiceCallActivity variable, so VideoCallActivity must
        // extend it.
        VoiceCallActivity video = follow(nextStarted(VideoCallActivity.class));
        assertEquals(CallManager.CallType.VIDEO, CallManager.getInstance().getCallType());
        assertEquals("Calling…", text(video, R.id.text_call_state));
        click(video, R.id.fab_end_call);
        assertTrue(video.isFinishing());
    }

    @Test
    public void withoutTheChatServerACallIsNotStarted() throws Exception {
        User me = user("81400043", "Quin25", false), friend = user("81400044", "Rex25", false);
        befriend(me, friend);
        login(me.phone, "123456");
        RecyclerView contacts = tab(intercom(), 0);
        // The callbacks are empty on purpose: the test checks the result only through isConnected
        // at the end.
        EMClient.getInstance().logout(true, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        dialog(contact(contacts, "Friends", "Rex25"), R.id.tv_voice_intercom);
        // Without a connection the dialog entry shows this toast instead of opening a call screen.
        assertEquals("Not connected to the server", ShadowToast.getTextOfLatestToast());
        // A null result means no activity start was queued at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(EMClient.getInstance().isConnected());
    }
}
