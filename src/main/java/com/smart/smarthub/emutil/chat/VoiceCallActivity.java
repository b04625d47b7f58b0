/*
 * Renders the call held by the CallManager singleton and moves its state through the buttons: a
 * new call enters CONNECTING on create, answering sets ACCEPTED, and rejecting or ending resets it
 * to DISCONNECTED and closes the screen. refreshUI derives every label and button from the
 * singleton alone, so it must run after any state change. Minimizing only finishes the activity
 * and leaves the state untouched.
 */
package com.smart.smarthub.emutil.chat;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseActivity;

/**
 * The call screen for the call CallManager holds. The chat stand-in carries no media, so the
 * switches only toggle, and ending or rejecting the call finishes the screen.
 */
public class VoiceCallActivity extends BaseActivity {

    @BindView(R.id.layout_root)
    View rootView;
    @BindView(R.id.text_call_state)
    TextView callStateView;
    @BindView(R.id.text_call_time)
    TextView callTimeView;
    @BindView(R.id.img_call_avatar)
    ImageView avatarView;
    @BindView(R.id.text_call_username)
    TextView usernameView;
    @BindView(R.id.btn_minimize_call_ui)
    ImageButton exitFullScreenBtn;
    @BindView(R.id.btn_mic_switch)
    ImageButton micSwitch;
    @BindView(R.id.btn_speaker_switch)
    ImageButton speakerSwitch;
    @BindView(R.id.btn_record_switch)
    ImageButton recordSwitch;
    @BindView(R.id.fab_reject_call)
    FloatingActionButton rejectCallFab;
    @BindView(R.id.fab_end_call)
    FloatingActionButton endCallFab;
    @BindView(R.id.fab_answer_call)
    FloatingActionButton answerCallFab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().toggle(false);
        CallManager callManager = CallManager.getInstance();
        // The chat id is shown as the name; a null id leaves the field empty.
        usernameView.setText(callManager.getChatId());
        // A new call starts connecting; a minimized one comes back in the state it had.
        if (callManager.getCallState() == CallManager.CallState.DISCONNECTED) {
            callManager.setCallState(CallManager.CallState.CONNECTING);
        }
        refreshUI();
    }

    private void refreshUI() {
        CallManager callManager = CallManager.getInstance();
        // Ringing means an incoming call not yet answered; an outgoing call in CONNECTING is not
        // ringing.
        boolean ringing = callManager.isInComingCall() && callManager.getCallState() == CallManager.CallState.CONNECTING;
        // The label is chosen in order: ringing gives call_incoming, any other CONNECTING call
        // gives call_calling, and every other state gives call_connected; e.g. an outgoing
        // CONNECTING call shows call_calling and an ACCEPTED one shows call_connected.
        callStateView.setText(ringing ? R.string.call_incoming
                : callManager.getCallState() == CallManager.CallState.CONNECTING ? R.string.call_calling : R.string.call_connected);
        // Answer and reject appear only while ringing, and end call appears exactly when they do
        // not, so one of the two groups is always visible.
        answerCallFab.setVisibility(ringing ? View.VISIBLE : View.GONE);
        rejectCallFab.setVisibility(ringing ? View.VISIBLE : View.GONE);
        endCallFab.setVisibility(ringing ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_minimize_call_ui, R.id.btn_mic_switch, R.id.btn_speaker_switch, R.id.btn_record_switch,
            R.id.fab_reject_call, R.id.fab_end_call, R.id.fab_answer_call})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_minimize_call_ui:
                // The call goes on; HeadAlertDialog opens this screen again while it lasts.
                finish();
                break;
            case R.id.btn_mic_switch:
            case R.id.btn_speaker_switch:
            case R.id.btn_record_switch:
                // The three switches only flip the view's selected flag; the flag is kept nowhere
                // else, so it is lost when the screen closes.
                view.setSelected(!view.isSelected());
                break;
            case R.id.fab_answer_call:
                // Answering keeps the screen open and redraws it, which hides answer and reject
                // and shows end call.
                CallManager.getInstance().setCallState(CallManager.CallState.ACCEPTED);
                refreshUI();
                break;
            case R.id.fab_reject_call:
            case R.id.fab_end_call:
                // Resetting to DISCONNECTED before finishing lets the next opening of this screen
                // treat the call as new.
                CallManager.getInstance().setCallState(CallManager.CallState.DISCONNECTED);
                finish();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_voice_call;
    }
}
