/* Stand-in for the Hyphenate chat SDK (its native libraries are Android builds and it needs its cloud):
 * only the members this app calls; login state and conversations are kept in memory. */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class EMMessage implements Parcelable {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final String mFrom;
    private final String mTo;
    private final ChatType mChatType;
    private final EMMessageBody mBody;
    private final HashMap<String, String> mAttributes = new HashMap<>();

    private EMMessage(String from, String to, ChatType chatType, EMMessageBody body) {
        mFrom = from;
        mTo = to;
        mChatType = chatType;
        mBody = body;
    }

    /** A one-to-one message from the logged-in user. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, ChatType.Chat, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        // sendOriginalImage is ignored; Hyphenate sends a compressed image when it is false.
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, ChatType.Chat, new EMImageMessageBody(filePath));
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public void setAttribute(String name, String value) {
        mAttributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = mAttributes.get(name);
        return value == null ? defaultValue : value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFrom);
        dest.writeString(mTo);
        dest.writeString(mChatType.name());
        boolean image = mBody instanceof EMImageMessageBody;
        dest.writeInt(image ? 1 : 0);
        dest.writeString(image ? ((EMImageMessageBody) mBody).getLocalUrl() : ((EMTextMessageBody) mBody).getMessage());
        dest.writeSerializable(mAttributes);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        @SuppressWarnings("unchecked")
        public EMMessage createFromParcel(Parcel in) {
            String from = in.readString();
            String to = in.readString();
            ChatType chatType = ChatType.valueOf(in.readString());
            boolean image = in.readInt() == 1;
            String content = in.readString();
            EMMessage message = new EMMessage(from, to, chatType, image ? new EMImageMessageBody(content) : new EMTextMessageBody(content));
            message.mAttributes.putAll((HashMap<String, String>) in.readSerializable());
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
