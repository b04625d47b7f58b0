/* Stand-in for the Hyphenate chat SDK (its native libraries are Android builds and it needs its cloud):
 * only the members this app calls; login state and conversations are kept in memory. */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
