/*
 * Collects free-text feedback and submits it through userService when the submit view is tapped,
 * then shows a toast with the outcome.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        getTopBar().setTitle("Suggestion");
    }


    @OnClick(R.id.tv_submit)
    public void submit() {
        // Empty input is rejected locally, and no request is sent.
        if (TextUtils.isEmpty(et_content.getText())) {
            toast("need content");
        } else {
            executeService(userService.addUserFeedbacks(et_content.getText().toString()),new WaitDialogCallback<Status>(this){

                @Override
                public void onSuccess(Status status) {
                    // Only status "200" counts as success; otherwise the server message is shown
                    // and the text stays in the field.
                    if ("200".equals(status.getStatusCode()))
                    toast("Success");
                    else toast(status.getMsg());
                }
            });
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_suggestion;
    }
}
