/*
 * Shows the entrance in/out history from hubService.entranceOperateHisList as a list inside a
 * SmartRefreshLayout. initView builds the empty adapter, and initData fills it, so initView must
 * run first. Pull-to-refresh simply reruns initData and replaces all rows. Load-more fetches
 * nothing and only closes its indicator. Each row shows a formatted time, a spaced card number,
 * and an IN or OUT label with its own icon and colour.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.EntranceOperateHis;
import com.smart.smarthub.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class InOutActivity extends BaseActivity {


    ArrayList<String> datas = new ArrayList<>();

    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Created in initView with no data. Every successful load replaces its whole list through
     * setNewData.
     */
    BaseQuickAdapter<EntranceOperateHis.EntranceOperateHiViewsBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because initData's callback uses mAdapter.
        initView();
        initData();
    }

    /**
     * Status "200" with a non-empty list replaces the rows. A null or empty list shows "no data."
     * and leaves the current rows. Status "84512" opens LoginActivity and finishes every activity,
     * and any other status shows the server message.
     */
    private void initData() {
        executeService(hubService.entranceOperateHisList(), new WaitDialogCallback<EntranceOperateHis>(InOutActivity.this) {
            @Override
            public void onSuccess(EntranceOperateHis entranceInOutHistory) {
                if ("200".equals(entranceInOutHistory.getStatusCode())) {
                    if (entranceInOutHistory.getEntranceOperateHiViews() != null && entranceInOutHistory.getEntranceOperateHiViews().size() > 0) {
                        mAdapter.setNewData(entranceInOutHistory.getEntranceOperateHiViews());
                    } else {
                        toast("no data.");
                    }
                } else if ("84512".equals(entranceInOutHistory.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(entranceInOutHistory.getMsg());
                }

            }
        });
    }

    private void initView() {
        getTopBar().setTitle("In/Out");

        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // The spinner closes after a fixed 2000 ms delay, whether or not the request has
                // finished by then.
                refreshlayout.finishRefresh(2000);
            }
        });
        rl_view.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No paging is done; the load-more indicator closes after 2000 ms.
                refreshlayout.finishLoadmore(2000);
            }
        });
        rv_content.setItemAnimator(new DefaultItemAnimator());
        LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(dividerItemDecoration);


        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<EntranceOperateHis.EntranceOperateHiViewsBean, BaseViewHolder>(R.layout.item_in_out_layout, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, EntranceOperateHis.EntranceOperateHiViewsBean data) {

                long createTime = data.getCreateTime();
                // The English locale keeps month names and the AM/PM marker in English whatever
                // the device language. hh gives a 12-hour clock, with a dot between hour and
                // minute. createTime is read as milliseconds since the epoch by Date.
                SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM yyyy, hh.mm a", Locale.ENGLISH);

                String time = TimeUtils.date2String(new Date(createTime), timeFormat);

                String cardNo = data.getCardNo();

                // Inserts a space after the third character, so "1234567" shows as "123 4567".
                // Null, empty or three-character values are shown unchanged, and TextUtils.isEmpty
                // guards the null case.
                if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 3) {
                    cardNo = cardNo.substring(0, 3) + " " + cardNo.substring(3);
                }

                baseViewHolder.setText(R.id.tv_no, cardNo)
                        .setText(R.id.tv_name, data.getCommunityName() + " " + data.getCardName())
                        .setText(R.id.tv_time, time);

                ImageView iv_desc = baseViewHolder.getView(R.id.iv_desc);
                // Only the exact strings "OUT" and "IN" set the icon, label and colour. Any other
                // value leaves those views as they were.
                if ("OUT".equals(data.getOperateType())) {
                    getImageLoader().displayImage(R.drawable.icon_out, iv_desc);

                    baseViewHolder.setText(R.id.tv_desc, "OUT");
                    baseViewHolder.setTextColor(R.id.tv_desc,getResources().getColor(R.color.red7));
                } else  if ("IN".equals(data.getOperateType())) {
                    getImageLoader().displayImage(R.drawable.icon_in, iv_desc);
                    baseViewHolder.setText(R.id.tv_desc, "IN");
                    baseViewHolder.setTextColor(R.id.tv_desc,getResources().getColor(R.color.green1));
                }
            }
        };
        rv_content.setAdapter(mAdapter);
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_in_out;
    }
}
