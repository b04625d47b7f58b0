/*
 * Sends a friend request to the user whose id and name arrive in the intent extras "id" and
 * "name", with the name prefilled as an editable alias. A "Send" text view in the top bar
 * validates the message and alias, then calls relationFriendsAdd. A "200" reply posts a
 * FriendRequestEvent and toasts, "84512" opens LoginActivity and finishes all other activities,
 * and any other code toasts the server message.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.otto.event.FriendRequestEvent;
import com.smart.smarthub.ui.base.BaseActivity;

public class FriendRequestActivity extends BaseActivity {
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.et_alias)
    EditText et_alias;
    /**
     * Target user's id, read from the intent. It is null if the extra is missing.
     */
    String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        et_alias.setText(name);
        getTopBar().setTitle("Friend Request");
        // The Send button is created in code with white text for the top bar, not inflated from a
        // layout.
        TextView tv_right = new TextView(this);
        tv_right.setText("Send");
        tv_right.setTextColor(Color.WHITE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = et_msg.getText().toString().trim();
                String alias = et_alias.getText().toString().trim();
                // The message is checked before the alias, so only the first empty field is
                // reported.
                if(TextUtils.isEmpty(msg)){
                    toast("Please enter your message");
                }else if(TextUtils.isEmpty(alias)){
                    toast("Please enter the alias name");
                }else{
                    executeService(friendService.relationFriendsAdd(alias,msg,mId), new WaitDialogCallback<Status>(FriendRequestActivity.this) {
                        @Override
                        public void onSuccess(Status status) {
                            if("200".equals(status.getStatusCode())){
                                // Posted before the toast so subscribers receive
                                // FriendRequestEvent. The activity itself stays open.
                                postEvent(new FriendRequestEvent());
                                toast("Success");
                            }else if("84512".equals(status.getStatusCode())){
                                ActivityUtils.startActivity(LoginActivity.class);
                                ActivityUtils.finishAllActivities(true);
                            }else{
                                toast(status.getMsg());
                            }
                        }
                    });
                }
            }
        });
        getTopBar().setRightView(tv_right);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_friend_request;
    }
}
