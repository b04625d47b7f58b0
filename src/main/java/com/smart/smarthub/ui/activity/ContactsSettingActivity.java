/*
 * Shows and changes the user's contact privacy settings and opens the blocked-user list. At start
 * the saved settings are loaded into two switches, and each tap on a switch sends only that
 * switch's value to the server. The "Block Users" row shows a count from the server and opens
 * BlockUsersActivity; a RESULT_OK return reloads the count.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Friends;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.widget.SwitchButton;

public class ContactsSettingActivity extends BaseActivity {

    @BindView(R.id.sw_btn) SwitchButton sw_btn;
    @BindView(R.id.sw_btn1) SwitchButton sw_btn1;
    @BindView(R.id.tv_block_users) TextView tv_block_users;

    /**
     * Request code used to match the blocked-user screen's reply in onActivityResult.
     */
    private int REQUST_BLOCK = 1981;

    @OnClick({ R.id.tv_block_users})
    public void onClick(View view) {
        startActivityForResult(BlockUsersActivity.class,REQUST_BLOCK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initBlockUsersData();
    }

    private void initView() {
        getTopBar().setTitle("Contacts Setting");

        // sw_btn sends its value as the second argument of allowOthersToAdd, with "" as the first;
        // the empty onSuccess leaves the switch as the user set it, whatever the server answers.
        sw_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sw_btn.isChecked()){
                    executeService(userService.allowOthersToAdd("","Y"),new WaitDialogCallback<Status>(ContactsSettingActivity.this) {
                        @Override
                        public void onSuccess(Status status) {

                        }
                    });
                } else {
                    executeService(userService.allowOthersToAdd("","N"),new WaitDialogCallback<Status>(ContactsSettingActivity.this) {
                        @Override
                        public void onSuccess(Status status) {

                        }
                    });
                }
            }
        });

        // sw_btn1 sends its value as the first argument, with "" as the second; the load below
        // fills it from getAllowOthersToAdd.
        sw_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sw_btn1.isChecked()){
                    executeService(userService.allowOthersToAdd("Y",""),new WaitDialogCallback<Status>(ContactsSettingActivity.this) {
                        @Override
                        public void onSuccess(Status status) {

                        }
                    });
                } else {
                    executeService(userService.allowOthersToAdd("N",""),new WaitDialogCallback<Status>(ContactsSettingActivity.this) {
                        @Override
                        public void onSuccess(Status status) {

                        }
                    });
                }
            }
        });

        // The switches show the saved settings; a value not sent keeps the layout's default.
        executeService(userService.getpartys(),new WaitDialogCallback<LoginInfo>(ContactsSettingActivity.this) {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if("200".equals(loginInfo.getStatusCode()) && loginInfo.getPartyView() != null){
                    // The two switches are read differently: sw_btn is on only for "Y", while
                    // sw_btn1 is on for anything but "N", so a null value turns sw_btn off and
                    // sw_btn1 on.
                    sw_btn.setChecked("Y".equals(loginInfo.getPartyView().getAutoAddFriends()));
                    sw_btn1.setChecked(!"N".equals(loginInfo.getPartyView().getAllowOthersToAdd()));
                }
            }
        });
    }

    private void initBlockUsersData() {
        // The count is the size of the list from relationFriendsList("Y"); for three entries the
        // row reads "Block Users(3)". A non-"200" status or null data leaves the previous text in
        // place.
        executeService(friendService.relationFriendsList("Y"),new WaitDialogCallback<Friends>(ContactsSettingActivity.this) {
            @Override
            public void onSuccess(Friends friends) {
                if("200".equals(friends.getStatusCode())){
                    if(friends.getData() != null)
                        tv_block_users.setText("Block Users(" + friends.getData().size() + ")");
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_contacts_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the blocked-user screen reloads the count; a cancel keeps
        // the old number.
        if(requestCode==REQUST_BLOCK && resultCode==RESULT_OK) {
            initBlockUsersData();
        }
    }
}
