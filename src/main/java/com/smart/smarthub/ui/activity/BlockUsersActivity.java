/*
 * Loads the friends whose block flag is "Y" through friendService.relationFriendsList and lists
 * them by nickname. Tapping a row's Unblock sends relationFriendsUpdate with flag "N"; on a "200"
 * code the row is removed from the adapter and RESULT_OK is set so the caller can refresh. Any
 * failure toasts the server message. The adapter starts with null data and is filled when the load
 * returns.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.RelationFriend;
import com.smart.smarthub.net.entity.BaseData;
import com.smart.smarthub.net.entity.Friends;
import com.smart.smarthub.ui.base.BaseActivity;

/**
 * Blocked friends with an Unblock button each; RESULT_OK once any friend was unblocked.
 */
public class BlockUsersActivity extends BaseActivity {

    /**
     * Shared by row binding, the child-click listener and the load callback; positions from clicks
     * index into its data list.
     */
    BaseQuickAdapter<RelationFriend, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Block Users");
        RecyclerView rv_content = bindView(R.id.rv_content);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<RelationFriend, BaseViewHolder>(R.layout.item_block_user, null) {
            @Override
            protected void convert(BaseViewHolder helper, RelationFriend item) {
                helper.setText(R.id.tv_name, item.getNickName());
                // Registering tv_unblock as a child-click view is what routes its taps, with the
                // row position, to the listener below.
                helper.addOnClickListener(R.id.tv_unblock);
            }
        };
        mAdapter.bindToRecyclerView(rv_content);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The friend is taken from the adapter's current data at the tapped position.
                RelationFriend item = mAdapter.getData().get(position);
                // The third argument is the remarks slot that AliasActivity fills with the alias;
                // here it is sent as an empty string.
                executeService(venuesService.relationFriendsUpdate(item.getId(), "N", ""), new WaitDialogCallback<BaseData>(BlockUsersActivity.this) {
                    @Override
                    public void onSuccess(BaseData data) {
                        if ("200".equals(data.getStatusCode())) {
                            // remove updates both the backing list and the RecyclerView, so the
                            // unblocked friend disappears without reloading the list.
                            mAdapter.remove(position);
                            // Set on every successful unblock; several unblocks still leave the
                            // single RESULT_OK.
                            setResult(RESULT_OK);
                        } else {
                            toast(data.getMsg());
                        }
                    }
                });
            }
        });
        // Runs after the adapter is bound, so setNewData in the callback has a view to fill.
        executeService(friendService.relationFriendsList("Y"), new WaitDialogCallback<Friends>(this) {
            @Override
            public void onSuccess(Friends friends) {
                if ("200".equals(friends.getStatusCode())) {
                    mAdapter.setNewData(friends.getData());
                } else {
                    toast(friends.getMsg());
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_list;
    }
}
