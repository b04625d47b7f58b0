/*
 * Shows the user's bookings in two hand-built lists, upcoming and past, filled from
 * venuesService.shopBooksList. The request runs from initData and again on each pull-to-refresh,
 * and both callbacks feed initNetData on success. initNetData clears both containers, then
 * inflates one row per booking with logo, store name, formatted day and time range. Tapping a row
 * opens FacilitiesDetailActivity with that booking attached. formatDate turns the server's booking
 * day into the text shown in each row.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.MyBookData;
import com.smart.smarthub.ui.activity.FacilitiesDetailActivity;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.base.LazyBaseFragmentWrap;
import com.smart.smarthub.utils.ArrayUtil;
import com.smart.smarthub.utils.LogUtil;

import java.util.List;

public class MyBookingsFragment extends LazyBaseFragmentWrap {
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.ll_upcoming)
    LinearLayout ll_upcoming;
    @BindView(R.id.ll_past)
    LinearLayout ll_past;
    interface onChildClickListener {
        void onChildClick(View view, int position);
    }

    onChildClickListener onChildClickListener;

    @Override
    public void initView(View view) {
        // Pull-to-refresh repeats the initData request with the same status handling, and it also
        // closes the spinner in both outcomes.
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                executeService(venuesService.shopBooksList(), new WaitDialogCallback<MyBookData>(MyBookingsFragment.this) {
                    @Override
                    public void onSuccess(MyBookData myBookData) {
                        LogUtil.json(getGson().toJson(myBookData));
                        if ("200".equals(myBookData.getStatusCode())) {
                            initNetData(myBookData);
                        } else if ("84512".equals(myBookData.getStatusCode())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            // The true argument asks ActivityUtils to play the exit animation
                            // while finishing the open activities.
                            ActivityUtils.finishAllActivities(true);
                        } else {
                            toast(myBookData.getMsg());
                        }
                        // The spinner closes after a 1000 ms delay on every response, whatever the
                        // status, and on a failed request.
                        refreshlayout.finishRefresh(1000);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        refreshlayout.finishRefresh(1000);
                    }
                });
            }
        });
        // Pull-up loading is switched off, so in this class the only requests are the first load
        // and pull-down refresh.
        rl_view.setEnableLoadmore(false);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_bookings_scrool;
    }

    /**
     * First load. It does not override onFailure, so a failed request gets WaitDialogCallback's
     * default handling.
     */
    @Override
    protected void initData() {
        executeService(venuesService.shopBooksList(), new WaitDialogCallback<MyBookData>(this) {
            @Override
            public void onSuccess(MyBookData myBookData) {
                LogUtil.json(getGson().toJson(myBookData));
                // Status codes arrive as strings. "200" redraws both lists, "84512" opens
                // LoginActivity and finishes the open activities, and any other code shows the
                // server's message and leaves the lists as they were.
                if ("200".equals(myBookData.getStatusCode())) {
                    initNetData(myBookData);
                } else if ("84512".equals(myBookData.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(myBookData.getMsg());
                }
            }
        });
    }

    /**
     * Rebuilds both sections from scratch; clearing first keeps a refresh from appending duplicate
     * rows. Upcoming rows come from getShopBookIngViews and past rows from getShopBookOtherViews.
     * An empty list leaves its section blank while the other is still filled.
     */
    private void initNetData(MyBookData myBookData) {
        ll_upcoming.removeAllViews();
        ll_past.removeAllViews();
        List<MyBookData.ShopBookIngViewsBean> shopBookIngViews = myBookData.getShopBookIngViews();
        if (!ArrayUtil.isEmpty(shopBookIngViews)) {
            for (int i = 0; i < shopBookIngViews.size(); i++) {
                // Declared final so the row's click listener captures this row's own booking.
                final MyBookData.ShopBookIngViewsBean shopBookIngViewsBean = shopBookIngViews.get(i);
                // Inflated with a null parent, so layout_ attributes on the row's root are not
                // applied; addView then gives the row the container's default layout params.
                View inflate = getLayoutInflater().inflate(R.layout.item_mybook_item_layout, null);
                ImageView img_logo = (ImageView) inflate.findViewById(R.id.img_logo);
                // The logo URL is I.ImgUrl followed by the logo path from the server.
                getImageLoader().displayImage(I.ImgUrl + shopBookIngViewsBean.getLogo(), img_logo);
                TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                tv_title.setText(shopBookIngViewsBean.getStoreName());
                TextView tv_date = (TextView) inflate.findViewById(R.id.tv_date);
                tv_date.setText(formatDate(shopBookIngViewsBean.getBookDay()));
                TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
                // Shows start and end as sent: for example, start 09:00 and end 10:30 become
                // "09:00 - 10:30".
                tv_time.setText(shopBookIngViewsBean.getStart() + " - " + shopBookIngViewsBean.getEnd());
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent(FacilitiesDetailActivity.class);
                        // The whole booking is passed as an extra, which needs the bean type to be
                        // Serializable or Parcelable for this putExtra overload to apply.
                        intent.putExtra("shopBookIngViewsBean", shopBookIngViewsBean);
                        startActivity(intent);
                    }
                });
                ll_upcoming.addView(inflate);
            }
        }

        // Past bookings share the bean type, row layout and click target with upcoming ones; only
        // the source list and the container differ.
        List<MyBookData.ShopBookIngViewsBean> shopBookOtherViews = myBookData.getShopBookOtherViews();
        if (!ArrayUtil.isEmpty(shopBookOtherViews)) {
            for (int i = 0; i < shopBookOtherViews.size(); i++) {
                final MyBookData.ShopBookIngViewsBean shopBookIngViewsBean = shopBookOtherViews.get(i);
                View inflate = getLayoutInflater().inflate(R.layout.item_mybook_item_layout, null);
                ImageView img_logo = (ImageView) inflate.findViewById(R.id.img_logo);
                getImageLoader().displayImage(I.ImgUrl + shopBookIngViewsBean.getLogo(), img_logo);
                TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                tv_title.setText(shopBookIngViewsBean.getStoreName());
                TextView tv_date = (TextView) inflate.findViewById(R.id.tv_date);
                tv_date.setText(formatDate(shopBookIngViewsBean.getBookDay()));
                TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
                tv_time.setText(shopBookIngViewsBean.getStart() + " - " + shopBookIngViewsBean.getEnd());
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent(FacilitiesDetailActivity.class);
                        intent.putExtra("shopBookIngViewsBean", shopBookIngViewsBean);
                        startActivity(intent);
                    }
                });
                ll_past.addView(inflate);
            }
        }
    }

    /**
     * No title is set for this fragment.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Expects year, month and day joined by hyphens and reorders them as day, English month name,
     * year: parts Y, 3, D give "D March Y". The day part is kept as sent, leading zero included,
     * and parts after the third are ignored. A null or empty input gives an empty string.
     */
    @NonNull
    private String formatDate(String book) {
        if (TextUtils.isEmpty(book)) return "";
        else {
            String ms[] = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
            try {
                String[] split = book.split("-");
                // Fewer than three parts, a non-numeric month or a month outside 1 to 12 throws
                // here; the catch logs it and the input is returned unchanged.
                int month = Integer.parseInt(split[1]);
                return split[2] + " " + ms[month - 1] + " " + split[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return book;
        }
    }
}
