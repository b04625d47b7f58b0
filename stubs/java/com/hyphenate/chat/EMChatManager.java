/* Stand-in for the Hyphenate chat SDK (its native libraries are Android builds and it needs its cloud):
 * only the members this app calls; login state and conversations are kept in memory. */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> mConversations = new LinkedHashMap<>();

    /** Conversations live in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** Delivers the message to the conversation with its recipient. */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = mConversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            mConversations.put(message.getTo(), conversation);
        }
        conversation.getAllMessages().add(message);
    }

    public EMConversation getConversation(String id) {
        return mConversations.get(id);
    }

    public Map<String, EMConversation> getAllConversations() {
        return mConversations;
    }
}
