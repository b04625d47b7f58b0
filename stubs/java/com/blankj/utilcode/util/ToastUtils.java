/* Stand-in for blankj AndroidUtilCode 1.x (served only as 1.30.7, which needs androidx and has ToastUtils.setBgColor as an instance method): only the members this app calls. */
package com.blankj.utilcode.util;

import android.graphics.Color;
import android.support.annotation.StringRes;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;
    private static int sBgColor = COLOR_DEFAULT;

    private ToastUtils() {
    }

    /** Background colour of the toasts shown after this call. */
    public static void setBgColor(int backgroundColor) {
        sBgColor = backgroundColor;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        // Shown on the calling thread without cancelling the previous toast; the library posts to
        // the main thread and cancels the earlier toast first.
        Toast toast = Toast.makeText(Utils.getApp(), text, duration);
        if (sBgColor != COLOR_DEFAULT) {
            TextView view = new TextView(Utils.getApp());
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(sBgColor);
            int padding = SizeUtils.dp2px(8);
            view.setPadding(padding * 2, padding, padding * 2, padding);
            toast.setView(view);
        }
        toast.show();
    }
}
