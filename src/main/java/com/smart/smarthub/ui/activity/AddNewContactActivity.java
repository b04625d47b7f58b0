/*
 * Lists the user's relation friends and lets each one be added through relationFriendsAddSos.
 * initView sets up the refresh layout, divider, animator, linear layout manager and a
 * BaseQuickAdapter whose rows show a profile image, the remarks text and an add button. initData
 * then loads the whole list in one relationFriendsList call. initView must run first because
 * initData's callback fills mAdapter. Any response with status 84512 starts LoginActivity and
 * finishes all activities, and other non-200 statuses show the server message as a toast.
 */
package com.smart.smarthub.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.dinus.com.itemdecoration.LinearDividerItemDecoration;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.RelationFriend;
import com.smart.smarthub.net.entity.Friends;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;

public class AddNewContactActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Called once from onCreate with an empty string as the list call's only argument. setNewData
     * replaces whatever rows the adapter held, so running this again would not duplicate entries.
     */
    private void initData() {
        executeService(friendService.relationFriendsList(""), new WaitDialogCallback<Friends>(this) {
            @Override
            public void onSuccess(Friends friends) {
                if ("200".equals(friends.getStatusCode())) {
                    mAdapter.setNewData(friends.getData());
                } else if ("84512".equals(friends.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(friends.getMsg());
                }
            }
        });
    }

    private void initView() {
        getTopBar().setTitle("Add New Contact");
        getTopBar().toggle(true);
        //initialize the refresh and load-more listeners
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh and load-more only close their indicators. Neither one reloads data,
            // so the list stays as initData left it.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
        rl_view.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
            }
        });
        //initialize the item decoration
        LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.divider);
        dividerItemDecoration.setDivider(drawable);
        rv_content.addItemDecoration(dividerItemDecoration);
        //initialize the item animation
        rv_content.setItemAnimator(new DefaultItemAnimator());
        //initialize the layout manager which is LinearLayoutManager
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //initialize the adapter of the rv_content
        mAdapter = new BaseQuickAdapter<RelationFriend, BaseViewHolder>(R.layout.item_add_contact_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, final RelationFriend item) {
                // The image URL is I.ImgUrl followed directly by the row's profile value, with
                // nothing added between them. A null profile appends the text null through string
                // concatenation.
                ImageView iv_img = helper.getView(R.id.iv_img);
                getImageLoader()
                        .displayImage(I.ImgUrl + item.getProfile(),
                                iv_img);
                // The row shows remarks as its name. Registering tv_add as a child click sends
                // taps on that button to the item-child listener set below rather than to a
                // whole-row click.
                helper.setText(R.id.tv_name, item.getRemarks())
                        .addOnClickListener(R.id.tv_add);
            }
        };
        rv_content.setAdapter(mAdapter);
        // Gives the adapter its reference to rv_content after the adapter has been set on it.
        mAdapter.bindToRecyclerView(rv_content);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped row's RelationFriend in the adapter's current data by
                // position; only its friendId is sent.
                final RelationFriend item = (RelationFriend) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_add:
                        // Each tap sends its own request with a wait dialog, and nothing disables
                        // the button, so repeated taps send repeated requests.
                        executeService(friendService.relationFriendsAddSos(item.getFriendId()), new WaitDialogCallback<Status>(AddNewContactActivity.this) {
                            @Override
                            public void onSuccess(Status status) {
                                if ("200".equals(status.getStatusCode())) {

                                } else if ("84512".equals(status.getStatusCode())) {
                                    // Same status-84512 handling as initData: LoginActivity is
                                    // started first, then every activity, this one included, is
                                    // finished.
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    ActivityUtils.finishAllActivities(true);
                                } else {
                                    toast(status.getMsg());
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_add_new_contact;
    }

    /**
     * Created in initView and filled only by initData's success callback; it stays empty until
     * that call returns 200.
     */
    BaseQuickAdapter<RelationFriend, BaseViewHolder> mAdapter;
}
