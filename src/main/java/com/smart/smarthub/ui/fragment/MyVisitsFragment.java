/*
 * Shows visit requests in a pull-to-refresh list, loaded through accessService.visitEntitysList()
 * on each pull and each time the fragment resumes. Each row turns its status string into a label
 * colour, and only newly created requests show accept and reject buttons. Tapping a row opens
 * VisitDetailActivity with the visit id. Tapping a button sends the new status through
 * visitEntitysUpdate and, when the server answers with status 200, reloads the list through
 * initData. mAdapter is built in initView and every callback uses it, so initView has to run
 * before initData or a refresh.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.entity.VisitEntitys;
import com.smart.smarthub.ui.activity.VisitDetailActivity;
import com.smart.smarthub.ui.base.LazyBaseFragmentWrap;
import com.smart.smarthub.utils.LogUtil;

import java.util.Locale;

import org.joda.time.DateTime;

/**
 * 此类描述的是： 我的访问
 */
public class MyVisitsFragment extends LazyBaseFragmentWrap {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;

    /**
     * Built in initView with a null list, which BaseQuickAdapter treats as empty. Its rows are
     * replaced as a whole by setNewData on every load.
     */
    BaseQuickAdapter<VisitEntitys.VisitEntityView, BaseViewHolder> mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_visits;
    }

    @Override
    public void initView(View root) {
        // A pull reloads the whole list with the same request as initData. finishRefresh(1000)
        // closes the header after a 1000 ms delay in both onSuccess and onFailure, so the header
        // closes whether the request succeeds or fails.
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                executeService(accessService.visitEntitysList(),
                        new WaitDialogCallback<VisitEntitys>(MyVisitsFragment.this) {
                            @Override
                            public void onSuccess(VisitEntitys o) {
                                mAdapter.setNewData(o.getVisitEntityViews());
                                refreshlayout.finishRefresh(1000);
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                // The base handler runs first, so WaitDialogCallback's own failure
                                // handling is kept before the refresh is closed.
                                super.onFailure(code, errorMsg);
                                refreshlayout.finishRefresh(1000);
                            }
                        });
            }
        });
        //加载更多不需要
        rl_view.setEnableLoadmore(false);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<VisitEntitys.VisitEntityView, BaseViewHolder>(R.layout.item_my_visits, null) {
            @Override
            protected void convert(BaseViewHolder helper, VisitEntitys.VisitEntityView item) {
                LogUtil.debug("当前的数据o：" + item);
                // Both buttons are made visible on every bind. Whether the user sees them depends
                // on the ll_buttons container below, which is visible only for the create status.
                helper.setVisible(R.id.bt_accept, true)
                        .setVisible(R.id.bt_reject, true);
                helper.setText(R.id.tv_name, item.getFullName());
                // hh is the 1–12 hour. A visit at 12:30 noon prints as "March 05 2018 12:30 PM",
                // and one at 1:30 PM prints as "March 05 2018 01:30 PM".
                helper.setText(R.id.tv_date, format(item.getVisitTime(), "MMMM dd yyyy hh:mm a"));
                //状态(create：新创建的请求，apply：已申请--对应Pending,  reject：拒绝, ing：进行中--对应Upcoming,  complete：已完成--对应Past)
                if ("create".equals(item.getStatus())) {
                    helper.getView(R.id.ll_buttons).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.bt_accept);
                    helper.addOnClickListener(R.id.bt_reject);
                    helper.setText(R.id.tv_status, "Pending");
                    helper.setBackgroundColor(R.id.tv_status, getResources().getColor(R.color.assist_yellow));
                } else if ("apply".equals(item.getStatus())) {
                    helper.getView(R.id.ll_buttons).setVisibility(View.GONE);
                    helper.setText(R.id.tv_status, "Pending");
                    helper.setBackgroundColor(R.id.tv_status, getResources().getColor(R.color.assist_yellow));
                } else if ("reject".equals(item.getStatus())) {
                    helper.getView(R.id.ll_buttons).setVisibility(View.GONE);
                    helper.setText(R.id.tv_status, "Rejected");
                    helper.setBackgroundColor(R.id.tv_status, getResources().getColor(R.color.gray));
                } else if ("ing".equals(item.getStatus())) {
                    helper.getView(R.id.ll_buttons).setVisibility(View.GONE);
                    helper.setText(R.id.tv_status, "Upcoming");
                    helper.setBackgroundColor(R.id.tv_status, getResources().getColor(R.color.gray));
                } else if ("complete".equals(item.getStatus())) {
                    helper.getView(R.id.ll_buttons).setVisibility(View.GONE);
                    helper.setText(R.id.tv_status, "Past");
                    helper.setBackgroundColor(R.id.tv_status, getResources().getColor(R.color.gray));
                } else {
                    helper.getView(R.id.ll_buttons).setVisibility(View.GONE);
                    helper.setBackgroundColor(R.id.tv_status, getResources().getColor(R.color.gray));
                }
                helper.setText(R.id.tv_status, item.getStatusStr());
                ImageView iv_pic = helper.getView(R.id.img_logo);
                // The item's profile value is appended to I.ImgUrl before it is loaded into
                // img_logo.
                getImageLoader().displayImage(I.ImgUrl + item.getProfile(), iv_pic, R.drawable.linktime_icon);
            }
        };
        rv_content.setAdapter(mAdapter);
        // The row position indexes straight into mAdapter.getData(). The detail screen receives
        // the visit id under the extra key id.
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), VisitDetailActivity.class);
                intent.putExtra("id", mAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        // Accept and reject both call visitEntitysUpdate with the row's id. A tap on any other
        // child view id matches no case and does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.bt_accept:
                        visitEntitysUpdate(mAdapter.getItem(i).getId(), true);
                        break;
                    case R.id.bt_reject:
                        visitEntitysUpdate(mAdapter.getItem(i).getId(), false);
                        break;
                }
            }
        });

    }

    /**
     * Sends the new status for one visit: accept becomes ing, which rows show as Upcoming, and
     * reject becomes reject. Only a status code equal to the string 200 toasts Success and reloads
     * the whole list through initData. Any other code toasts the server message and leaves the
     * list as it is. Failures go to WaitDialogCallback's own onFailure, because it is not
     * overridden here.
     */
    private void visitEntitysUpdate(String id, boolean isAccept) {
        executeService(accessService.visitEntityUpdate(id, isAccept == true ? "ing" : "reject"), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status o) {
                if ("200".equals(o.getStatusCode())) {
                    toast("Success");
                    initData();
                } else {
                    toast(o.getMsg());
                }
            }
        });
    }

    /**
     * Turns epoch milliseconds into text with a Joda-Time pattern in the English locale, so month
     * names and AM/PM do not follow the device language. The time zone is the default one. If
     * formatting throws, the stack trace is printed and the caller gets null.
     */
    private String format(long date, String pattern) {
        String match = null;
        try {
            DateTime dt = new DateTime(date);
            match = dt.toString(pattern, Locale.ENGLISH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return match;
    }

    /**
     * Left empty, so this fragment sets no title through the base class.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Loads the visit list and replaces the adapter data on success. Unlike the refresh listener,
     * it has no failure override. It runs from onResume and after a successful status update.
     */
    @Override
    protected void initData() {
        executeService(accessService.visitEntitysList(),
                new WaitDialogCallback<VisitEntitys>(this) {
                    @Override
                    public void onSuccess(VisitEntitys o) {
                        mAdapter.setNewData(o.getVisitEntityViews());
                    }
                });
    }

    /**
     * The list is fetched again each time the fragment comes back to the foreground, for example
     * after VisitDetailActivity is closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
