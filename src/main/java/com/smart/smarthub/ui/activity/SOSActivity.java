/*
 * Sends the user's position as an SOS and keeps a server-side GPS flag in step with a switch.
 * onCreate asks for a location, then initView wires the switch and calls initData to load the
 * server record. That load fills in coordinates that are still zero and sets the switch without
 * posting the change back. Tapping the SOS image with the switch off offers to turn it on. With
 * the switch on, sendGPS checks the GPS provider and doWork checks permissions, reads a location,
 * uploads it and opens SOSECActivity with the coordinates. The snap button takes a photo into a
 * file whose path is handed to SOSECActivity when the camera returns OK.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.utils.LocationUtils;
import com.smart.smarthub.widget.SwitchButton;

import java.io.File;

public class SOSActivity extends BaseActivity {
    @BindView(R.id.btn_snap)
    TextView btn_snap;
    @BindView(R.id.toggleButton)
    SwitchButton toggleButton;

    /**
     * Photo target chosen just before the camera starts and read back in onActivityResult, so both
     * steps must refer to the same object.
     */
    File mFile;

    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int SELECT_CAMER = 1;

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onHeaderClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(SOSECActivity.class);
                break;
        }
    }

    @OnClick(R.id.imageView2)
    public void onSosClick(View view) {
        // With the switch off, YES only turns the switch on, which makes the listener post "Y" to
        // the server; no SOS is sent on that tap.
        if (!toggleButton.isChecked()) {
            final AlertDialog dialog = new AlertDialog(this);
            dialog.setMessage("Please enable gps ");
            dialog.setTitle("SOS");
            dialog.setNegative("NO");
            dialog.setPositive("YES");
            dialog.setOnPositiveClickListener(new AlertDialog.OnPositiveClickListener() {
                @Override
                public void onClick(AlertDialog dialog) {
                    toggleButton.setChecked(true);
                }
            });
            dialog.show();

        } else if (toggleButton.isChecked()) {
            //上传GSP
            sendGPS();
        }
    }

    /**
     * 提示用户打开GPS
     */
    private void openGPSSettings() {
        toast("Please turn on your GPS");
    }

    private void sendGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // 获取GPS定位提供者状态
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The switch is marked selected after doWork runs, even if doWork stopped early because
        // location permission is missing.
        if (gps) {
            doWork();
            toggleButton.setSelected(true);
        } else {
            // 提示用户gps未开启
            openGPSSettings();
        }
    }



    /**
     * Every argument is passed straight to the server call, and the switch listener fills all of
     * them with empty strings except gps. Code 200 shows a toast, 84512 returns to login and
     * finishes all activities, and any other code shows the message and reloads. For example: the
     * user turns the switch on and the server refuses; initData reads "N", sets isInit, and
     * setChecked(false) is swallowed rather than posting "N".
     */
    private void partysUpdate(String accessCardUse,String addr, String allowContactListAccess,String allowLocationAccess,String enableMessage,
                              String enableVideoIntercom, String incomingVisiors,String nickName, String profile,String vibrateIntercom,String vibrateMessage,
                              String gps) {
        executeService(userService.partysUpdate(accessCardUse,addr, allowContactListAccess,allowLocationAccess,enableMessage,enableVideoIntercom,
                incomingVisiors, nickName, profile,vibrateIntercom,vibrateMessage, gps), new WaitDialogCallback<Status>(this) {

            @Override
            public void onSuccess(Status status) {
                if ("200".equals(status.getStatusCode())) {
                    toast("success");
                } else if ("84512".equals(status.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(status.getMsg());
                    initData();
                }
            }
        });
    }

    /**
     * 执行具体的静位操作
     */
    private void doWork() {
        // Both checks must fail for the method to stop, so either fine or coarse permission is
        // enough to continue; no permission request is made, only a toast.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //定位尚未获得授权，提示用户开启权限
            toast("Please allow location permissions");
            return;
        }
        //获取Location
        Location location = LocationUtils.getGPSLocation(this);
        // With no fix, latitude and longitude keep their previous values, which initData may have
        // filled from the server record.
        if (location != null) {
            latitude = location.getLatitude();        //获取纬度,即垂直坐标
            longitude = location.getLongitude();    //获取经度,即水平坐标
        }
        // 0,0 means "no position yet": the fields start at 0 and stay there until a fix or the
        // server record supplies values.
        if (latitude == 0 && longitude == 0) {
            toast("In the location \nPlease try again later");
        } else {
            // 4:上传地址
            executeService(friendService.sosMessagesAddLocation(latitude + "", longitude + ""), new WaitDialogCallback<Status>(this) {
                @Override
                public void onSuccess(Status status) {
                    if ("200".equals(status.getStatusCode())) {
                        toast("Upload GPS success");
                        Intent intent = new Intent(SOSActivity.this, SOSECActivity.class);
                        // SOSECActivity sends this text when it has no file, e.g. "SOS:3.15
                        // 101.7".
                        intent.putExtra("test", "SOS:" + latitude + " " + longitude);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * UI相关点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_test_sos, R.id.btn_snap})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_snap:
                //拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //指定存储路径，这样可以直接获取原图
                //保存图片的路径
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The name is the current time in milliseconds with no extension, placed in the
                // public Pictures directory; EXTRA_OUTPUT with a file URI asks the camera to write
                // the full image there.
                mFile = new File(dir, System.currentTimeMillis() + "");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));

                startActivityForResult(intent, SELECT_CAMER);
                break;
            case R.id.btn_test_sos:
                //进入测试SOS页面
                Intent i = new Intent(SOSActivity.this, SOSECActivity.class);
                i.putExtra("test", "test sos");
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues, so a cancelled capture opens nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case SELECT_CAMER:
                    Log.i("main", "拍照完毕，结果保存在:" + mFile.getAbsolutePath());

                    final Intent sosIntent = new Intent(SOSActivity.this, SOSECActivity.class);
                    // SOSECActivity sends a file path in preference to any text.
                    sosIntent.putExtra("file", mFile.getAbsolutePath());
                    startActivity(sosIntent);

                    break;
                default:
                    break;
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned location is discarded here; doWork calls getGPSLocation again when it
        // sends.
        LocationUtils.getGPSLocation(this);
        initView();
    }

    private void initView() {
        //沉浸式状态栏
        StatusBarUtil.setTransparent(this);

        toggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // isInit swallows one change callback. initData sets it before a setChecked that
                // changes the switch, so loading the server value is not posted back as an update.
                if (isInit) {
                    isInit = false;
                } else {
                    // Only the gps value changes: "Y" when checked, "N" when not.
                    if (isChecked) {
                        partysUpdate("", "", "","","","","", "", "","","", "Y");
                    } else {
                        partysUpdate("", "", "","","","","", "", "","","", "N");
                    }
                }

            }
        });

        initData();
    }

    /**
     * Starts true, but initData sets it again before each setChecked it makes.
     */
    private boolean isInit = true;
    private double latitude;
    private double longitude;



    private void initData() {
        executeService(userService.getpartys(), new WaitDialogCallback<LoginInfo>(this) {

            @Override
            public void onSuccess(LoginInfo loginInfo) {
                LogUtils.e("当前的数据结构：" + getGson().toJson(loginInfo));
                if (loginInfo.getPartyView() != null) {
                    String gps = loginInfo.getPartyView().getGps();
                    // A latitude of 0 is read as "not yet located", so the server's stored
                    // coordinates are used only when no fix has set them.
                    if (latitude == 0) {
                        latitude = loginInfo.getPartyView().getLatitude();
                        longitude = loginInfo.getPartyView().getLongitude();
                    }
                    if ("Y".equals(gps)) {
                        // For example: server "Y" with the switch off gives isInit true and the
                        // change is swallowed; with the switch already on it gives false, because
                        // setChecked(true) causes no change to swallow.
                        isInit = !toggleButton.isChecked();
                        toggleButton.setChecked(true);
                    } else {
                        isInit = toggleButton.isChecked();
                        toggleButton.setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sos;
    }
}
