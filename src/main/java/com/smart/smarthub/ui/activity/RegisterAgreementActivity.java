/*
 * Shows the terms and conditions screen. On creation it requests privacy entities of type "0"
 * through the shared user service, behind a wait dialog. Each returned entry is appended to the
 * content container as a large HTML title followed by smaller HTML body text. If the status is not
 * "200" or the list is missing, the server message is shown as a toast instead.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.TCPrivacyFaq;
import com.smart.smarthub.ui.base.BaseActivity;

/**
 * The T&C agreement (privacy entity type "0") that RegisterActivity links to.
 */
public class RegisterAgreementActivity extends BaseActivity {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Terms&Conditions");
        executeService(userService.privacyEntitys("0"), new WaitDialogCallback<TCPrivacyFaq>(this) {
            @Override
            public void onSuccess(TCPrivacyFaq tcPrivacyFaq) {
                // Both checks are needed, because a "200" reply with a null list would otherwise
                // throw in the loop; any other reply falls through to the toast.
                if ("200".equals(tcPrivacyFaq.getStatusCode()) && tcPrivacyFaq.getPrivacyEntityViews() != null) {
                    for (TCPrivacyFaq.PrivacyEntityViewsBean bean : tcPrivacyFaq.getPrivacyEntityViews()) {
                        addText(bean.getTitle(), 18);
                        addText(bean.getContent(), 14);
                    }
                } else {
                    toast(tcPrivacyFaq.getMsg());
                }
            }
        });
    }

    private void addText(String html, int sp) {
        TextView textView = new TextView(this);
        textView.setTextSize(sp);
        // A null title or body is shown as an empty view rather than being passed to
        // Html.fromHtml.
        textView.setText(Html.fromHtml(html == null ? "" : html));
        ll_content.addView(textView);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_agreement;
    }
}
