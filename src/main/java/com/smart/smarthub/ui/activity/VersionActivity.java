/*
 * Shows the installed version name and, when the underlined update link is tapped, asks the server
 * whether a newer build exists. versionUpdate reads the package's versionCode and sends it to
 * checkVersion with "android". A "200" reply with a non-null glAppVersionView opens a dialog
 * showing its description. A null glAppVersionView shows a toast saying the app is current.
 */
package com.smart.smarthub.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.VersionInfo;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.BlurSampleDialog;

public class VersionActivity extends BaseActivity {

    @BindView(R.id.tv_version_update)
    TextView tv_version_update;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        getTopBar().setTitle("Version");
        // setFlags replaces all existing paint flags with only the underline flag.
        tv_version_update.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_version.setText("Version " + getLocalVersionName(this));
    }

    @OnClick(R.id.tv_version_update)
    public void versionUpdate() {
        // If the package lookup throws, the empty catch leaves versionCode at 0, and "0" is still
        // sent to the server.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        executeService(userService.checkVersion("android", String.valueOf(versionCode)), new WaitDialogCallback<VersionInfo>(this) {
            @Override
            public void onSuccess(VersionInfo versionInfo) {
                if ("200".equals(versionInfo.getStatusCode())) {
                    // Whether an update is offered depends only on this null check; no local
                    // comparison of versions is made.
                    if (versionInfo.getGlAppVersionView() != null) {
                        BlurSampleDialog blurSampleDialog = new BlurSampleDialog.Builder()
                                .setTitle("Version Update?")
                                .setContent(versionInfo.getGlAppVersionView().getDesc())
                                .setCancelText("Cancel")
                                .setConfirmText("OK")
                                .build();
                        blurSampleDialog.setOnPositiveClickListener(new BlurSampleDialog.OnPositiveClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                            }
                        });
                        blurSampleDialog.setOnNegativeClickListener(new BlurSampleDialog.OnNegativeClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                            }
                        });
                        blurSampleDialog.show(getSupportFragmentManager(), "version");
                    } else {
                        toast("It's already the latest version.");
                    }
                } else {
                    toast(versionInfo.getMsg());
                }
            }
        });
    }

    /**
     * Static and needs only a Context. It returns "" when the lookup throws, so the label then
     * reads "Version "; a null versionName would show as "Version null".
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_version;
    }
}
