/*
 * Builds text or image messages addressed to the recipient fixed at construction and hands them to
 * the EMClient chat manager; each call sends one message and returns without reporting the
 * outcome.
 */
package com.smart.smarthub.emutil.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * Sends chat messages from the logged-in user to one recipient.
 */
public class MsgHelper {
    private final String toUser;

    public MsgHelper(Context context, String toUser) {
        this.toUser = toUser;
    }

    public void sendTextMessage(String content) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toUser));
    }

    public void sendImageMessage(String filePath) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createImageSendMessage(filePath, false, toUser));
    }
}
