/*
 * Shows one forum topic with its comments and lets the user add a comment. onCreate reads the
 * topic id, builds a list whose header holds the topic's web view and labels, then fetches the
 * topic; only when that succeeds does it load the first comment page, and load-more pulls further
 * pages of ten. Sending posts the comment and, on success, reloads page one so the new comment
 * appears. Every response checks the status: "200" updates the view, "84512" opens the login
 * screen and finishes all activities, and anything else toasts the server message.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.just.agentweb.AgentWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.BbsPost;
import com.smart.smarthub.net.entity.BBsTopicsItem;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.PostsList;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;

public class DynamicDetailActivity extends BaseActivity{
    /**
     * Header views, found by hand in initView because they live in the inflated list header, not
     * the activity layout, so ButterKnife does not bind them.
     */
    TextView tv_name;
    TextView tv_time;
    TextView tv_zan;
    AgentWebView awv_view;

    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.btn_send)
    Button btn_send;

    BaseQuickAdapter<BbsPost, BaseViewHolder> mAdapter;
    /**
     * Next comment page to request, starting at 1.
     */
    int mCurrentPage = 1;
    String id;

    @OnClick(R.id.btn_send)
    public void onSendClick(final View view) {
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("Please enter comments");
        } else {
            LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
            executeService(hubService.bbsPostssAddc(content, id, "to_topic", "notice"), new WaitDialogCallback<Status>(DynamicDetailActivity.this) {
                @Override
                public void onSuccess(Status status) {
                    if ("200".equals(status.getStatusCode())) {
                        // After a successful post the list is rebuilt from page one instead of
                        // appended, so the new comment shows in server order.
                        executeService(hubService.bbsPostssList(1, 10, id), new WaitDialogCallback<PostsList>(DynamicDetailActivity.this) {
                            @Override
                            public void onSuccess(PostsList postsList) {
                                if ("200".equals(postsList.getStatusCode())) {
                                    // Page 1 is now shown, so the next load-more asks for page 2.
                                    mCurrentPage = 2;
                                    mAdapter.setNewData(postsList.getData());
                                    // Exactly ten results means more may exist; fewer turns
                                    // load-more off, e.g. 7 comments leaves it disabled.
                                    rl_view.setEnableLoadmore(postsList.getData().size() == 10);
                                    et_comment.setText("");
                                } else if ("84512".equals(postsList.getStatusCode())) {
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    ActivityUtils.finishAllActivities(true);
                                } else {
                                    toast(postsList.getMsg());
                                }
                            }
                        });
                    } else if ("84512".equals(status.getStatusCode())) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        ActivityUtils.finishAllActivities(true);
                    } else {
                        toast(status.getMsg());
                    }
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");

        initView();
        initData();
    }
    private void initData() {
        executeService(hubService.bbsTopics(id), new WaitDialogCallback<BBsTopicsItem>(this) {
            @Override
            public void onSuccess(BBsTopicsItem bBsTopicsItem) {
                if ("200".equals(bBsTopicsItem.getStatusCode())) {
                    // Comments load only after the topic loads successfully; a failed topic leaves
                    // the list with only the header.
                    PersonNoticeActivity.showTopic(bBsTopicsItem.getbBsTopic(), awv_view, tv_name, tv_time, tv_zan);
                    loadComments();
                } else if ("84512".equals(bBsTopicsItem.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(bBsTopicsItem.getMsg());
                }
            }
        });
    }

    /** Adds the comments of page mCurrentPage (ten a page); a shorter page ends the load-more. */
    private void loadComments() {
        executeService(hubService.bbsPostssList(mCurrentPage, 10, id), new WaitDialogCallback<PostsList>(this) {
            @Override
            public void onSuccess(PostsList postsList) {
                // Ends the load-more spinner before the status check, so it stops on failure too.
                rl_view.finishLoadmore();
                if ("200".equals(postsList.getStatusCode())) {
                    // Advanced only on success, so a failed page is requested again on the next
                    // load-more.
                    mCurrentPage++;
                    mAdapter.addData(postsList.getData());
                    rl_view.setEnableLoadmore(postsList.getData().size() == 10);
                } else if ("84512".equals(postsList.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(postsList.getMsg());
                }
            }
        });
    }


    private void initView() {
        getTopBar().setTitle("News");

        View header = getLayoutInflater().inflate(R.layout.header_notice_detail_layout, null);

        awv_view = (AgentWebView) header.findViewById(R.id.awv_view);

        tv_name = (TextView) header.findViewById(R.id.tv_name);

        tv_time = (TextView) header.findViewById(R.id.tv_time);

        tv_zan = (TextView) header.findViewById(R.id.tv_zan);

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // The comment row adapter comes from PersonNoticeActivity, which also fills the header
        // through showTopic.
        mAdapter = PersonNoticeActivity.commentAdapter(this);
        mAdapter.addHeaderView(header);
        rv_content.setAdapter(mAdapter);
        rl_view.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadComments();
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_detail;
    }
}
