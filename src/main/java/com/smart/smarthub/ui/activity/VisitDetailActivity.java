/*
 * Shows one visit entity, fetched by the id in the intent, and lets the user accept or reject it.
 * initData loads the entity and fills the labels. updateVisitEntity sends the new status and, on
 * success, calls initData again so the screen shows the server's current state. The status string
 * decides whether the accept and reject buttons appear.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.entity.VisitEntity;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.LogUtil;

import java.util.Locale;

import org.joda.time.DateTime;

public class VisitDetailActivity extends BaseActivity {

    @BindView(R.id.tv_full_name)
    TextView tv_full_name;

    @BindView(R.id.tv_mobile_phone_number)
    TextView tv_mobile_phone_number;

    @BindView(R.id.tv_email_address)
    TextView tv_email_address;

    @BindView(R.id.tv_vehicle_plate_number)
    TextView tv_vehicle_plate_number;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_validity)
    TextView tv_validity;

    @BindView(R.id.tv_visit)
    TextView tv_visit;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.ll_buttons)
    LinearLayout ll_buttons;

    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @OnClick({R.id.bt_accept, R.id.bt_reject})
    public void updateVisitEntity(View v) {
        // Accept sends status "ing" and reject sends "reject". The false default means any other
        // view id is treated as a reject, although only the two buttons are bound.
        boolean isAccept = false;
        switch (v.getId()) {
            case R.id.bt_accept:
                isAccept = true;
                break;
            case R.id.bt_reject:
                isAccept = false;
                break;
        }

        executeService(accessService.visitEntityUpdate(mId, isAccept ? "ing" : "reject"), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status response) {
                if ("200".equals(response.getStatusCode())) {
                    toast("Success");
                    // Reloads from the server instead of changing the labels locally, so the
                    // status and buttons come from the stored entity.
                    initData();
                } else {
                    toast(response.getMsg());
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Details");
        initData();
    }

    String mId;

    private void initData() {
        // The id is read again on every load, so a reload after an update uses the same extra.
        mId = getIntent().getStringExtra("id");

        executeService(accessService.visitEntity(mId), new WaitDialogCallback<VisitEntity>(this) {
            @Override
            public void onSuccess(VisitEntity response) {
                // Only status code "200" fills the screen. Other codes toast the message and leave
                // the labels as they were.
                if ("200".equals(response.getStatusCode())) {
                    // The visit status decides which buttons, tips and QR code are shown
                    if ("create".equals(response.getVisitEntityView().getStatus())) {
                        // Only the "create" status shows the accept and reject buttons.
                        ll_buttons.setVisibility(View.VISIBLE);
                        ll_tips.setVisibility(View.GONE);
                        tv_status.setText("Status: Pending");
                    } else if ("apply".equals(response.getVisitEntityView().getStatus())) {
                        ll_buttons.setVisibility(View.GONE);
                        ll_tips.setVisibility(View.GONE);
                        tv_status.setText("Status: Pending");
                    } else if ("reject".equals(response.getVisitEntityView().getStatus())) {
                        ll_buttons.setVisibility(View.GONE);
                        tv_status.setText("Status: Rejected");
                        ll_tips.setVisibility(View.GONE);
                    } else if ("ing".equals(response.getVisitEntityView().getStatus())) {
                        ll_buttons.setVisibility(View.GONE);
                        tv_status.setText("Status: Upcoming");
                        ll_tips.setVisibility(View.VISIBLE);
                        getImageLoader().displayImage(I.ImgUrl + response.getVisitEntityView().getQrCode(),
                                iv_qrcode, R.drawable.linktime_icon);
                    } else if ("complete".equals(response.getVisitEntityView().getStatus())) {
                        ll_buttons.setVisibility(View.GONE);
                        tv_status.setText("Status: Past");
                        ll_tips.setVisibility(View.VISIBLE);
                        getImageLoader().displayImage(I.ImgUrl + response.getVisitEntityView().getQrCode(),
                                iv_qrcode, R.drawable.linktime_icon);
                    }
                    // For every successful response, the tip area and QR image are then shown and
                    // the status label is replaced with getStatusStr. From the branch above, only
                    // the visibility of the buttons remains in effect.
                    ll_tips.setVisibility(View.VISIBLE);
                    getImageLoader().displayImage(I.ImgUrl + response.getVisitEntityView().getQrCode(),
                            iv_qrcode, R.drawable.linktime_icon);
                    tv_status.setText("Status: " + response.getVisitEntityView().getStatusStr());
                    tv_full_name.setText(response.getVisitEntityView().getFullName());
                    tv_mobile_phone_number.setText(response.getVisitEntityView().getPhone());
                    tv_email_address.setText(response.getVisitEntityView().getEmail());
                    tv_vehicle_plate_number.setText(response.getVisitEntityView().getVehicleNumber());
                    // Visit time is read as epoch milliseconds and formatted in English; for
                    // example, 15:30 appears as "03:30 PM".
                    tv_time.setText(format(response.getVisitEntityView().getVisitTime(),
                            "MMMM dd yyyy hh:mm a"));

                    tv_validity.setText(response.getVisitEntityView().getValidityTime());
                    tv_visit.setText(response.getVisitEntityView().getMessage());
                } else {
                    toast(response.getMsg());
                }

                // The whole response is logged as JSON on both success and failure.
                LogUtil.json(getGson().toJson(response));
            }
        });
    }

    /**
     * Builds a Joda DateTime from milliseconds in the default time zone. If formatting throws, it
     * returns null, which the label shows as empty text.
     */
    private String format(long mills, String template) {
        String result = null;
        try {
            result = new DateTime(mills).toString(template, Locale.ENGLISH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getContentViewId() {

        return R.layout.activity_visit_detail;
    }
}
