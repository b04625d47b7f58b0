/*
 * Shows the user's contacts as expandable groups under a search header and routes row taps to
 * friend requests, request acceptance, chat or a block dialog. onCreateView reads mShareContent
 * from the arguments, then initView sets up the list, adapter and listeners, and initData loads
 * the groups from friendService. initData runs again whenever a FriendRequestEvent arrives; each
 * load clears the shared datas list before refilling it with up to three groups. Row actions
 * branch on the Friend status string, and addBlock is the HeadAlertDialog callback that sends a
 * block request.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.emutil.model.UserEntity;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.BaseData;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.net.entity.Level0Item;
import com.smart.smarthub.net.entity.PhoneBooksList;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.otto.event.FriendRequestEvent;
import com.smart.smarthub.otto.event.UpdateFriendConversationEvent;
import com.smart.smarthub.ui.activity.ChatImuiActivity;
import com.smart.smarthub.ui.activity.FriendRequestActivity;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.activity.SearchFriendActivity;
import com.smart.smarthub.ui.adapter.ExpandableItemAdapter;
import com.smart.smarthub.ui.base.BaseFragment;
import com.smart.smarthub.ui.dialog.HeadAlertDialog;
import com.smart.smarthub.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment implements HeadAlertDialog.OnAddBlockListener {

    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    ExpandableItemAdapter mAdapter;
    /**
     * Shared across reloads and handed to the adapter; initData clears and refills this same list.
     */
    ArrayList<MultiItemEntity> datas;
    /**
     * Passed along to every chat opened from this list.
     */
    private String mShareContent;

    @Override
    public void onCreateView(View view, @Nullable Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; getArguments() returning null
        // would throw here.
        mShareContent = getArguments().getString("mShareContent");
        initView();
        initData();
    }

    @Subscribe
    public void onFriendRequestEvent(FriendRequestEvent friendRequestEvent) {
        // Any friend-request event triggers a full reload of all groups.
        initData();
    }

    private void initData() {
        executeService(friendService.phoneBooksList(), new WaitDialogCallback<PhoneBooksList>(this) {
            @Override
            public void onSuccess(PhoneBooksList phoneBooksList) {
                LogUtil.json(getGson().toJson(phoneBooksList));
                if ("200".equals(phoneBooksList.getStatusCode())) {
                    List<String> items = phoneBooksList.getItems();
                    List<Friend> bookViews = phoneBooksList.getBookViews();
                    List<Friend> communityViews = phoneBooksList.getCommunityViews();
                    List<Friend> friendViews = phoneBooksList.getFriendViews();

                    // Reloads replace the previous groups instead of appending to them
                    datas.clear();

                    if (friendViews != null) {
                        // Group titles come from items by position: items[0] for friends, [1] for
                        // community, [2] for the phone book. A null or short items list gives an
                        // empty title. The count label is the sublist size as a string; for
                        // example, 5 friends gives "5".
                        Level0Item friendlevel0Item = new Level0Item(items != null && items.size() > 0 ? items.get(0) : "", "" + friendViews.size(), 1);
                        for (int i = 0; i < friendViews.size(); i++) {
                            Friend friend = friendViews.get(i);
                            UserEntity userEntity = new UserEntity(friend.getPhone());
                            userEntity.setAvatar(I.ImgUrl + friend.getProfile());
                            userEntity.setNickname(friend.getNickName());
                            // Only friend-group entries are also stored as UserEntity rows,
                            // matched on username equal to the phone number. The avatar URL is
                            // I.ImgUrl followed by the profile path.
                            userEntity.saveOrUpdate("username=?", "" + friend.getPhone());
                            friendlevel0Item.addSubItem(friend);
                        }
                        // Groups appear in the order friends, community, phone book; a null
                        // sublist skips that group entirely.
                        datas.add(friendlevel0Item);
                    }

                    if (communityViews != null) {
                        Level0Item communityViewsLevelItem = new Level0Item(items != null && items.size() > 1 ? items.get(1) : "", "" + communityViews.size(), 3);
                        for (int i = 0; i < communityViews.size(); i++) {
                            Friend friend = communityViews.get(i);
                            communityViewsLevelItem.addSubItem(friend);
                        }
                        datas.add(communityViewsLevelItem);
                    }

                    if (bookViews != null) {
                        Level0Item phonebookLevel0Item = new Level0Item(items != null && items.size() > 2 ? items.get(2) : "", "" + bookViews.size(), 2);
                        for (int i = 0; i < bookViews.size(); i++) {
                            Friend friend = bookViews.get(i);
                            phonebookLevel0Item.addSubItem(friend);
                        }
                        datas.add(phonebookLevel0Item);
                    }

                    // The adapter receives the same datas instance that the next reload will
                    // clear.
                    mAdapter.setNewData(datas);
                } else if ("84512".equals(phoneBooksList.getStatusCode())) {
                    // Status code "84512" opens LoginActivity and finishes all activities; any
                    // other non-"200" code does nothing.
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                }
            }
        });
    }

    private void initView() {
        // Must exist before initData runs, because onSuccess clears and fills it.
        datas = new ArrayList<>();
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh only closes the indicator after 2000 ms; it does not call
                // initData.
                refreshlayout.finishRefresh(2000);
            }
        });
        rl_view.setEnableLoadmore(false);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        LinearDividerItemDecoration linearDividerItemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        linearDividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(linearDividerItemDecoration);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows appear once initData calls setNewData.
        mAdapter = new ExpandableItemAdapter(getActivity(), null);

        View header = getLayoutInflater().inflate(R.layout.header_search_view, null);
        RelativeLayout rl_search = (RelativeLayout) header.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchFriendActivity.class);
            }
        });
        mAdapter.addHeaderView(header);
        rv_content.setAdapter(mAdapter);

        rv_content.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Child clicks are treated as Friend rows. Status "0" opens the request screen and
                // "4" accepts the request; "1", "2" and other values only log the friend.
                Friend friend = (Friend) baseQuickAdapter.getData().get(i);
                switch (friend.getStatus()) {
                    case "0":
                        addFriend(friend.getPartyId(), friend.getNickName());
                        break;
                    case "1":
                        break;
                    case "2":
                        break;
                    case "4":
                        acceptFriend(baseQuickAdapter, friend.getPartyId(), friend, i);
                        break;
                }
                LogUtil.json(getGson().toJson(friend));
            }
        });

        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Object o = baseQuickAdapter.getData().get(i);
                // Group headers share the data list, so plain taps check the type first; only
                // status "2" rows open a chat.
                if (o instanceof Friend) {
                    Friend friend = (Friend) o;
                    switch (friend.getStatus()) {
                        case "0":
                            break;
                        case "1":
                            break;
                        case "2":
                            toChatPage(friend);
                            break;
                        case "4":
                            break;
                    }
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Group headers share the data list; only Friend rows open the dialog.
                if (!(adapter.getData().get(position) instanceof Friend)) return false;
                Friend friend = (Friend) adapter.getData().get(position);
                HeadAlertDialog headAlertDialog = new HeadAlertDialog(getActivity(), friend, ContactsFragment.this);
                headAlertDialog.show();

                // The phone TextView is looked up in the dialog's window after show(). Its text
                // joins getPrix and getPhone with no separator.
                TextView tv_phone = headAlertDialog.getWindow().findViewById(R.id.tv_phone);
                tv_phone.setText("Phone Call(" + friend.getPrix() + friend.getPhone() + ")");
                return true;
            }
        });
    }

    private void acceptFriend(BaseQuickAdapter baseQuickAdapter, String partyId, Friend friend, int i) {
        executeService(friendService.relationFriends(partyId), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                // On "200" the same Friend is changed to status "2" and written back at position
                // i, so later taps on that row open a chat. Other codes show nothing.
                if ("200".equals(status.getStatusCode())) {
                    friend.setStatus("2");
                    baseQuickAdapter.setData(i, friend);
                    toast("Success");
                }
            }
        });
    }

    private void toChatPage(Friend friend) {
        Intent intent = getIntent(ChatImuiActivity.class);
        // Both userId and phone carry the friend's phone number.
        intent.putExtra("userId", friend.getPhone());
        intent.putExtra("name", friend.getNickName());
        intent.putExtra("phone", friend.getPhone());
        intent.putExtra("mShareContent", mShareContent);
        // Saved by phone, and the event is posted before the chat opens so conversation lists
        // can update.
        friend.saveOrUpdate("phone=?", friend.getPhone());
        postEvent(new UpdateFriendConversationEvent());
        startActivity(intent);
    }

    private void addFriend(String id, String name) {
        // Passes the party id and nickname to the request screen.
        Intent intent = getIntent(FriendRequestActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void addBlock(String friendId) {
        // Reached through OnAddBlockListener, because the long-click handler passes this fragment
        // to HeadAlertDialog as the listener.
        addToBlock(friendId);
    }

    private void addToBlock(String friendId) {
        // Sends the friend id with "Y" and an empty string; a non-"200" reply shows the server's
        // message instead of "Success".
        executeService(venuesService.relationFriendsUpdate(friendId, "Y", ""), new WaitDialogCallback<BaseData>(this) {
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
