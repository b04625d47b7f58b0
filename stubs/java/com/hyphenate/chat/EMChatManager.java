/* Stand-in for the Hyphenate chat SDK (its native libraries are Android builds and it needs its cloud):
 * only the members this app calls; login state and conversations are kept in memory. */
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    /** Each user's conversations, by the other party's id. */
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();

    /** Conversations live in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** Delivers the message to the sender's conversation with its recipient and to the recipient's with the sender. */
    public void sendMessage(EMMessage message) {
        // Delivery is immediate and in memory, with no network, status or callback; Hyphenate
        // sends asynchronously through its server.
        deliver(message.getFrom(), message.getTo(), message);
        deliver(message.getTo(), message.getFrom(), message);
    }

    private void deliver(String user, String with, EMMessage message) {
        mConversations.computeIfAbsent(user, u -> new LinkedHashMap<>()).computeIfAbsent(with, EMConversation::new)
                .getAllMessages().add(message);
    }

    /** The current user's conversation with this party, or null. */
    public EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    /** The current user's conversations. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> mine = mConversations.get(EMClient.getInstance().getCurrentUser());
        return mine == null ? Collections.<String, EMConversation>emptyMap() : mine;
    }
}
