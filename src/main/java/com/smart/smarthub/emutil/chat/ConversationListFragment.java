/*
 * Shows the chat client's stored conversations and a disconnected banner, rebuilding both from
 * EMClient every time the fragment becomes visible rather than listening for changes.
 */
package com.smart.smarthub.emutil.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.smart.smarthub.R;
import com.smart.smarthub.easeui.widget.EaseConversationListView;
import com.smart.smarthub.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * The chat conversations kept by the chat client, with a notice while it is not connected.
 * Refreshed each time the fragment becomes visible.
 */
public class ConversationListFragment extends BaseFragment {
    @BindView(R.id.list_view)
    EaseConversationListView mConversationListView;
    @BindView(R.id.layout_disconnected_indicator)
    LinearLayout mIndicatorLayout;
    @BindView(R.id.tv_connect_errormsg)
    TextView mDisconnectErrorView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_conversation_list;
    }

    /**
     * Nothing is loaded here; all loading happens in onSupportVisible.
     */
    @Override
    public void onCreateView(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The banner shows only while the client reports no connection, and it is checked once per
        // visibility, so it does not change while the fragment stays on screen.
        mIndicatorLayout.setVisibility(EMClient.getInstance().isConnected() ? View.GONE : View.VISIBLE);
        // Copies the map's values into a list, so row order follows the map's iteration order with
        // no sorting by time.
        mConversationListView.init(new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values()));
    }
}
