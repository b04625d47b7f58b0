/*
 * Lets the user search for people by keyword and act on each result. Pressing the keyboard's
 * search action with a non-blank, trimmed key calls the friend search service, and the returned
 * RelationFriend list replaces the adapter's data. Each row's status string decides what its
 * operation view does: "0" opens FriendRequestActivity to send a request, and "4" accepts through
 * the relation service and rewrites that row's status. Tapping the row itself opens
 * ChatImuiActivity. initView, run from onCreate, creates the adapter that search later fills, so
 * it must run before any search.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.SuccessCallback;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.PageState;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.RelationFriend;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.net.entity.Friends;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.otto.event.UpdateFriendConversationEvent;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.StringUtil;

public class SearchFriendActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.clear_search)
    ImageView clear_search;

    /**
     * Emptying the text fires afterTextChanged, which hides this clear button again.
     */
    @OnClick(R.id.clear_search)
    public void clearSearch() {
        et_search.setText("");
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel(View view) {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_friend;
    }

    @Override
    public View getPageView() {
        return rv_content;
    }


    /**
     * Created in initView; search replaces its whole data set, and acceptFriend replaces single
     * rows by position.
     */
    BaseQuickAdapter<RelationFriend, BaseViewHolder> adapter;

    private void initView() {
        setTitle("Search Friend");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. A blank key shows a toast and returns
                // false, so the editor keeps its default handling of the action; otherwise search
                // runs and true marks the action consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isEmpty(getKey())) {
                        toast("Search content cannot be empty");
                        return false;
                    } else {
                        search(getKey());
                    }
                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit: any character shows the clear button, and an empty field,
                // including one emptied by clearSearch, makes it INVISIBLE so it keeps its layout
                // space.
                if (s.length() > 0) {
                    clear_search.setVisibility(View.VISIBLE);
                } else {
                    clear_search.setVisibility(View.INVISIBLE);
                }
                // Asks for the soft keyboard after each change, so it stays up while typing or
                // after the field is cleared.
                KeyboardUtils.showSoftInput(SearchFriendActivity.this);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Declares that adapter changes never resize the RecyclerView itself, so it can skip a
        // full relayout when rows change.
        rv_content.setHasFixedSize(true);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        // Reuses the contact-list row layout; convert fills the name, the avatar from I.ImgUrl
        // plus the profile path, and the operation view for each RelationFriend.
        adapter = new BaseQuickAdapter<RelationFriend, BaseViewHolder>(R.layout.item_contact_expandable_lv1) {
            @Override
            protected void convert(BaseViewHolder helper, RelationFriend item) {
                helper.setText(R.id.tv_name, item.getNickName());
                ImageView iv_show = helper.getView(R.id.iv_show);
                getImageLoader().displayImage(I.ImgUrl + item.getProfile(), iv_show);
                // The shared row layout has an operation view. It shows only where the row has an
                // action: add ("0") or accept ("4").
                helper.setText(R.id.tv_oper, "0".equals(item.getStatus()) ? "add as friend" : "accept").addOnClickListener(R.id.tv_oper);
                // Example: status "0" shows "add as friend", and "4" gets the other label,
                // "accept". Any other status, such as "2" after an accept, also gets "accept" but
                // is hidden here, so that label is never seen for it.
                helper.getView(R.id.tv_oper).setVisibility("0".equals(item.getStatus()) || "4".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
            }
        };

        rv_content.setAdapter(adapter);
        // Shows the content state straight away, so the empty list appears before the first search
        // instead of a load placeholder.
        getLoadService().showCallback(SuccessCallback.class);

        // Child clicks come only from tv_oper, the one view that convert registers with
        // addOnClickListener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RelationFriend item = (RelationFriend) adapter.getData().get(position);
                // A switch on a String needs a non-null status. "1", "2" and any other value do
                // nothing, which matches the rows whose operation view is hidden.
                switch (item.getStatus()) {
                    case "0":
                        addFriend(item.getFriendId(), item.getNickName());
                        break;
                    case "4":
                        acceptFriend(adapter, item.getFriendId(), item, position);
                        break;
                    case "1":
                        break;
                    case "2":
                        break;
                    default:
                        break;
                }
            }
        });

        // Tapping elsewhere on the row opens chat with the friend's phone as userId and posts
        // UpdateFriendConversationEvent before startActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RelationFriend item = (RelationFriend) adapter.getData().get(position);
                Intent intent = getIntent(ChatImuiActivity.class);
                intent.putExtra("userId", item.getPhone());
                intent.putExtra("name", item.getNickName());
                postEvent(new UpdateFriendConversationEvent());
                startActivity(intent);
            }
        });
    }

    /**
     * Accepts a pending request by sending the friend's id to relationFriends. Only status code
     * "200" changes anything: the row's status becomes "2" and setData(position, item) redraws
     * that row, so convert hides its operation view. Any other code leaves the row at "4" and
     * shows no message.
     */
    private void acceptFriend(BaseQuickAdapter baseQuickAdapter, String partyId, RelationFriend item, int position) {
        executeService(friendService.relationFriends(partyId), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                if ("200".equals(status.getStatusCode())) {
                    item.setStatus("2");
                    baseQuickAdapter.setData(position, item);
                    toast("Success");
                }

            }
        });
    }

    private void toChatPage(final Friend friend) {
        Intent intent = getIntent(ChatImuiActivity.class);
        intent.putExtra("userId", friend.getPhone());
        intent.putExtra("name", friend.getNickName());
        // Saves the friend locally, matched by phone, before opening chat.
        friend.saveOrUpdate("phone=?", friend.getPhone());
        postEvent(new UpdateFriendConversationEvent());
        startActivity(intent);
    }

    /**
     * Does not add the friend directly; it opens FriendRequestActivity with the id and name
     * extras.
     */
    private void addFriend(String id, String nickName) {
        Intent intent = getIntent(FriendRequestActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", nickName);
        startActivity(intent);
    }

    /**
     * Trimmed, so input of only spaces counts as empty in the search-action check.
     */
    private String getKey() {
        return et_search.getText().toString().trim();
    }

    /**
     * With a "200" response, the result list replaces all rows and the page state is chosen by
     * count: zero results give PageState(1), any other count gives PageState(0). Other codes toast
     * the server message and keep the previous results.
     */
    private void search(String key) {
        executeService(friendService.relationFriendsListSearch(key), new WaitDialogCallback<Friends>(this) {
            @Override
            public void onSuccess(Friends friends) {
                if ("200".equals(friends.getStatusCode())) {
                    adapter.setNewData(friends.getData());
                    if (friends.getData().size() == 0) {
                        getLoadService().showWithConvertor(new PageState(1));
                    } else {
                        getLoadService().showWithConvertor(new PageState(0));
                    }

                } else {
                    toast(friends.getMsg());
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView uses et_search and rv_content at once, so those fields must already be bound
        // when super.onCreate returns.
        initView();
    }
}
