/*
 * Sends user feedback to the server: on submit, it takes the community id from the LoginInfo
 * cached under "loginInfo", checks that the id and the trimmed text are present, and posts both
 * through hubService.glFeedbacksAdd. A 200 status shows a confirmation and clears the field, while
 * any other status shows the server's message.
 */
package com.smart.smarthub.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.LazyBaseFragmentWrap;

/**
 * 类功能说明： 反馈
 */
public class FeedbackFragment extends LazyBaseFragmentWrap {

    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @OnClick({R.id.tv_submit})
    public void onSubmit(View view) {
        // Reads the LoginInfo that login flows such as DoorAccessFragment store under "loginInfo"
        // in ACache.
        LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
        // A null community id means the user has not completed community validation, so nothing is
        // sent.
        if (loginInfo.getPartyView().getCommunityId() == null) {
            toast("Please do community validation");
        } else {
            // The text is trimmed, so input made only of whitespace counts as empty.
            String feedback = et_feedback.getText().toString().trim();
            if (TextUtils.isEmpty(feedback)) {
                toast("Please enter feedback information");
            } else {
                executeService(hubService.glFeedbacksAdd(loginInfo.getPartyView().getCommunityId(), feedback), new WaitDialogCallback<Status>(this) {
                    @Override
                    public void onSuccess(Status o) {
                        if ("200".equals(o.getStatusCode())) {
                            // Success is confirmed with a long toast on a custom background
                            // colour, and the input is cleared afterwards.
                            ToastUtils.setBgColor(Color.parseColor("#7F4AFC"));
                            ToastUtils.showLong("Feedback sent");
                            et_feedback.setText("");
                        } else {
                            toast(o.getMsg());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {

    }
}
