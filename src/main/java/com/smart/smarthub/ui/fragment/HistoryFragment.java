/*
 * Lists the contacts stored locally as Friend rows, with avatar, nickname and last message, as a
 * chat history. Rows are reloaded from the database on first view, on pull-to-refresh, and
 * whenever an UpdateFriendConversationEvent arrives through either Otto or EventBus. Tapping a row
 * saves that friend by phone and opens ChatImuiActivity, passing along the share text read from
 * the fragment arguments. initView must run before initData because it creates mAdapter, and the
 * EventBus registration made in onCreateView is released in onDestroyView.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.otto.event.UpdateFriendConversationEvent;
import com.smart.smarthub.ui.activity.ChatImuiActivity;
import com.smart.smarthub.ui.base.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class HistoryFragment extends BaseFragment {


    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    BaseQuickAdapter<Friend, BaseViewHolder> mAdapter;
    /**
     * Share text from the fragment arguments, forwarded unchanged to every chat opened from this
     * list.
     */
    private String mShareContent;

    /**
     * Otto variant of the refresh: it re-reads every stored Friend and replaces the adapter data,
     * so the list mirrors the database rather than merging changes.
     */
    @Subscribe
    public void updateFriendConversationEvent(UpdateFriendConversationEvent event) {
        List<Friend> friends = DataSupport.findAll(Friend.class);
        mAdapter.setNewData(friends);
    }

    /**
     * EventBus variant with the same effect, delivered on the main thread because setNewData
     * touches the RecyclerView.
     */
    @org.greenrobot.eventbus.Subscribe(
            sticky = false,
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(UpdateFriendConversationEvent event) {
        List<Friend> friends = DataSupport.findAll(Friend.class);
        mAdapter.setNewData(friends);
    }

    @Override
    public void onCreateView(View view, @Nullable Bundle savedInstanceState) {
        // Arguments are read first, and the EventBus subscription is made before the first load so
        // events posted during setup still refresh the list.
        mShareContent = getArguments().getString("mShareContent");
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        List<Friend> friends = DataSupport.findAll(Friend.class);
        mAdapter.setNewData(friends);
    }

    private void initView() {
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh only re-reads the local database, so the animation ends after a fixed
                // 1000 ms delay.
                initData();
                //结束刷新
                refreshlayout.finishRefresh(1000);
            }
        });
        // Load-more is switched off because the whole table is loaded at once.
        rl_view.setEnableLoadmore(false);

        rv_content.setItemAnimator(new DefaultItemAnimator());
        LinearDividerItemDecoration linearDividerItemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        linearDividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(linearDividerItemDecoration);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<Friend, BaseViewHolder>(R.layout.item_intercom_history_layout, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Friend friend) {
                ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);

                getImageLoader().displayImage(I.ImgUrl + friend.getProfile(), iv_pic);
                baseViewHolder.setText(R.id.tv_name, friend.getNickName()).setText(R.id.tv_last_msg, friend.getLast_message());
            }
        };
        mAdapter.bindToRecyclerView(rv_content);
        mAdapter.setEmptyView(R.layout.layout_empty);
        rv_content.setAdapter(mAdapter);

        rv_content.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The Friend is taken from the adapter's data at the clicked position; its phone
                // is sent as both the userId and the phone extra.
                Friend friend = (Friend) baseQuickAdapter.getData().get(i);
                Intent intent = getIntent(ChatImuiActivity.class);
                intent.putExtra("mShareContent", mShareContent);
                intent.putExtra("userId", friend.getPhone());
                intent.putExtra("name", friend.getNickName());
                intent.putExtra("phone", friend.getPhone());
                // Matches the row by phone, the contact's chat user name. If none match, a new row is
                // saved.
                friend.saveOrUpdate("phone=?", friend.getPhone());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_history;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after super pairs with the register call in onCreateView, so events stop
        // reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
