/*
 * Shows the first-run guide with the top bar hidden, and its Start button opens LoginActivity and
 * closes the guide.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseActivity;

/**
 * First-run guide, shown once by SplashActivity. Start opens the login screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().toggle(false);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
                // Finishing keeps Back on the login screen from returning to the guide.
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }
}
