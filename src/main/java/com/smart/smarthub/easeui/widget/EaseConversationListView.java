/*
 * Turns a list of conversations into plain text rows and shows them through a simple ArrayAdapter;
 * no adapter exists until init is called, so callers must call it whenever the data changes.
 */
package com.smart.smarthub.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists conversations, one row each: the other user's id and the last message.
 */
public class EaseConversationListView extends ListView {

    public EaseConversationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversations) {
        List<String> rows = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            EMMessage last = conversation.getLastMessage();
            // A conversation with no last message gets empty text, and any non-text body, not only
            // an image, is shown as the literal [image].
            String text = last == null ? "" : last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "[image]";
            rows.add(conversation.conversationId() + ": " + text);
        }
        // Each call sets a new adapter in place of the old one, so calling init again fully
        // rebuilds the rows.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
