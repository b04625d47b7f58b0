/*
 * Shows one post with its comment thread and lets the user either comment on the post or reply to
 * a chosen comment. onCreate calls initView, which reads the post id from the "id" intent extra
 * and requests the post. Only when that request returns "200" does it fill the header and request
 * the comment list into mAdapter. Tapping a row switches to reply mode aimed at that comment, and
 * tapping the header switches back to the post. The send button posts through the endpoint that
 * matches isReplyMode, and on success initData reloads the list.
 */
package com.smart.smarthub.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.BbsPost;
import com.smart.smarthub.net.entity.CommentEntity;
import com.smart.smarthub.net.entity.PostsList;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.LogUtil;
import com.smart.smarthub.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends BaseActivity {


    @BindView(R.id.civ_avatar)
    CircleImageView civ_avatar;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;


    @BindView(R.id.et_comment)
    EditText et_comment;


    /**
     * Id of the current reply target. It is set to the post's id when the post loads or the header
     * is tapped, and to a comment's id when a row is tapped. Sending reads it only in reply mode.
     */
    String mCurrentId;


    String mCurrentName;

    @BindView(R.id.rl_ceng)
    RelativeLayout rl_ceng;

    BaseQuickAdapter<BbsPost, BaseViewHolder> mAdapter;

    @BindView(R.id.btn_send)
    Button btn_send;

    /**
     * The post returned by the request in initView. It stays null until that request returns
     * "200".
     */
    BbsPost mBbsPostsView;

    /**
     * Post id taken from the "id" intent extra. It is used for the post request, for plain
     * comments and for every list reload in initData.
     */
    String mId;


    /**
     * Starts false, so sending before any row is tapped comments on the post. A row tap sets it to
     * true and a header tap sets it back to false.
     */
    boolean isReplyMode = false;

    /**
     * The four highlight colors are shared by both generateSp overloads. initView sets them before
     * the adapter is created and binds any row.
     */
    private int highlightTextNormalColor;


    private int highlightTextPressedColor;

    private int highlightBgNormalColor;

    private int highlightBgPressedColor;



    /**
     * Tapping the post header switches back to commenting on the post itself. mBbsPostsView is
     * assigned only when the post request in initView succeeds; until then the tap does nothing.
     */
    @OnClick(R.id.rl_ceng)
    public void onSelectCeng(View v) {
        if (mBbsPostsView == null) {
            return;
        }
        isReplyMode = false;
        mCurrentId = mBbsPostsView.getId();
        mCurrentName = mBbsPostsView.getRealName();
        et_comment.setHint("@" + mCurrentName);
    }

    @OnClick(R.id.btn_send)
    public void onSendClick(View v) {
        // Trimming makes a whitespace-only entry count as empty, so it is rejected with a toast.
        String comment = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            toast("Please enter comments");
        } else {
            // Replies go to the selected comment's id. Plain comments always go to the post id
            // (mId, the one the post was requested by), whatever mCurrentId holds.
            if (isReplyMode) {
                executeService(hubService.bbsPostssAdd_reply(comment, mCurrentId, "notice"), new WaitDialogCallback<Status>(CommentsActivity.this) {
                    @Override
                    public void onSuccess(Status status) {
                        // The input is cleared only on "200", so on any other status the typed
                        // text stays for another try while the server message is shown.
                        if ("200".equals(status.getStatusCode())) {
                            initData();
                            et_comment.setText("");
                        } else {
                            toast(status.getMsg());
                        }
                    }
                });
            } else {
                executeService(hubService.bbsPostssAdd(comment, mId, "notice"), new WaitDialogCallback<Status>(CommentsActivity.this) {
                    @Override
                    public void onSuccess(Status status) {
                        if ("200".equals(status.getStatusCode())) {
                            initData();
                            et_comment.setText("");
                        } else {
                            toast(status.getMsg());
                        }
                    }
                });

            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Comments");
        initView();
    }


    /**
     * 请求数据
     */
    private void initData() {
        // Reloads the comment list of the post with id mId.
        executeService(hubService.bbsPostss_listPosts(mId), new WaitDialogCallback<PostsList>(CommentsActivity.this) {
            @Override
            public void onSuccess(PostsList postsList) {
                // "200" replaces the adapter's rows with the returned list. "84512" opens
                // LoginActivity and closes all open activities. Any other status shows the server
                // message.
                if ("200".equals(postsList.getStatusCode())) {
                    LogUtil.json(getGson().toJson(postsList));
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

    /**
     * 初始化View
     */
    private void initView() {
        //模拟数据
        List<BbsPost> posts = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            BbsPost bbsPostsViewsBean = new BbsPost();
            posts.add(bbsPostsViewsBean);
        }
        // Text colors come from resources. Both background colors are parsed from the same string,
        // so pressing a name changes only its text color.
        highlightTextNormalColor = ContextCompat.getColor(this, R.color.app_color_blue_2);

        highlightTextPressedColor = ContextCompat.getColor(this, R.color.app_color_blue_2_pressed);
        highlightBgNormalColor = Color.parseColor("#F2F2F5");
        highlightBgPressedColor = Color.parseColor("#F2F2F5");
        // getStringExtra gives null when the extra is absent, and that value is passed on
        // unchanged to the requests.
        mId = getIntent().getStringExtra("id");
        // The comment list is requested only inside this success branch, so if the post request
        // does not return "200", the list is never loaded here.
        executeService(hubService.bbsPostss_Get(mId), new WaitDialogCallback<CommentEntity>(CommentsActivity.this) {
            @Override
            public void onSuccess(CommentEntity commentEntity) {
                if ("200".equals(commentEntity.getStatusCode())) {
                    BbsPost bbsPostsView = commentEntity.getData();
                    mBbsPostsView = bbsPostsView;
                    // The reply target starts as the post itself, so the hint shows "@" plus the
                    // author before anything is selected.
                    mCurrentId = bbsPostsView.getId();
                    mCurrentName = bbsPostsView.getRealName();
                    et_comment.setHint("@" + mCurrentName);
                    LogUtil.json(getGson().toJson(bbsPostsView));
                    tv_comment.setText(bbsPostsView.getContent());
                    tv_name.setText(bbsPostsView.getRealName());
                    // This uses the id the server returned for the post, not mId. Its status
                    // handling matches initData.
                    executeService(hubService.bbsPostss_listPosts(mBbsPostsView.getId()), new WaitDialogCallback<PostsList>(CommentsActivity.this) {
                        @Override
                        public void onSuccess(PostsList postsList) {
                            if ("200".equals(postsList.getStatusCode())) {
                                LogUtil.json(getGson().toJson(postsList));
                                mAdapter.setNewData(postsList.getData());
                            } else if ("84512".equals(postsList.getStatusCode())) {
                                ActivityUtils.startActivity(LoginActivity.class);
                                ActivityUtils.finishAllActivities(true);
                            } else {
                                toast(postsList.getMsg());
                            }
                        }
                    });
                } else if ("84512".equals(commentEntity.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(commentEntity.getMsg());
                }
            }
        });


        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data. Rows come only from setNewData in the list callbacks.
        mAdapter = new BaseQuickAdapter<BbsPost, BaseViewHolder>(R.layout.item_comment_add_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, BbsPost item) {
                QMUISpanTouchFixTextView qmui_tv_commemt = helper.getView(R.id.qmui_tv_commemt);
                qmui_tv_commemt.setMovementMethodDefault();
                // Touch events are forced up to the row, so a tap on the text still reaches the
                // item-click listener even though the text contains touchable spans.
                qmui_tv_commemt.setNeedForceEventToParent(true);
                // Prefixing "" turns a null name into the text "null", so generateSp never
                // receives a null first name.
                String name = "" + item.getRealName();
                String toName = item.getToRealName();
                // A null recipient gives "name: content" with the name highlighted. For example,
                // name "Ann" and content "hi" give "Ann: hi", with a span over 0..3. Otherwise
                // "Ann Reply Bob: hi" gets spans over 0..3 and 10..13. Every occurrence is
                // highlighted, including any inside the content.
                if (toName == null) {
                    toName = name + ": " + item.getContent();
                    qmui_tv_commemt.setText(toName);
                    qmui_tv_commemt.setText(generateSp(name, toName));
                } else {
                    toName = name + " Reply " + item.getToRealName() + ": " + item.getContent();
                    qmui_tv_commemt.setText(toName);
                    qmui_tv_commemt.setText(generateSp(name, item.getToRealName(), toName));
                }

            }
        };
        rv_content.setAdapter(mAdapter);
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped comment becomes the reply target. Its id is what bbsPostssAdd_reply
                // receives on the next send.
                BbsPost bbsPostsViewsBean = (BbsPost) adapter.getData().get(position);
                mCurrentId = bbsPostsViewsBean.getId();
                mCurrentName = bbsPostsViewsBean.getRealName();
                et_comment.setHint("@" + mCurrentName);
                isReplyMode = true;


                LogUtil.debug(mCurrentId + "当前选择的名字:" + mCurrentName);
            }
        });
    }

    /**
     * Adds a touchable span over each occurrence of both names in sourceText. onSpanClick is
     * empty, so the spans only recolor on press and do not act on a tap.
     */
    private SpannableString generateSp(String highlight1, String highlight2, String sourceText) {
        SpannableString sp = new SpannableString(sourceText);
        int start = 0;
        int index = 0;
        while (!highlight1.isEmpty() && (index = sourceText.indexOf(highlight1, start)) > -1) {
            int end = index + highlight1.length();
            sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches of one name never overlap. An empty
            // name is not searched: it would match at the same index forever.
            start = end;
        }

        // Resets start so the second name is searched from the beginning of the text. Its spans
        // can overlap those of the first name when one name contains the other.
        start = 0;

        while (!highlight2.isEmpty() && (index = sourceText.indexOf(highlight2, start)) > -1) {
            int end = index + highlight2.length();
            sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = end;
        }
        return sp;
    }


    /**
     * Single-name form, used for rows that have no recipient. It follows the same search-and-span
     * loop as the first loop of the two-name overload.
     */
    private SpannableString generateSp(String highlight1, String sourceText) {
        SpannableString sp = new SpannableString(sourceText);
        int start = 0;
        int index = 0;
        while (!highlight1.isEmpty() && (index = sourceText.indexOf(highlight1, start)) > -1) {
            int end = index + highlight1.length();
            sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = end;
        }
        return sp;
    }

    @Override
    public int getContentViewId() {
        // Layout inflated by BaseActivity for this screen, which holds the header, the list and
        // the comment input.
        return R.layout.activity_comments;
    }


}
