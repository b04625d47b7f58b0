/*
 * Shows one facility booking. The list item passed in the intent supplies the booking id, the
 * detail is fetched through venuesService, and refreshView fills the bound text views from the
 * returned ShopBookDetail. The reply's status code picks the branch: "200" renders, "84512" opens
 * LoginActivity and finishes all other activities, and anything else toasts the server message.
 * Only a booking whose status is "ing" gets a share button in the top bar, and share reads the
 * mShopBookDetail stored by refreshView, so sharing can only happen after a successful load.
 * Tapping the phone number asks for confirmation before dialing.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.MyBookData;
import com.smart.smarthub.net.entity.ShopBookDetail;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.BlurSampleDialog;
import com.smart.smarthub.ui.dialog.ShareBlurDialog;
import com.smart.smarthub.utils.Util;

public class FacilitiesDetailActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_courtname)
    TextView tv_courtname;
    @BindView(R.id.tv_DateTime)
    TextView tv_DateTime;
    @BindView(R.id.tv_Phone)
    TextView tv_Phone;
    @BindView(R.id.tv_mytext)
    TextView tv_mytext;

    /**
     * Last detail rendered by refreshView. share depends on it, and it stays null until the first
     * successful response.
     */
    ShopBookDetail mShopBookDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets the top bar title at once, while initData starts the network call whose
        // callback fills the views later.
        initView();
        initData();
    }

    private void initData() {
        // The caller must pass a MyBookData.ShopBookIngViewsBean under the key
        // "shopBookIngViewsBean". Only its id is used, to request the full booking.
        MyBookData.ShopBookIngViewsBean shopBookIngViewsBean = (MyBookData.ShopBookIngViewsBean) getIntent().getSerializableExtra("shopBookIngViewsBean");
        executeService(venuesService.shopBooksGet(shopBookIngViewsBean.getId()), new WaitDialogCallback<ShopBookDetail>(this) {
            @Override
            public void onSuccess(ShopBookDetail shopBookDetail) {
                if ("200".equals(shopBookDetail.getStatusCode())) {
                    refreshView(shopBookDetail);
                } else if ("84512".equals(shopBookDetail.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(shopBookDetail.getMsg());
                }
            }
        });
    }

    private void initView() {
        initBar();
    }

    private void refreshView(ShopBookDetail shopBookDetail) {

        mShopBookDetail = shopBookDetail;
        // The share button is built here rather than in initView, so it exists only for an "ing"
        // booking and only after mShopBookDetail has been set.
        if ("ing".equals(shopBookDetail.getShopBookView().getStatus())) {
            tv_status.setText("Upcoming Booking");
            ImageView topbar_default_right = (ImageView) getLayoutInflater().inflate(R.layout.topbar_default_right, null);
            topbar_default_right.setImageResource(R.drawable.ic_share);
            topbar_default_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
            getTopBar().setRightView(topbar_default_right);
            getTopBar().setDisplayRight(true);
        } else {
            // Hides the right view so a past booking offers no share action.
            getTopBar().setDisplayRight(false);
            tv_status.setText("Past Booking");
        }
        tv_name.setText(shopBookDetail.getShopBookView().getStoreName());
        tv_courtname.setText(shopBookDetail.getShopBookView().getItemName());
        // Joins the reformatted day with the start and end times, giving a shape like "DD March
        // YYYY  start -- end", with two spaces before the times.
        tv_DateTime.setText(formatDate(shopBookDetail.getShopBookView().getBookDay())+"  "+shopBookDetail.getShopBookView().getStart()+" -- "+shopBookDetail.getShopBookView().getEnd());
        tv_Phone.setText(shopBookDetail.getShopBookView().getPhone());
        // The listener reads the phone from the same detail at tap time. An empty number is caught
        // inside call.
        tv_Phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(shopBookDetail.getShopBookView().getPhone());
            }
        });
        tv_mytext.setText("Date & Time");
    }

    /**
     * An empty number only toasts. Otherwise a confirm dialog is shown, and Util.call dials only
     * when its positive button is pressed.
     */
    private void call(String phone) {
        if (TextUtils.isEmpty(phone)) {
            toast("phone number is empty");
        } else {
            BlurSampleDialog.Builder builder = new BlurSampleDialog.Builder();
            BlurSampleDialog blurSampleDialog = builder.setTitle("")
                    .setContent("Call " + phone)
                    .setCancelText("Cancel")
                    .setConfirmText("Call").build();
            blurSampleDialog.setOnPositiveClickListener(new BlurSampleDialog.OnPositiveClickListener() {
                @Override
                public void onClick(AlertDialog dialog) {
                    Util.call(FacilitiesDetailActivity.this, "", phone);
                }
            });
            blurSampleDialog.show(getSupportFragmentManager(), "call");
        }

    }

    /**
     * The share text puts store and item names on the first line and the day with start~end on the
     * second. The image URL is I.ImgUrl followed by the logo path.
     */
    private void share() {
        ShareBlurDialog shareDialog = ShareBlurDialog.newInstance(16, 2, true, false,
                mShopBookDetail.getShopBookView().getStoreName(),
                mShopBookDetail.getShopBookView().getStoreName() + " " + mShopBookDetail.getShopBookView().getItemName() + "\n" + mShopBookDetail.getShopBookView().getBookDay() + " " + mShopBookDetail.getShopBookView().getStart() + "~" + mShopBookDetail.getShopBookView().getEnd()
                , I.ImgUrl+mShopBookDetail.getShopBookView().getLogo(),
                null);
        shareDialog.show(getFragmentManager(), "share");
    }

    private void initBar() {
        getTopBar().setTitle("My Booking");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_facilities_detail;
    }

    /**
     * Turns a yyyy-MM-dd string into day, English month name, year. For example, "YYYY-03-DD"
     * splits into three parts, month 3 picks months[2] "March", and the result is "DD March YYYY".
     * Null or empty input gives an empty string. If the split has too few parts, the month is not
     * a number, or it falls outside 1..12, the exception is caught and the input is returned
     * unchanged.
     */
    private String formatDate(String date) {
        String formatDate;
        if (TextUtils.isEmpty(date)) {
            formatDate = "";
        } else {
            // input is yyyy-MM-dd
            formatDate = date;
            String[] months = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
            try {
                String[] split = formatDate.split("-");
                int month = Integer.parseInt(split[1]);
                formatDate = split[2] + " " + months[month - 1] + " " + split[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatDate;
    }
}
