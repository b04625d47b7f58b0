/*
 * Shows the wall feed, a RecyclerView of BBsTopic posts under a header that holds the user's
 * avatar and shortcuts to posting and notifications, loaded by page from
 * hubService.bbsTopicsListWall. onCreate runs initView before initData because the request
 * callbacks write to the adapter and header views that initRv creates. Page 1 comes from initData,
 * from pull-to-refresh and from any WallEvent on the bus, and later pages come from the adapter's
 * load-more, with all of them sharing mPage. Row taps like a post, open comment, profile or link
 * screens, offer to block the poster, or preview photos once storage permission is granted. Most
 * handlers act on status "200", send "84512" to LoginActivity while finishing all activities, and
 * toast any other message.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dinuscxj.itemdecoration.LinearOffsetsItemDecoration;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.BBsTopic;
import com.smart.smarthub.net.entity.BaseData;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.net.entity.ListWall;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.otto.event.WallEvent;
import com.smart.smarthub.ui.adapter.WallAdapter;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.HeadAlertDialog;
import com.smart.smarthub.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WallActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, BGANinePhotoLayout.Delegate, BGAOnRVItemClickListener, BGAOnRVItemLongClickListener, HeadAlertDialog.OnAddBlockListener {

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.rl_input)
    RelativeLayout rl_input;
    /**
     * Created in initRv with no data and filled by setNewData or addData from the feed callbacks.
     */
    private WallAdapter mAdapter;
    /**
     * Nine-photo layout tapped most recently, which photoPreviewWrapper reads, including when
     * EasyPermissions calls it again after a grant.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    /**
     * 1-based page of the wall feed. Load-more asks for mPage + 1, and a refresh or initData sets
     * it back to 1.
     */
    private int mPage = 1;
    ImageView iv_notif_avatar;
    TextView tv_notify_num;
    RelativeLayout rl_ispost;

    /**
     * Target id sent with a new comment by onSendClick.
     */
    String mCurrentId = "";
    String mCurrentName = "";

    @OnClick(R.id.btn_send)
    public void onSendClick(View view) {
        // Trimming first means input made only of spaces counts as empty and gets the toast
        // instead of a request.
        String content=et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            toast("Please enter comments");
        }else {
            executeService(hubService.bbsPostssAddc(content, mCurrentId, "to_topic", "dynamic"), new WaitDialogCallback<Status>(this
            ) {
                @Override
                public void onSuccess(Status status) {
                    if ("200".equals(status.getStatusCode())) {
                        toast("success");
                        et_comment.setText("");
                        // Success removes the input row from layout with GONE, whereas a row tap
                        // in initRv only makes it INVISIBLE and keeps its space.
                        rl_input.setVisibility(View.GONE);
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

    /**
     * initView has to come first, because initData's callback uses mAdapter and the header views
     * that initRv assigns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Otto subscriber where any posted WallEvent reloads page 1; the comment handlers in initRv
     * post one before opening PersonNoticeActivity.
     */
    @Subscribe
    public void onUpdate(WallEvent wallEvent) {
        initData();
    }

    private void initData() {

        // Always asks for page 1 and replaces the adapter's list with setNewData, so pages loaded
        // earlier are dropped.
        executeService(hubService.bbsTopicsListWall(1), new WaitDialogCallback<ListWall>(this) {
            @Override
            public void onSuccess(ListWall bbsTopics) {


                // mPage goes back to 1 on any response that reaches onSuccess, whatever its
                // status.
                mPage = 1;
                if ("200".equals(bbsTopics.getStatusCode())) {
                    List<BBsTopic> bbsTopicViews = bbsTopics.getData();
                    String newNotificationsQty = bbsTopics.getNewNotificationsQty();
                    String newNotificationsImge = bbsTopics.getNewNotificationsImge();
                    getImageLoader().displayImage(newNotificationsImge, iv_notif_avatar);
                    tv_notify_num.setText(newNotificationsQty + " New Notifications");

                    mAdapter.setNewData(bbsTopicViews);
                    // A quantity of "0" hides the notification row. Otherwise the avatar loads
                    // from I.ImgUrl plus the image path and the label gets a trailing ">", so "3"
                    // shows "3 New Notifications >".
                    if ("0".equals(bbsTopics.getNewNotificationsQty())) {
                        rl_ispost.setVisibility(View.GONE);
                    } else {
                        getImageLoader().displayImage(I.ImgUrl + bbsTopics.getNewNotificationsImge(), iv_notif_avatar);
                        tv_notify_num.setText(bbsTopics.getNewNotificationsQty() + " New Notifications >");
                        rl_ispost.setVisibility(View.VISIBLE);
                    }

                } else if ("84512".equals(bbsTopics.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(bbsTopics.getMsg());
                }


            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wall;
    }

    /**
     * Sets the title, then builds the list and header that later requests write into.
     */
    private void initView() {
        getTopBar().setTitle("Wall");
        initRv();
    }

    private void initRv() {

        //下拉刷新
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same request as initData, but here mPage resets only on "200", and finishRefresh
                // runs after every status handled in onSuccess so the spinner stops.
                executeService(hubService.bbsTopicsListWall(1), new WaitDialogCallback<ListWall>(WallActivity.this
                ) {
                    @Override
                    public void onSuccess(ListWall bbsTopics) {
                        LogUtil.json(getGson().toJson(bbsTopics));
                        if ("200".equals(bbsTopics.getStatusCode())) {
                            mPage = 1;
                            List<BBsTopic> bbsTopicViews = bbsTopics.getData();
                            String newNotificationsQty = bbsTopics.getNewNotificationsQty();
                            String newNotificationsImge = bbsTopics.getNewNotificationsImge();
                            getImageLoader().displayImage(newNotificationsImge, iv_notif_avatar);
                            tv_notify_num.setText(newNotificationsQty + " New Notifications");
                            mAdapter.setNewData(bbsTopicViews);
                            if ("0".equals(bbsTopics.getNewNotificationsQty())) {
                                rl_ispost.setVisibility(View.GONE);
                            } else {
                                getImageLoader().displayImage(I.ImgUrl + bbsTopics.getNewNotificationsImge(), iv_notif_avatar);
                                tv_notify_num.setText(bbsTopics.getNewNotificationsQty() + " New Notifications >");
                                rl_ispost.setVisibility(View.VISIBLE);
                            }
                        } else if ("84512".equals(bbsTopics.getStatusCode())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            ActivityUtils.finishAllActivities(true);
                        } else {
                            toast(bbsTopics.getMsg());
                        }
                        refreshlayout.finishRefresh();
                    }
                });
            }
        });
        // The refresh layout only does pull-to-refresh, while paging comes from the adapter's
        // load-more listener set below.
        rl_view.setEnableAutoLoadmore(false);
        rl_view.setEnableLoadmore(false);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        LinearOffsetsItemDecoration offsetsItemDecoration = new LinearOffsetsItemDecoration(LinearLayout.VERTICAL);
        // A 3 dp gap between rows, converted to pixels for the screen density.
        offsetsItemDecoration.setItemOffsets(SizeUtils.dp2px(3));
        rv_content.addItemDecoration(offsetsItemDecoration);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));

        mAdapter = new WallAdapter(this, null);
        rv_content.setAdapter(mAdapter);

        //添加header
        View header = getLayoutInflater().inflate(R.layout.header_wall_notifications, null);
        // The header occupies the adapter's first view row, ahead of the posts.
        mAdapter.addHeaderView(header);
        mAdapter.bindToRecyclerView(rv_content);

        ImageView iv_my_avatar = header.findViewById(R.id.iv_my_avatar);
        // This needs the cache to hold a LoginInfo under "loginInfo", because the cast result is
        // used straight away through getPartyView.
        LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
        getImageLoader().displayImage(I.ImgUrl + loginInfo.getPartyView().getProfile(), iv_my_avatar);
        LinearLayout ll_notify = header.findViewById(R.id.ll_notify);
        LinearLayout ll_post = header.findViewById(R.id.ll_post);
        iv_notif_avatar = header.findViewById(R.id.iv_notif_avatar);
        tv_notify_num = header.findViewById(R.id.tv_notify_num);
        rl_ispost = header.findViewById(R.id.rl_ispost);
        ll_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WallPostActivity.class);
            }
        });
        ll_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NotificationsActivity.class);
            }
        });


        //条目点击事件
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Tapping a row while the comment box shows hides the soft keyboard for its window
                // and makes the input row INVISIBLE.
                if (et_comment.getVisibility() == View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    rl_input.setVisibility(View.INVISIBLE);
                }
            }
        });

        //条目某控件点击
        rv_content.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Item at the tapped position in the adapter's data, used by the comment and ad
                // branches.
                BBsTopic wallMultItem = (BBsTopic) baseQuickAdapter.getData().get(position);
                switch (view.getId()) {

                    // Sends the like request, and the row changes only when the server answers
                    // "200".
                    case R.id.ll_like:
                        BBsTopic item = mAdapter.getItem(position);
                        String id = item.getId();
                        Request_AddLike(view, id, item, position);
                        break;

                    // Posts WallEvent first so onUpdate can reload page 1, then opens
                    // PersonNoticeActivity with the whole topic, its id and the title "Comments".
                    // The tv_comment_num branch does the same.
                    case R.id.ll_comment:
                        Intent intent2 = getIntent(PersonNoticeActivity.class);
                        postEvent(new WallEvent());
                        intent2.putExtra("obj", wallMultItem);
                        intent2.putExtra("id", wallMultItem.getId());
                        intent2.putExtra("name", "Comments");
                        startActivity(intent2);
                        break;
                    // Opens PersonActivity with no extras, so nothing about the tapped poster is
                    // passed on.
                    case R.id.img_head:
                        startActivity(PersonActivity.class);

                        break;
                    case R.id.tv_comment_num:
                        Intent intent = getIntent(PersonNoticeActivity.class);
                        postEvent(new WallEvent());
                        intent.putExtra("obj", wallMultItem);
                        intent.putExtra("id", wallMultItem.getId());
                        intent.putExtra("name", "Comments");
                        startActivity(intent);
                        break;
                    // Opens LinkActivity with the item's url under Common.LINK, after logging the
                    // item as JSON.
                    case R.id.iv_ad_pic:
                        Logger.e(getGson().toJson(wallMultItem));
                        String url = wallMultItem.getUrl();
                        Intent intent1 = new Intent(getActivity(), LinkActivity.class);
                        intent1.putExtra(Common.LINK, url);
                        startActivity(intent1);

                        break;
                }

            }
        });

        //条目长点击事件
        rv_content.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Builds a Friend from the post's author fields and shows HeadAlertDialog with
                // this activity as its block listener, so a block choice comes back through
                // addBlock.
                BBsTopic wallMultItem = (BBsTopic) baseQuickAdapter.getData().get(position);
                Friend friend = new Friend();
                friend.setPartyId(wallMultItem.getId());
                friend.setNickName(wallMultItem.getRealName());
                friend.setPartyId(wallMultItem.getCreateBy());
                friend.setPhone(wallMultItem.getPhone());
                friend.setProfile(wallMultItem.getProfile());
                friend.setPrix(wallMultItem.getPrix());
                HeadAlertDialog headAlertDialog = new HeadAlertDialog(WallActivity.this, friend, WallActivity.this);
                headAlertDialog.show();
            }
        });

        //上拉刷新
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request is sent, and goes back when the page does not
                // come. A refresh or initData brings it back to 1.
                mPage = mPage + 1;
                // Requests the page already advanced above, and the results are appended with
                // addData instead of replacing the list.
                executeService(hubService.bbsTopicsListWall(mPage), new WaitDialogCallback<ListWall>(WallActivity.this
                ) {
                    @Override
                    public void onSuccess(ListWall bbsTopics) {
                        LogUtil.json(getGson().toJson(bbsTopics));
                        if ("200".equals(bbsTopics.getStatusCode())) {

                            List<BBsTopic> bbsTopicViews = bbsTopics.getData();
                            String newNotificationsQty = bbsTopics.getNewNotificationsQty();
                            String newNotificationsImge = bbsTopics.getNewNotificationsImge();
                            getImageLoader().displayImage(newNotificationsImge, iv_notif_avatar);
                            tv_notify_num.setText(newNotificationsQty + " New Notifications");
                            mAdapter.addData(bbsTopicViews);


                            // A page of exactly 10 items counts as full, and loadMoreComplete lets
                            // the next scroll ask for another. Any other size, for example 7,
                            // calls loadMoreEnd.
                            if (bbsTopicViews.size() != 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                            if ("0".equals(bbsTopics.getNewNotificationsQty())) {
                                rl_ispost.setVisibility(View.GONE);
                            } else {
                                getImageLoader().displayImage(I.ImgUrl + bbsTopics.getNewNotificationsImge(), iv_notif_avatar);
                                tv_notify_num.setText(bbsTopics.getNewNotificationsQty() + " New Notifications >");
                                rl_ispost.setVisibility(View.VISIBLE);
                            }
                        } else if ("84512".equals(bbsTopics.getStatusCode())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            ActivityUtils.finishAllActivities(true);
                        } else {
                            toast(bbsTopics.getMsg());
                            // Stepping back lets the next load-more ask for the same page again:
                            // mPage at 3 fails, drops to 2, and the retry asks for 3 again.
                            mPage = mPage - 1;
                            mAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // A network failure also steps mPage back and marks the load as failed in
                        // the adapter.
                        super.onFailure(code, errorMsg);
                        mPage = mPage - 1;
                        mAdapter.loadMoreFail();
                    }
                });

            }
        }, rv_content);
    }

    /**
     * Reports a like for the topic id. On "200" the img_like icon inside the tapped view turns red
     * at once, the stored item gets isLike "Y" and likeQty plus one (4 becomes 5), and then it is
     * written back at position.
     */
    private void Request_AddLike(View view, String id, BBsTopic item, int position) {
        executeService(hubService.glStatisticssAdd(id), new WaitDialogCallback<Status>(this
        ) {
            @Override
            public void onSuccess(Status status) {
                if ("200".equals(status.getStatusCode())) {
                    toast("Success");
                    ((ImageView) view.findViewById(R.id.img_like)).setImageResource(R.drawable.icon_dianzan_red);
                    item.setIsLike("Y");
                    int likeQty = item.getLikeQty();
                    item.setLikeQty(likeQty + 1);
                    // setData replaces the stored item and notifyItemChanged redraws that one row
                    // with a payload.
                    mAdapter.setData(position, item);
                    mAdapter.notifyItemChanged(position, "safasfas");
                } else if ("84512".equals(status.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(status.getMsg());
                }

            }
        });
    }

    /**
     * Empty interface callback, since row taps go through the touch listeners in initRv.
     */
    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup viewGroup, View view, int position) {
        // Returning false reports the long click as not consumed.
        return false;
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout bgaNinePhotoLayout, View view, int position, String model, List<String> models) {
        // Stores the tapped layout so photoPreviewWrapper can read it now and again after a
        // permission grant.
        mCurrentClickNpl = bgaNinePhotoLayout;
        photoPreviewWrapper();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Nothing to preview until a photo layout has been tapped.
        if (mCurrentClickNpl == null) {
            return;
        }

        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With the permission, one photo opens the preview on the tapped item, several open the
        // whole list at the tapped position, and zero opens nothing.
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (mCurrentClickNpl.getItemCount() == 1) {
                startActivity(BGAPhotoPreviewActivity.newIntent(this, null, mCurrentClickNpl.getCurrentClickItem()));
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                startActivity(BGAPhotoPreviewActivity.newIntent(this, null, mCurrentClickNpl.getData(), mCurrentClickNpl.getCurrentClickItemPosition()));
            }
        } else {
            // Asks with code 1, so after a grant EasyPermissions calls this method again and the
            // preview opens.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

    @Override
    public void onClick(View v) {

    }

    //拉黑
    @Override
    public void addBlock(String friendId) {
        // HeadAlertDialog reaches this through the listener passed to it in the long-press
        // handler.
        addToBlock(friendId);
    }

    private void addToBlock(String friendId) {
        // Marks the friend relation with "Y" through venuesService. This handler only toasts, with
        // no "84512" branch and no list reload.
        executeService(venuesService.relationFriendsUpdate(friendId, "Y", ""), new WaitDialogCallback<BaseData>(this
        ) {
            @Override
            public void onSuccess(BaseData data) {
                if ("200".equals(data.getStatusCode())) {
                    toast("Success");
                } else {
                    toast(data.getMsg());
                }

            }
        });
    }
}
