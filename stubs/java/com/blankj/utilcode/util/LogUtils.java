/* Stand-in for blankj AndroidUtilCode 1.x (served only as 1.30.7, which needs androidx and has ToastUtils.setBgColor as an instance method): only the members this app calls. */
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    private LogUtils() {
    }

    /** Logs the contents at error level, tagged with the caller's class. */
    public static void e(Object... contents) {
        String tag = new Throwable().getStackTrace()[1].getClassName();
        Log.e(tag.substring(tag.lastIndexOf('.') + 1), contents.length == 1 ? String.valueOf(contents[0]) : Arrays.toString(contents));
    }
}
