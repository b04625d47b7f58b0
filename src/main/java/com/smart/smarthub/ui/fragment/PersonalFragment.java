/*
 * Shows a pull-to-refresh list of GlRecommend items for the community of the cached login, fetched
 * from hubService.glRecommendsList with that community id. Both initData and the refresh listener
 * read the loginInfo object from getACache(), and both stop with a toast when its community id is
 * null. A server status string of 200 replaces the adapter data, while any other status toasts the
 * server message and keeps the old rows. Tapping a row opens MessageDetailActivity with the item's
 * id.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.itemdecoration.LinearOffsetsItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.GlRecommend;
import com.smart.smarthub.net.entity.GlRecommendEntitys;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.ui.activity.MessageDetailActivity;
import com.smart.smarthub.ui.base.LazyBaseFragmentWrap;
import com.smart.smarthub.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 此类描述的是： “Personal”界面
 */
public class PersonalFragment extends LazyBaseFragmentWrap{

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;

    /**
     * Created in initView with a null list, then filled by setNewData from initData or a refresh.
     * While it holds no rows, the pager_empty layout is shown.
     */
    BaseQuickAdapter<GlRecommend,BaseViewHolder> mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initView(View root) {
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The login object is read again on every pull, so a community id stored after the
                // view was built is picked up without rebuilding it.
                LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
                // Without a community id no request is sent: a toast is shown and the refresh ends.
                if (loginInfo.getPartyView().getCommunityId() ==null){
                    toast("Please do community validation");
                    refreshlayout.finishRefresh();
                }else {
                executeService(hubService.glRecommendsList(loginInfo.getPartyView().getCommunityId()),
                        new WaitDialogCallback<GlRecommendEntitys>(PersonalFragment.this) {
                            @Override
                            public void onSuccess(GlRecommendEntitys o) {
                                // The status code is compared as a string, so only the exact text
                                // 200 counts as success. finishRefresh runs after both branches,
                                // so the header also closes after a server-side error.
                                if ("200".equals(o.getStatusCode())){
                                    mAdapter.setNewData(o.getData());
                                }else {
                                    toast(o.getMsg());
                                }
                                refreshlayout.finishRefresh();
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                // The base handler runs first, then the refresh closes at once,
                                // without the delay MyVisitsFragment uses.
                                super.onFailure(code, errorMsg);
                                refreshlayout.finishRefresh();
                            }
                        });
                }
            }
        });
        //加载更多不需要
        rl_view.setEnableLoadmore(false);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        //创建并设置Item修饰类
        LinearOffsetsItemDecoration offsetsItemDecoration = new LinearOffsetsItemDecoration(LinearLayoutManager.VERTICAL);
        offsetsItemDecoration.setItemOffsets(10);/**< RecyclerView的Item四周的间距*/
        rv_content.addItemDecoration(offsetsItemDecoration);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mAdapter = new BaseQuickAdapter<GlRecommend, BaseViewHolder>(R.layout.item_person_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, GlRecommend o) {
                // A new formatter is built for each bound row with the device's default locale, so
                // month abbreviations follow the device language. With an English locale, a time
                // of 14:05 reads 02.05 PM.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh.mm a");
                String date = TimeUtils.date2String(new Date(o.getCreateTime()), dateFormat);
                helper.setText(R.id.tv_subject, o.getSubject())
                        .setText(R.id.tv_time, date);
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                // Rows without an image url hide the picture entirely. Visibility is set on both
                // branches because a recycled row can carry the previous row's state.
                if (TextUtils.isEmpty(o.getImageUrl())) {
                    iv_pic.setVisibility(View.GONE);
                } else {
                    iv_pic.setVisibility(View.VISIBLE);
                    getImageLoader().displayImage(I.ImgUrl + o.getImageUrl(), iv_pic);
                }
            }
        };
        rv_content.setAdapter(mAdapter);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so
        // bindToRecyclerView has to come before it.
        mAdapter.bindToRecyclerView(rv_content);
        mAdapter.setEmptyView(R.layout.pager_empty);
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The clicked item is read from the adapter passed to the listener and cast to
                // GlRecommend. Its id goes to the detail screen under the extra key id.
                GlRecommend glRecommend = (GlRecommend) baseQuickAdapter.getData().get(i);
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                intent.putExtra("id", glRecommend.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Makes the same request as the refresh listener, but there is no refresh header to close
     * here. It also logs the whole response as JSON through getGson().
     */
    @Override
    protected void initData() {
        LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
        // With no community id, nothing is requested and the list keeps whatever it already shows.
        if (loginInfo.getPartyView().getCommunityId() ==null){
            toast("Please do community validation");
        }else {
        executeService(hubService.glRecommendsList(loginInfo.getPartyView().getCommunityId()),
                new WaitDialogCallback<GlRecommendEntitys>(this){
                    @Override
                    public void onSuccess(GlRecommendEntitys o) {
                        LogUtil.json(getGson().toJson(o));
                        if ("200".equals(o.getStatusCode())){
                            mAdapter.setNewData(o.getData());
                        }else {
                            toast(o.getMsg());
                        }
                    }
                });
        }
    }

}
