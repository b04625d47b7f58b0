/*
 * Shows one contact's profile and lets the user call them, open an alias editor, and block or
 * unblock them. onCreate reads the id extra, and only when it is non-empty does it wire the
 * listeners and fetch the contact. A successful fetch stores the contact in relationFriendView and
 * fills the views. Every action reads that shared field, so each handler first checks that it is
 * loaded. Block changes go from the switch listener through ShowBlock to addToBlock, which either
 * saves the new state locally or turns the switch back.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.RelationFriend;
import com.smart.smarthub.net.entity.BaseData;
import com.smart.smarthub.net.entity.FriendDetail;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.utils.Util;
import com.smart.smarthub.widget.SwitchButton;

/**
 * 个人资料界面
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_alias)
    TextView tv_alias;
    @BindView(R.id.tv_phone_item)
    TextView tv_phone_item;
    @BindView(R.id.tv_addr)
    TextView tv_addr;


    @BindView(R.id.btn_enter)
    Button btnEnter;

    @BindView(R.id.rl_alias)
    RelativeLayout rl_alias;

    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.sw_check)
    SwitchButton swCheck;

    /**
     * The key passed to getMyFriendByPhone; it comes from the "id" intent extra.
     */
    private String id;
    private int flag;
    /**
     * Null until the first successful fetch and replaced on each refetch. Its isBlock value is
     * what the switch listener compares against.
     */
    private RelationFriend relationFriendView;
    private AlertDialog alertDialog,BlockDialog;

    /**
     * Request code for the alias editor, matched again in onActivityResult.
     */
    private static final int REQUEST_ALIAS = 1981;

    @Override
    public int getContentViewId() {
        return R.layout.activity_person;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        flag = getIntent().getIntExtra("flag",0);
        // With an empty id, no listeners are attached and nothing is loaded, so the screen keeps
        // its layout defaults.
        if (!TextUtils.isEmpty(id)){
            initView();
            getData();
        }
    }

    private void getData() {
        executeService(friendService.getMyFriendByPhone(id), new WaitDialogCallback<FriendDetail>(this) {
            @Override
            public void onSuccess(FriendDetail friendDetail) {
                // The status code is compared as the string "200". Any other code shows the server
                // message and keeps the earlier relationFriendView.
                if ("200".equals(friendDetail.getStatusCode())) {
                    relationFriendView = friendDetail.getPartyView();
                    initData(relationFriendView);
                } else {
                    toast(friendDetail.getMsg());
                }
            }
        });
    }


    private void initData(final RelationFriend relationFriendView) {
        getImageLoader().displayImage(I.ImgUrl + relationFriendView.getProfile(), imgLogo);
        tvTitle.setText(relationFriendView.getNickName());
        // Prefix and number are joined with no separator, e.g. prefix "+1" and phone "5550100"
        // give "Phone:+15550100".
        tvPhone.setText("Phone:" + relationFriendView.getPrix() + relationFriendView.getPhone());
        tvName.setText("Name:" + relationFriendView.getRealName());
        tv_phone_item.setText(relationFriendView.getPrix() + relationFriendView.getPhone());
        tv_alias.setText(relationFriendView.getRemarks());
        tv_addr.setText(relationFriendView.getCommunityName());
        // The field is already set at this point, so if this fires the change listener, the
        // listener sees the switch matching isBlock and does nothing.
        swCheck.setChecked("Y".equals(relationFriendView.getIsBlock()));
    }

    private void initView() {
        initBar();
        initListence();
    }

    private void initListence() {
        rl_phone.setOnClickListener(this);
        rl_alias.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
    }

    private void initBar() {
        getTopBar().setTitle("Profile");
        swCheck.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Ignores switch changes before data loads, and ignores any change that matches
                // the stored isBlock. For example, with stored "N", the user turning the switch on
                // calls ShowBlock("Y"). Setting it back to off after "No" hits the second guard
                // and is ignored.
                if (relationFriendView == null){}
                else if(isChecked&&"Y".equals(relationFriendView.getIsBlock())){
                    //如果已经是加入黑名单状态则不再响应点击事件
                }else if (!isChecked&&"N".equals(relationFriendView.getIsBlock())){
                    //如果是非加入黑名单状态则不再响应点击事件
                }else {
                    ShowBlock(isChecked?"Y":"N");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alias:
                // Tapping alias before the contact has loaded retries the fetch instead of opening
                // the editor.
                if (relationFriendView == null){
                    getData();
                }else {
                    //修改别名
                    Intent intent = new Intent(this, AliasActivity.class);
                    intent.putExtra("relationFriendView", relationFriendView);
                    startActivityForResult(intent, REQUEST_ALIAS);
                }
                break;
            case R.id.rl_phone:
                ShowPhone();
                break;
        }
    }


    /**
     * 加入或移除黑名单操作
     * */
    private void ShowBlock(String isBlock){
        // Blocking first asks for confirmation in a new dialog on each attempt. Unblocking is sent
        // at once with no dialog.
        if ("Y".equals(isBlock)){
            BlockDialog = new AlertDialog(this);
            BlockDialog.setMessage("Are you sure you want to block this contact ?");
            BlockDialog.setTitle("");
            BlockDialog.setNegative("No");
            BlockDialog.setPositive("Yes");
            BlockDialog.show();
            BlockDialog.setOnNegativeClickListener(new AlertDialog.OnNegativeClickListener() {
                @Override
                public void onClick(AlertDialog alertDialog) {
                    // Puts the switch back to off; the stored isBlock is still "N", so the
                    // listener ignores this change.
                    swCheck.setChecked(false);
                    alertDialog.dismiss();
                }
            });
            BlockDialog.setOnPositiveClickListener(new AlertDialog.OnPositiveClickListener() {
                @Override
                public void onClick(AlertDialog alertDialog) {
                    addToBlock("Y");
                    alertDialog.dismiss();
                }
            });
            BlockDialog.show();
        }else {
            addToBlock("N");
        }
    }

    /**
     * 拨打电话操作
     * */
    private void ShowPhone(){
        // Does nothing until the contact is loaded or when its phone is empty.
        if (relationFriendView == null || TextUtils.isEmpty(relationFriendView.getPhone())) {
        } else {
            // The call dialog and its message are built on the first tap and reused on later taps.
            if (alertDialog == null) {
                alertDialog = new AlertDialog(this);
                alertDialog.setMessage("Call = " + relationFriendView.getPrix() + relationFriendView.getPhone());
                alertDialog.setTitle("");
                alertDialog.setNegative("Cancel");
                alertDialog.setPositive("Call");
                alertDialog.cancel();
                alertDialog.confirm();
                alertDialog.show();
                alertDialog.setOnNegativeClickListener(new AlertDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setOnPositiveClickListener(new AlertDialog.OnPositiveClickListener() {
                    @Override
                    public void onClick(AlertDialog alertDialog) {
                        // Reads the prefix and number from relationFriendView at the moment Call
                        // is pressed.
                        Util.call(PersonActivity.this, relationFriendView.getPrix(), relationFriendView.getPhone());
                        alertDialog.dismiss();
                    }
                });
            }
            alertDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches after the alias editor returns RESULT_OK, so the new remarks appear in
        // tv_alias.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ALIAS) {
            getData();
        }
    }

    /**
     * Needs relationFriendView to be loaded; the switch guard ensures this. Sends the contact id,
     * the new flag and an empty third argument.
     */
    private void addToBlock(final String isBlock){
        executeService(venuesService.relationFriendsUpdate(relationFriendView.getId(), isBlock, ""), new WaitDialogCallback<BaseData>(this) {
            @Override
            public void onSuccess(BaseData data) {
                if ("200".equals(data.getStatusCode())) {
                    // Marks the result OK for the calling screen. It then updates the local
                    // isBlock so later switch events are compared against the saved state.
                    setResult(RESULT_OK);
                    relationFriendView.setIsBlock(isBlock);
                } else {
                    toast(data.getMsg());
                    // Turns the switch back to the opposite of the request. A failed "Y" sets it
                    // off, which the listener ignores because the stored state is still "N".
                    swCheck.setChecked(!"Y".equals(isBlock));
                }
            }
        });
    }
}
