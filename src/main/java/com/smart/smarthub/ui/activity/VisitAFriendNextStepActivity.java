/*
 * Second step of a visit request. It shows the signed-in user's name and phone, lets the user add
 * an email, a plate number and a message, and sends these together with the friend id, date and
 * time received from the first screen. onCreate fills the name and phone from the cached login
 * info, then initData reads the intent extras and requests the friend's detail. A successful send
 * sets RESULT_OK and finishes, which the caller uses to move on.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.RelationFriend;
import com.smart.smarthub.net.entity.FriendDetail;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;

public class VisitAFriendNextStepActivity extends BaseActivity {

    @BindView(R.id.tv_full_name)
    TextView tv_full_name;

    @BindView(R.id.tv_mobile_phone_number)
    TextView tv_mobile_phone_number;

    @BindView(R.id.tv_email_address)
    EditText tv_email_address;

    @BindView(R.id.tv_vehicle_plate_number)
    EditText tv_vehicle_plate_number;

    @BindView(R.id.tv_message)
    EditText tv_message;

    /**
     * mId, mDate and mTime are copied from the intent extras in initData and passed unchanged to
     * visitEntitysAdd.
     */
    String mId;
    String mDate;
    String mTime;
    RelationFriend mSelectFriend;

    @OnClick(R.id.tv_send_request)
    public void sendRequest() {
        // Full name and phone are required. Email, plate and message are sent even when they are
        // empty.
        String fullName = null;
        if (!TextUtils.isEmpty(tv_full_name.getText())) {
            fullName = tv_full_name.getText().toString();
        } else {
            toast("need input full name");
            return;
        }

        String mobilePhoneNumber = null;
        if (!TextUtils.isEmpty(tv_mobile_phone_number.getText())) {
        } else {
            toast("need input mobile phone number");
            return;
        }

        mobilePhoneNumber = tv_mobile_phone_number.getText().toString();
        String emailAddress = tv_email_address.getText().toString();
        String message =  tv_message.getText().toString();
        String vehicleNumber =  tv_vehicle_plate_number.getText().toString();
        // The arguments follow visitEntitysAdd's order: date, email, friend id, name, message,
        // phone, time, plate.
        executeService(accessService.visitEntitysAdd(mDate,
                emailAddress, mId, fullName,
                message, mobilePhoneNumber, mTime, vehicleNumber), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status response) {
                if ("200".equals(response.getStatusCode())) {
                    // The result is set before finish so the previous screen receives RESULT_OK.
                    // On a non-200 code the screen stays open so the user can try again.
                    setResult(RESULT_OK);
                    toast("Success");
                    finish();
                } else {
                    toast(response.getMsg());
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Visit a friend");
        // Any exception here, including the NullPointerException from a null cached object, is
        // caught and leaves both fields empty; sendRequest then blocks because those fields are
        // required.
        try {
            LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
            tv_full_name.setText(loginInfo.getPartyView().getNickName());
            tv_mobile_phone_number.setText(loginInfo.getPartyView().getPhone());
        } catch (Exception e) {

        }

        initData();
    }

    private void initData() {
        mId = getIntent().getStringExtra("id");
        mDate = getIntent().getStringExtra("date");
        mTime = getIntent().getStringExtra("time");
        // The friend extra is optional; without it mSelectFriend stays null.
        if(getIntent().getSerializableExtra(RelationFriend.class.getName()) != null) {
            mSelectFriend = (RelationFriend) getIntent().getSerializableExtra(RelationFriend.class.getName());
        }

        getFriendDetail();

        tv_email_address.requestFocus();
    }

    private void getFriendDetail() {
        executeService(friendService.relationFriendsGet(mId), new WaitDialogCallback<FriendDetail>(this) {
            @Override
            public void onSuccess(FriendDetail response) {
                // The email and plate fields are reset to empty on a valid detail response, and
                // otherwise only when a friend object was passed in.
                if (response != null && "200".equals(response.getStatusCode())
                        && response.getRelationFriendView() != null) {
                    tv_email_address.setText("");
                    tv_vehicle_plate_number.setText("");
                } else {
                    if(mSelectFriend != null) {
                        tv_email_address.setText("");
                        tv_vehicle_plate_number.setText("");
                    }
                }
            }
        });
    }


    @Override
    public int getContentViewId() {

        return R.layout.activity_visit_afriend_next_step;
    }
}
