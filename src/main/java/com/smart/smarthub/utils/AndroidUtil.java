/*
 * Static helpers for screen density, the soft keyboard, HTML wrapping and package lookups, each
 * using only what its Context or Activity argument gives it.
 */
package com.smart.smarthub.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class AndroidUtil {

    public static int dip2px2(Activity activity, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width, images included.
     */
    public static String getHtmlData(String body) {
        // body is inserted as it is, not escaped, and a null body becomes the text null.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + body + "</body></html>";
    }

    /**
     * The installed version code, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * True when the Google Play services package is installed.
     */
    public static boolean isGooglePlayServiceAvailable(Context context) {
        try {
            // Only presence is checked; the installed version is not looked at.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
