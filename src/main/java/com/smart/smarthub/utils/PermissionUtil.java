/*
 * Wraps runtime-permission checks and requests, treating every permission as granted below API 23.
 * getDenyPermissions collects the permissions currently reported as denied. The array-based
 * requestPermissions uses that result only as a gate: when anything is denied, it asks for the
 * whole original list under one request code. The outcome arrives through the activity's own
 * permission-result callback.
 */
package com.smart.smarthub.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权相关工具类
 */
public final class PermissionUtil {

    /**
     * 是否为android 6.0及以上，低于6.0的直接通过，无需询问
     *
     * @return true，需要动态请求权限，false，直接使用
     */
    public static boolean isOverMarshmallow() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    /**
     * 检查是否有权限
     *
     * @param context    上下文
     * @param permission 请求的权限
     * @return true，已授权，false，没有授权
     */
    public static boolean checkSelfPermission(Context context, String permission) {
        // Before Marshmallow, permissions are granted at install time, so no runtime check is
        // made.
        if (!isOverMarshmallow()) return true;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求单个权限
     *
     * @param activity    act对象
     * @param permission  权限
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity activity, final String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 过滤已授权的权限
     *
     * @param context     上下文
     * @param permissions 待过滤的权限
     * @return 过滤后的权限数组
     */
    public static String[] getDenyPermissions(Context context, String... permissions) {
        // Below API 23 this returns null rather than an empty array, so callers must check for
        // null, as requestPermissions does.
        if (!isOverMarshmallow()) return null;
        List<String> denies = new ArrayList<>();
        for (String item : permissions) {
            // Only PERMISSION_DENIED counts. With {CAMERA, LOCATION} passed and only CAMERA
            // granted, the result is {LOCATION}.
            boolean isDeny = PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, item);
            if (isDeny) {
                denies.add(item);
            }
        }
        String[] array = new String[CollectionUtil.size(denies)];
        for (int i = 0; i < CollectionUtil.size(denies); i++) {
            array[i] = denies.get(i);
        }
        return array;
    }

    /**
     * 请求多个权限
     *
     * @param activity    act对象
     * @param permissions 请求的权限
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        String[] denies = getDenyPermissions(activity, permissions);
        if (denies != null && denies.length > 0) {
            // The full permissions array is requested, not just the denied ones, so granted
            // entries are asked for again and also appear in the callback results.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }


}
