/*
 * Shows one topic with its comment posts below it, plus a box for adding a comment. onCreate calls
 * initView, which reads the intent extras, builds a header and wires the list's paging. It then
 * calls initData, which fetches the topic and after it the first page of posts. mCurrentPage is
 * shared by the first load, the load-more listener and the send handler, and always holds the next
 * page of 10 to request. Every server reply is handled the same way: "200" updates the screen,
 * "84512" starts LoginActivity and finishes all activities, and anything else toasts the reply's
 * message.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.just.agentweb.AgentWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.BBsTopic;
import com.smart.smarthub.net.data.BbsPost;
import com.smart.smarthub.net.entity.BBsTopicsItem;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.PostsList;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.AndroidUtil;
import com.smart.smarthub.widget.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the nine-photo delegate so that photo clicks in the wall-post header come back to
 * onClickNinePhotoItem.
 */
public class PersonNoticeActivity extends BaseActivity implements BGANinePhotoLayout.Delegate {
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.btn_send)
    Button btn_send;
    private String name;
    BaseQuickAdapter<BbsPost, BaseViewHolder> mAdapter;
    TextView tv_name;
    TextView tv_time;
    /**
     * Topic id from the "id" extra; the topic fetch, the post list, the comment post and the like
     * request all send it.
     */
    String id;
    TextView tv_zan;
    AgentWebView awv_view;
    /**
     * Set only after a successful topic fetch; until then a like still succeeds on the server but
     * the shown count is not bumped.
     */
    private BBsTopicsItem info;
    /**
     * Next page number of the post list, 10 posts per page; it starts at 1 and becomes 2 once the
     * first page is shown.
     */
    int mCurrentPage = 1;

    @OnClick(R.id.btn_send)
    public void onSendClick(View view) {
        // Trimmed first, so a comment made only of spaces counts as empty and is rejected.
        String comment = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            toast("Please enter comments");
            return;
        }
        LoginInfo asObject = (LoginInfo) getACache().getAsObject("loginInfo");

        // The two fixed strings go with every comment; on success the list is reloaded from page 1
        // instead of the new post being appended locally.
        executeService(hubService.bbsPostssAddc(comment, id, 
                "to_topic", "notice"), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                if ("200".equals(status.getStatusCode())) {

                    //刷新列表
                    executeService(hubService.bbsPostssList(1, 
                            10, id), new WaitDialogCallback<PostsList>(PersonNoticeActivity.this) {
                        @Override
                        public void onSuccess(PostsList postsList) {
                            if ("200".equals(postsList.getStatusCode())) {
                                // Page 1 was just reloaded, so load-more restarts from page 2; for
                                // example, after three pages mCurrentPage was 4, and here it drops
                                // back to 2 while setNewData replaces the whole list.
                                mCurrentPage = 2;
                                mAdapter.setNewData(postsList.getData());
                                // The input is cleared only when the reload succeeds, so after a
                                // failed reload the typed text stays.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData's callbacks fill the header views and the
        // adapter that initView creates.
        initView();
        initData();
    }

    BBsTopic wallMultItem;

    private void initView() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        // The serialized BBsTopic is used only when a "name" extra is present.
        wallMultItem = (BBsTopic) intent.getSerializableExtra("obj");
        LogUtils.e(getGson().toJson(wallMultItem));
        if (TextUtils.isEmpty(name)) {
            getTopBar().setTitle("News");
        } else {
            getTopBar().setTitle(name);

        }
        // The header is inflated without a parent and its views are kept in fields, so that
        // showTopic can fill them once the topic arrives; initData fills them even when this
        // header is not added to the list.
        View header = getLayoutInflater().inflate(R.layout.header_notice_detail_layout, null);
        awv_view = (AgentWebView) header.findViewById(R.id.awv_view);
        tv_name = (TextView) header.findViewById(R.id.tv_name);
        tv_time = (TextView) header.findViewById(R.id.tv_time);
        tv_zan = (TextView) header.findViewById(R.id.tv_zan);
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On "200" the count is raised locally by one and not fetched again; for example,
                // a likeNumber of 4 is stored and shown as 5.
                executeService(hubService.glStatisticssAdd(id), new WaitDialogCallback<Status>(PersonNoticeActivity.this) {
                    @Override
                    public void onSuccess(Status status) {
                        if ("200".equals(status.getStatusCode())) {
                            toast("Success");
                            if (info != null) {
                                info.getbBsTopic().setLikeNumber(info.getbBsTopic().getLikeNumber() + 1);
                                tv_zan.setText("" + info.getbBsTopic().getLikeNumber());
                            }
                        } else if ("84512".equals(status.getStatusCode())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            ActivityUtils.finishAllActivities(true);
                        } else {
                            toast(status.getMsg());
                        }
                    }
                });
            }
        });
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh only closes its indicator after 2000 ms; nothing is fetched
                // here.
                refreshlayout.finishRefresh(2000);
            }
        });
        // The layout's own load-more is off; paging goes through the adapter's load-more listener
        // set below.
        rl_view.setEnableLoadmore(false);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        final LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(dividerItemDecoration);

        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = commentAdapter(this);

        rv_content.setAdapter(mAdapter);
        // Binding the adapter to the list lets it attach the header views and its load-more
        // footer.
        mAdapter.bindToRecyclerView(rv_content);
        // An empty name selects the topic header; otherwise the wall-post header is built from
        // wallMultItem, and no header is added when that is null.
        if (TextUtils.isEmpty(name)) {
            mAdapter.addHeaderView(header);
        } else {
            if (wallMultItem != null) {
                View wall_header = LayoutInflater.from(getActivity()).inflate(R.layout.item_wall_text_layout, null);
                BGANinePhotoLayout bgaNinePhotoLayout = wall_header.findViewById(R.id.npl_item_moment_photos);
                List<String> imageUrls = wallMultItem.getImageUrls();
                ArrayList<String> imgs = new ArrayList<>();
                // Each stored image path s becomes I.ImgUrl + s, the same prefix that is used for
                // the avatar.
                for (int i = 0; i < imageUrls.size(); i++) {
                    String s = imageUrls.get(i);
                    imgs.add(I.ImgUrl + s);
                }
                // Day, short month name, year, then a 12-hour time with a dot between hour and
                // minute and an AM/PM marker, in the default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh.mm a");
                // getCreateTime is passed to new Date, so it is read as milliseconds since the
                // epoch.
                String time = TimeUtils.date2String(new Date(wallMultItem.getCreateTime()), dateFormat);
                ImageView img_head = wall_header.findViewById(R.id.img_head);
                getImageLoader().displayImage(I.ImgUrl + wallMultItem.getProfile(), img_head);
                bgaNinePhotoLayout.setData(imgs);
                bgaNinePhotoLayout.setDelegate(this);
                ImageView img_like = wall_header.findViewById(R.id.img_like);
                TextView tv_like = wall_header.findViewById(R.id.tv_like);
                TextView tv_name = wall_header.findViewById(R.id.tv_name);
                TextView tv_content = wall_header.findViewById(R.id.tv_content);
                TextView tv_people_num = wall_header.findViewById(R.id.tv_people_num);
                TextView tv_comment_num = wall_header.findViewById(R.id.tv_comment_num);

                tv_name.setText(wallMultItem.getRealName());
                tv_content.setText(wallMultItem.getSummary());
                tv_people_num.setText(wallMultItem.getLikeQty() + " People like this");
                tv_comment_num.setText(wallMultItem.getCommontQty() + " Comments");
                // "Y" shows the red icon and colour, "N" the gray one; any other value keeps the
                // layout's defaults.
                if ("Y".equals(wallMultItem.getIsLike())) {
                    img_like.setImageResource(R.drawable.icon_dianzan_red);
                    tv_like.setTextColor(Color.parseColor("#D81E06"));
                } else if ("N".equals(wallMultItem.getIsLike())) {
                    img_like.setImageResource(R.drawable.icon_dianzan_gray);
                    tv_like.setTextColor(Color.parseColor("#626460"));
                }
                mAdapter.addHeaderView(wall_header);
            }
        }


        // Tapping a post opens CommentsActivity for that post's id.
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BbsPost item = (BbsPost) adapter.getData().get(position);

                Intent intent1 = getIntent(CommentsActivity.class);
                intent1.putExtra("id", item.getId());
                startActivity(intent1);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for page mCurrentPage and moves it on by one only on "200", so a failed
                // page is requested again on retry.
                executeService(hubService.bbsPostssList(mCurrentPage, 10, id),
                        new WaitDialogCallback<PostsList>(PersonNoticeActivity.this) {
                    @Override
                    public void onSuccess(PostsList postsList) {
                        if ("200".equals(postsList.getStatusCode())) {
                            mCurrentPage++;
                            mAdapter.addData(postsList.getData());
                            // A page with fewer than 10 posts is taken as the last; for example, 7
                            // posts call loadMoreEnd and stop paging. Exactly 10 posts call
                            // loadMoreComplete, so one more request follows.
                            if (postsList.getData().size() != 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else if ("84512".equals(postsList.getStatusCode())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            ActivityUtils.finishAllActivities(true);
                        } else {
                            toast(postsList.getMsg());
                            toast(postsList.getMsg());
                            // Marks the footer as failed so that the user can retry; mCurrentPage
                            // is unchanged.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }
        }, rv_content);

    }


    private void initData() {
        // The post list is requested inside this callback, so it always loads after the topic
        // reply, whichever branch that reply took.
        executeService(hubService.bbsTopics(id), new WaitDialogCallback<BBsTopicsItem>(this) {
            @Override
            public void onSuccess(BBsTopicsItem bBsTopicsItem) {
                if ("200".equals(bBsTopicsItem.getStatusCode())) {
                    // Kept for the like handler, which changes its like count.
                    info = bBsTopicsItem;
                    showTopic(bBsTopicsItem.getbBsTopic(), awv_view, tv_name, tv_time, tv_zan);
                } else if ("84512".equals(bBsTopicsItem.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(bBsTopicsItem.getMsg());
                }
                //评论列表
                executeService(hubService.bbsPostssList(mCurrentPage, 10, id),
                        new WaitDialogCallback<PostsList>(PersonNoticeActivity.this) {
                    @Override
                    public void onSuccess(PostsList postsList) {
                        // The page counter advances before the status is checked, so after this
                        // first request it is 2 whatever the reply.
                        mCurrentPage++;
                        if ("200".equals(postsList.getStatusCode())) {
                            // setNewData replaces the posts; header views added to the adapter
                            // stay in place.
                            mAdapter.setNewData(postsList.getData());

                        } else if ("84512".equals(postsList.getStatusCode())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            ActivityUtils.finishAllActivities(true);
                        } else {
                            toast(postsList.getMsg());
                        }
                    }
                });
            }
        });
    }

    /** The comment rows of a topic detail: name, comment, time and the avatar of each post. */
    static BaseQuickAdapter<BbsPost, BaseViewHolder> commentAdapter(final BaseActivity activity) {
        return new BaseQuickAdapter<BbsPost, BaseViewHolder>(R.layout.item_comment_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, BbsPost item) {
                // Appending "" turns each value into text; a null field is shown as the word
                // "null".
                helper.setText(R.id.tv_name, item.getRealName() + "")
                        .setText(R.id.tv_comment, item.getContent() + "")
                        .setText(R.id.tv_time, item.getTimeTitle() + "");
                CircleImageView imageView = (CircleImageView) helper.getView(R.id.civ_avatar);

                // The avatar URL is I.ImgUrl plus the post's profile path, loaded through the
                // activity's image loader.
                activity.getImageLoader().displayImage(I.ImgUrl + item.getProfile(), imageView);
            }
        };
    }

    /** Shows the topic's subject, time, body and likes in the header of a topic detail. */
    static void showTopic(BBsTopicsItem.BBsTopicBean topic, AgentWebView awv_view, TextView tv_name, TextView tv_time, TextView tv_zan) {
        // The summary is wrapped as HTML by AndroidUtil.getHtmlData and loaded with an explicit
        // UTF-8 content type.
        String htmlData = AndroidUtil.getHtmlData(topic.getSummary());
        awv_view.loadData(htmlData, "text/html; charset=UTF-8", null);
        tv_name.setText(topic.getSubject() + "");

        long createTime = topic.getCreateTime();

        // Same pattern as the wall-post header, so both headers show time the same way.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh.mm a");
        String fmt = TimeUtils.date2String(new Date(createTime), dateFormat);
        tv_time.setText(fmt + "");

        tv_zan.setText(topic.getLikeNumber() + "");
    }

    private void addComments(BBsTopic item) {
        View view = getLayoutInflater().inflate(R.layout.item_comment_layout, null);


    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_person_notice;
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Stores the clicked grid because photoPreviewWrapper takes no arguments and may be run
        // again after the permission is granted.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }

    private BGANinePhotoLayout mCurrentClickNpl;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Returns early when no grid has been clicked yet, for example when the method is run
        // again with nothing stored.
        if (mCurrentClickNpl == null) {
            return;
        }

        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // One image opens a preview of the clicked item; more than one opens the whole list at
            // the clicked position; zero opens nothing.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(this, null, mCurrentClickNpl.getCurrentClickItem()));
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(this, null, mCurrentClickNpl.getData(), mCurrentClickNpl.getCurrentClickItemPosition()));
            }
        } else {
            // Without storage permission it asks with a rationale text, and the preview opens only
            // after a grant runs this method again.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

}
