/*
 * Shows short toasts through ToastUtils from the blankj utilcode library. The background colour is
 * reset before every show, so each toast uses the same fixed colour whatever other code set
 * earlier.
 */
package com.smart.smarthub.utils;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 提示相关工具类
 */

public final class ToastUtil {

    public static void toast(CharSequence text) {
        ToastUtils.setBgColor(Color.parseColor("#7F4AFC"));
        ToastUtils.showShort(text);
    }

    public static void toast(@StringRes int resId){
        ToastUtils.setBgColor(Color.parseColor("#7F4AFC"));
        ToastUtils.showShort(resId);
    }
}
