/* Stand-in for blankj AndroidUtilCode 1.x (served only as 1.30.7, which needs androidx and has ToastUtils.setBgColor as an instance method): only the members this app calls. */
package com.blankj.utilcode.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {

    private EncryptUtils() {
    }

    /** MD5 of the string's bytes as upper-case hex. */
    public static String encryptMD5ToString(String data) {
        try {
            // Null data throws here; the library returns "" for null or empty data.
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
