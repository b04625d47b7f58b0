/*
 * Shows the settings menu and routes each row to its screen, and handles two actions behind
 * confirm dialogs. initView finds the rows and registers the activity as their single click
 * listener, and onClick dispatches by view id. Clearing the cache deletes the cache directory
 * after confirmation. Logging out runs a chain: the server logout call, then clearing the push
 * alias and tags, then the chat client's logout. Only when that last step succeeds are the cached
 * login entries removed and the login screen started as a fresh task.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.smart.smarthub.R;
import com.smart.smarthub.jpush.JPushUtil;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.App;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.BlurSampleDialog;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.FileUtil;
import com.smart.smarthub.utils.ToastUtil;

/**
 * Settings
 */

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvProfile, tvCommunity, tvAboutUs, tvPermission, tvPrivacy, tvVersion, tvSuggestion
            , tvClearCache, tvLogOut, tvNotification;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopBar().toggle(true);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    private void initView() {
        getTopBar().setTitle("Settings");
        tvProfile = findViewById(R.id.tv_profile);
        tvCommunity = findViewById(R.id.tv_community);
        tvNotification = findViewById(R.id.tv_notification);
        tvAboutUs = findViewById(R.id.tv_about_us);
        tvPermission = findViewById(R.id.tv_permission);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvVersion = findViewById(R.id.tv_version);
        tvSuggestion = findViewById(R.id.tv_suggestion);
        tvClearCache = findViewById(R.id.tv_clear_cache);
        tvLogOut = findViewById(R.id.tv_log_out);
        tvProfile.setOnClickListener(this);
        tvCommunity.setOnClickListener(this);
        tvNotification.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvPermission.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvVersion.setOnClickListener(this);
        tvSuggestion.setOnClickListener(this);
        tvClearCache.setOnClickListener(this);
        tvLogOut.setOnClickListener(this);
        // The privacy row's label is set in code; the same text goes out as the title extra when
        // that row opens ShowInfoActivity.
        tvPrivacy.setText("T&C/Privacy");
    }

    @Override
    public void onClick(View v) {
        // Each of the ten rows registered in initView has its own case; most just start a screen
        // by class.
        switch (v.getId()){
            case R.id.tv_community:
                startActivity(CommunityActivity.class);
                break;
            case R.id.tv_profile:
                startActivity(ProfileActivity.class);
                break;
            case R.id.tv_notification:
                startActivity(NotificationActivity.class);
                break;
            case R.id.tv_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_permission:
                startActivity(PermissionsActivity.class);
                break;
            case R.id.tv_privacy:
                // ShowInfoActivity reads "title" from these extras for its top bar.
                Intent intent = new Intent(SettingsActivity.this,ShowInfoActivity.class);
                intent.putExtra("title","T&C/Privacy");
                intent.putExtra("type","privacy");
                startActivity(intent);
                break;
            case R.id.tv_version:
                startActivity(VersionActivity.class);
                break;
            case R.id.tv_suggestion:
                startActivity(SuggestionActivity.class);
                break;
            case R.id.tv_clear_cache:
                // Nothing happens until OK is pressed. The positive listener does the deletion,
                // and its toast appears only when FileUtil.delete reports success.
                BlurSampleDialog clearCacheDialog = new BlurSampleDialog.Builder()
                        .setTitle("Clear cache?")
                        .setContent("Are you sure you want to clear cache?")
                        .setCancelText("Cancel")
                        .setConfirmText("OK")
                        .build();
                clearCacheDialog.setOnPositiveClickListener(new BlurSampleDialog.OnPositiveClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        // The app's cache folder (images, downloads) is emptied; the user stays signed in.
                        if (FileUtil.delete(FileUtil.getCacheDirectory())) {
                            ToastUtil.toast("Clear Success");
                        }
                    }
                });
                clearCacheDialog.show(getSupportFragmentManager(),
                        "clear cache");

                break;
            case R.id.tv_log_out:
                // The cancel/confirm labels are swapped, so the negative button confirms log out
                BlurSampleDialog logoutDialog = new BlurSampleDialog.Builder()
                        .setTitle("Log Out?")
                        .setContent("Are you sure you want to Log Out?")
                        .setCancelText("OK")
                        .setConfirmText("Cancel")
                        .build();
                logoutDialog.setOnNegativeClickListener(new BlurSampleDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        // Local state is touched only in onSuccess, after the server logout call
                        // succeeds.
                        executeService(commonService.loginOut(), new WaitDialogCallback<Status>(SettingsActivity.this) {
                            @Override
                            public void onSuccess(Status status) {
                                // Clears the push alias and tags registered for this user before
                                // the chat client logs out.
                                JPushUtil.clearAliasAndTags(App.getInstance());

                                EMClient.getInstance().logout(true, new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Both cached login keys are removed. SplashActivity
                                        // checks "loginInfoACCOUNT" to skip the login screen, so
                                        // leaving it would sign the user straight back in on the
                                        // next launch.
                                        ACache.get(SettingsActivity.this).remove("loginInfo");
                                        ACache.get(SettingsActivity.this).remove("loginInfoACCOUNT");

                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                        // from the login screen can't return to settings or other
                                        // signed-in screens.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });
                            }
                        });


                    }
                });
                logoutDialog.show(getSupportFragmentManager(),
                        "logout");

                break;
            default:
                break;
        }
    }

}
