/*
 * Sends log text either to standard output or to the Logger library, chosen by a static flag that
 * starts true and is changed through setTest.
 */
package com.smart.smarthub.utils;

import com.orhanobut.logger.Logger;

/**
 * 日志
 * */
public final class LogUtil {

    private static final String TAG = "zhangwo";

    private static boolean debug = true;

    public static void setTest(boolean test) {
        debug = test;
    }

    /**
     * 初始化
     * */
    public static void init() {
        // Sets the Logger tag and hides thread info, which only affects output once the flag is
        // false.
        Logger.init(TAG).hideThreadInfo();
    }

    /**
     * 输出日志
     * */
    public static void debug(String string) {
        // While the flag is true, output goes to System.out instead of Logger.
        if (debug == false) {
            Logger.d(string);
        } else {
            System.out.println(string);
        }
    }

    /**
     * 输出json
     * */
    public static void json(String json) {
        if (debug == false) {
            Logger.json(json);
        } else {
            System.out.println(json);
        }
    }

}
