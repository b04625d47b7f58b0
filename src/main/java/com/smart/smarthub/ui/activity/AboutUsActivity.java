/*
 * Shows the About Us screen with an underlined FAQ label. Tapping the label opens LinkActivity
 * with the FAQ page address passed under Common.LINK.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.ui.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_faq)
    TextView tv_faq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        getTopBar().setTitle("About Us");
        // setFlags replaces every flag on this paint with underline alone, so any flag the
        // TextView had set, such as anti-aliasing, is cleared.
        tv_faq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.tv_faq)
    public void faq() {

        // LinkActivity receives the address through the Common.LINK extra.
        Intent intent = getIntent(LinkActivity.class);
        intent.putExtra(Common.LINK, "https://www.smarthub.example/faqs/");
        startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }
}
