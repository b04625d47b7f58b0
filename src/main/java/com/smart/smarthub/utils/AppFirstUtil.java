/*
 * Stores and reads two launch markers, a first-use flag and the last saved version code, in one
 * private SharedPreferences file. Every method calls ensureInit first, so the store is opened
 * lazily from whichever Context arrives first and is reused for all later calls.
 */
package com.smart.smarthub.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppFirstUtil {

    public static final String APP_FIRST = "app_first";
    public static final String KEY_APP_FIRST_USE = "isFirstUse";
    public static final String KEY_APP_VERSION_CODE = "versionCode";

    private static SharedPreferences sp = null;
    private static byte[] lock = new byte[0];

    /**
     * The outer null test skips the lock once sp is set, and the inner test stops two threads that
     * both passed the outer test from opening the file twice.
     */
    private static void ensureInit(Context ctx) {
        if (sp == null) {
            synchronized (lock) {
                if (sp == null) sp = ctx.getSharedPreferences(APP_FIRST, Context.MODE_PRIVATE);
            }
        }
    }

    public static boolean isFirstUse(Context ctx) {
        ensureInit(ctx);
        // Defaults to true, so a fresh install reads as first use until saveFirstUse stores false.
        return sp.getBoolean(KEY_APP_FIRST_USE, true);
    }

    public static void  saveFirstUse(Context ctx,boolean first){
        ensureInit(ctx);
        sp.edit().putBoolean(KEY_APP_FIRST_USE, first).commit();
    }

    public static int getLastVersionCode(Context ctx) {
        ensureInit(ctx);
        // Returns 0 when no version code has been saved yet.
        return sp.getInt(KEY_APP_VERSION_CODE, 0);
    }

    public static void  saveLastVersionCode(Context ctx,int versionCode){
        ensureInit(ctx);
        sp.edit().putInt(KEY_APP_VERSION_CODE, versionCode).commit();
    }
}
