/*
 * Thin static wrappers over JPushInterface.setAliasAndTags that all share one callback, which only
 * logs the response code, alias and tags, so callers get no result back.
 */
package com.smart.smarthub.jpush;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送别名和标签
 */
public final class JPushUtil {
    private static final String TAG = "JPush";

    private static final TagAliasCallback CALLBACK = new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            Log.d(TAG, "setAliasAndTags " + responseCode + ", alias: " + alias + ", tags: " + tags);
        }
    };

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        JPushInterface.setAliasAndTags(context, alias, tags, CALLBACK);
    }

    public static void clearAliasAndTags(Context context) {
        // Sends an empty alias and a new empty tag set through the same call and callback as
        // setAliasAndTags.
        JPushInterface.setAliasAndTags(context, "", new LinkedHashSet<String>(), CALLBACK);
    }
}
