/*
 * Shows a list of notification entries fetched from hubService.listNotification. initView sets the
 * title, configures the refresh layout and the RecyclerView with its adapter, and only then loads
 * data, so the adapter exists when onSuccess hands it the list. Each row shows the sender's
 * profile image and a formatted time. Depending on the row's type, it also shows either a like
 * icon or the content text. Tapping a row opens PersonNoticeActivity with that row's topic id.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.ListNotification;
import com.smart.smarthub.otto.event.WallEvent;
import com.smart.smarthub.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通知历史记录消息
 */
public class NotificationsActivity extends BaseActivity {

    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    private BaseQuickAdapter<ListNotification.BbsPostsViewsBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Order matters: initData fills mAdapter, which only initRv creates.
        initBar();
        initRv();
        initData();
    }

    private void initData() {
        executeService(hubService.listNotification(), new WaitDialogCallback<ListNotification>(this) {
            @Override
            public void onSuccess(ListNotification listNotification) {
                // "200" replaces the adapter's whole list and posts a WallEvent. "84512" restarts
                // at the login screen, and any other code shows the server's message.
                if ("200".equals(listNotification.getStatusCode())) {
                    mAdapter.setNewData(listNotification.getBbsPostsViews());
                    postEvent(new WallEvent());
                } else if ("84512".equals(listNotification.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(listNotification.getMsg());
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notifications;
    }

    private void initRv() {

        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Ends the refresh indicator after a delay of 2000 ms.
                refreshlayout.finishRefresh(2000);
            }

        });

        // Only pull-down refresh is enabled; loading more at the bottom is turned off.
        rl_view.setEnableLoadmore(false);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(dividerItemDecoration);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data, so rows appear only once setNewData is called.
        mAdapter = new BaseQuickAdapter<ListNotification.BbsPostsViewsBean, BaseViewHolder>(R.layout.item_notification_comment_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, ListNotification.BbsPostsViewsBean item) {


                String type = item.getType();

                TextView tv_content = helper.getView(R.id.tv_content);
                ImageView iv_like = helper.getView(R.id.iv_like);
                ImageView img_logo = helper.getView(R.id.img_logo);

                // The image URL is I.ImgUrl with the item's profile value appended directly.
                getImageLoader().displayImage(I.ImgUrl + item.getProfile(), img_logo);

                // new Date(long) reads createTime as milliseconds since the epoch. The pattern
                // gives the day, the short month name and the year, then a 12-hour clock time with
                // a dot between hours and minutes and an AM/PM marker.
                long createTime = item.getCreateTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh.mm a");
                String s = TimeUtils.date2String(new Date(createTime), dateFormat);
                helper.setText(R.id.tv_time, s);

                // "like" hides the text and shows the like icon. "to_topic" shows the content and
                // hides the icon. Any other type changes neither view.
                switch (type) {
                    case "like":
                        tv_content.setVisibility(View.GONE);
                        iv_like.setVisibility(View.VISIBLE);
                        break;
                    case "to_topic":
                        tv_content.setVisibility(View.VISIBLE);
                        tv_content.setText(item.getContent());
                        iv_like.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        };

        rv_content.setAdapter(mAdapter);

        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, which is the list last passed
                // to setNewData.
                ListNotification.BbsPostsViewsBean item = (ListNotification.BbsPostsViewsBean) adapter.getData().get(position);

                Intent intent = getIntent(PersonNoticeActivity.class);
                intent.putExtra("id",item.getTopicId());
                startActivity(intent);
            }
        });
    }

    private void initBar() {
        getTopBar().setTitle("Notifications");

    }
}
