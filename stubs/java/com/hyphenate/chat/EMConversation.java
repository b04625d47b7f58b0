/* Stand-in for the Hyphenate chat SDK (its native libraries are Android builds and it needs its cloud):
 * only the members this app calls; login state and conversations are kept in memory. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String mId;
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation(String id) {
        mId = id;
    }

    public String conversationId() {
        return mId;
    }

    public List<EMMessage> getAllMessages() {
        return mMessages;
    }

    public EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }
}
