/*
 * Shows an action menu for one Friend, with its nickname as the title and its dialing prefix plus
 * phone number in the call row. Each tap goes to onViewClicked, which opens the profile screen,
 * dials the number, starts a voice or video call, or passes the friend's party id to the block
 * listener, and then dismisses the dialog in every case. Both call helpers follow one pattern on
 * the CallManager singleton: show a toast when the chat client is offline, set up an outgoing call
 * when no call is active, and otherwise reopen the screen of the call already running.
 */
package com.smart.smarthub.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.smart.smarthub.R;
import com.smart.smarthub.emutil.chat.CallManager;
import com.smart.smarthub.emutil.chat.VideoCallActivity;
import com.smart.smarthub.emutil.chat.VoiceCallActivity;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.ui.activity.PersonActivity;
import com.smart.smarthub.ui.base.BaseDialog;
import com.smart.smarthub.utils.ToastUtil;
import com.smart.smarthub.utils.Util;

public class HeadAlertDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_voice_intercom)
    TextView tvVoiceIntercom;
    @BindView(R.id.tv_video_intercom)
    TextView tvVideoIntercom;
    @BindView(R.id.blacok_user)
    TextView blacokUser;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    Context mContext;
    /**
     * Receives the friend's party id when the block row is tapped; when it is null, that row only
     * closes the dialog.
     */
    public OnAddBlockListener listener;
    Friend friend;

    public HeadAlertDialog(Context context, Friend friend, OnAddBlockListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        this.friend = friend;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.adfun_dialog_alert;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window background transparent, so only what the layout draws is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_title_name.setText(friend.getNickName());
        // Prefix and number are joined with no separator, so prefix P and number N give Phone
        // Call(PN).
        tvPhone.setText("Phone Call("+friend.getPrix()+friend.getPhone()+")");
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.tv_name, R.id.tv_phone, R.id.tv_voice_intercom, R.id.tv_video_intercom, R.id.blacok_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                Intent intent = new Intent(mContext, PersonActivity.class);
                // The profile screen gets the friend's phone number under the extra key id, not
                // the party id used for blocking.
                intent.putExtra("id", friend.getPhone());
                mContext.startActivity(intent);
                break;
            case R.id.tv_phone:
                Util.call(mContext,friend.getPrix(),friend.getPhone());
                break;
            case R.id.tv_voice_intercom:
                startVoiceCall(friend.getPhone());
                break;
            case R.id.tv_video_intercom:
                startVideoCall(friend.getPhone());
                break;
            case R.id.blacok_user:
                if (listener != null) {
                    listener.addBlock(friend.getPartyId());
                }
                break;

        }
        // Reached after every branch, including ids not listed above, so the dialog closes once
        // the chosen action has been started.
        dismiss();
    }

    private void startVoiceCall(String toChatUsername) {
        // When offline, only a toast is shown and the call state is left unchanged.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(mContext, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else if (CallManager.getInstance().getCallState() == CallManager.CallState.DISCONNECTED) {
            Intent intent = new Intent(mContext, VoiceCallActivity.class);
            CallManager.getInstance().setChatId(toChatUsername);
            CallManager.getInstance().setInComingCall(false);
            CallManager.getInstance().setCallType(CallManager.CallType.VOICE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

        } else {
            // A call is already running, so the requested user is ignored and the screen matching
            // the current call's type is brought up; tapping voice during a video call reopens
            // VideoCallActivity.
            Intent intent = new Intent();
            if (CallManager.getInstance().getCallType() == CallManager.CallType.VIDEO) {
                intent.setClass(mContext, VideoCallActivity.class);
            } else {
                intent.setClass(mContext, VoiceCallActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Mirrors startVoiceCall with the VIDEO call type; the offline message goes through ToastUtil,
     * which is given no context.
     */
    private void startVideoCall(String toChatUsername) {
        if (!EMClient.getInstance().isConnected()) {
            ToastUtil.toast(R.string.not_connect_to_server);
        } else if (CallManager.getInstance().getCallState() == CallManager.CallState.DISCONNECTED) {
            Intent intent = new Intent(mContext, VideoCallActivity.class);
            CallManager.getInstance().setChatId(toChatUsername);
            CallManager.getInstance().setInComingCall(false);
            CallManager.getInstance().setCallType(CallManager.CallType.VIDEO);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent();
            if (CallManager.getInstance().getCallType() == CallManager.CallType.VIDEO) {
                intent.setClass(mContext, VideoCallActivity.class);
            } else {
                intent.setClass(mContext, VoiceCallActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }


    /**
     * Implemented by the caller to act on a block request; the argument is the friend's party id.
     */
    public interface OnAddBlockListener {
        void addBlock(String friendId);
    }


}
