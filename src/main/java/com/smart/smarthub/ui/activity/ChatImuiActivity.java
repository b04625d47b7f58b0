/*
 * Shows the Hyphenate conversation for userId and sends text through MsgHelper. After every send
 * the whole message list is reloaded from the chat manager, a local Friend row for this contact is
 * saved with the sent text, and UpdateFriendConversationEvent is posted so the history list can
 * refresh. Messages from userId are labelled with the contact's name and all others as "Me".
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.smart.smarthub.R;
import com.smart.smarthub.emutil.util.MsgHelper;
import com.smart.smarthub.emutil.widget.ChatInputView;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.otto.event.UpdateFriendConversationEvent;
import com.smart.smarthub.ui.base.BaseActivity;

/**
 * The conversation with one contact: extra "userId" is the contact's chat id (the phone), "name"
 * the title.
 */
public class ChatImuiActivity extends BaseActivity {

    /**
     * Must be non-null, since convert calls userId.equals and the conversation lookup is keyed by
     * it.
     */
    private String userId;
    private String name;
    private RecyclerView rv_content;
    /**
     * Holds EMMessage objects straight from the conversation; setNewData replaces the whole list
     * on each load.
     */
    private BaseQuickAdapter<EMMessage, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        getTopBar().setTitle(name);
        rv_content = bindView(R.id.rv_content);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<EMMessage, BaseViewHolder>(R.layout.item_chat_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, EMMessage item) {
                // Any body that is not text, not only images, is shown as "[Image]".
                helper.setText(R.id.tv_name, userId.equals(item.getFrom()) ? name : "Me")
                        .setText(R.id.tv_content, item.getBody() instanceof EMTextMessageBody
                                ? ((EMTextMessageBody) item.getBody()).getMessage() : "[Image]");
            }
        };
        mAdapter.bindToRecyclerView(rv_content);
        final MsgHelper msgHelper = new MsgHelper(this, userId);
        ChatInputView chat_input = bindView(R.id.chat_input);
        chat_input.setOnSendListener(new ChatInputView.OnSendListener() {
            @Override
            public void onSend(String text) {
                msgHelper.sendTextMessage(text);
                // Reloads instead of appending, so the list matches whatever the conversation
                // holds after the send.
                loadMessages();
                // History lists the Friend rows with their last message.
                Friend friend = new Friend();
                friend.setPhone(userId);
                friend.setNickName(name);
                friend.setLast_message(text);
                // The condition matches rows whose phone equals userId, the same value just set on
                // the new object.
                friend.saveOrUpdate("phone=?", userId);
                postEvent(new UpdateFriendConversationEvent());
            }
        });
        loadMessages();
    }

    private void loadMessages() {
        // A contact with no stored conversation yields null, and the list then stays as it was.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            mAdapter.setNewData(conversation.getAllMessages());
            // Scrolls to the end of the list, where the newest message sits after each reload.
            rv_content.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_imui;
    }
}
