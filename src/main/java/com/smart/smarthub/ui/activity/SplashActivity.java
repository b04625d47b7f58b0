/*
 * Shows the splash image and immediately sends the user on based on cached state. A missing
 * first-run flag leads to the guide, shown once, and stores the flag. Otherwise, a cached account
 * under "loginInfoACCOUNT" leads to the main screen, and its absence to the login screen. Every
 * path finishes this activity, so Back never returns to it.
 */
package com.smart.smarthub.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.image.ImageLoader;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.utils.ACache;

public class SplashActivity extends AppCompatActivity implements Animator.AnimatorListener {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    ImageLoader imageLoader;
    private View rootView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Window features must be requested before content is set, so this call comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Binding looks up views in the layout just set, so it must follow setContentView.
        ButterKnife.bind(this);
        imageLoader = new ImageLoader(this);
        start();
    }

    /**
     * start init
     */
    private void start() {
        Resources resources = getResources();
        imageLoader.displayImage(R.drawable.splash, iv_img);
        // Any non-empty stored value counts as not the first run; the flag is written before
        // leaving, so the next launch takes the else branch.
        String firstRun = ACache.get(this).getAsString(Common.FIRST_RUN);

        if (TextUtils.isEmpty(firstRun)) {
            ACache.get(this).put(Common.FIRST_RUN, "true");

            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();

        } else {
            // This cached Account decides automatic sign-in; SettingsActivity removes the same key
            // on log out.
            Account loginUser = (Account) ACache.get(this).getAsObject("loginInfoACCOUNT");
            if (loginUser != null) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }

        }

    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
