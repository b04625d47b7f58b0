/* Stand-in for blankj AndroidUtilCode 1.x (served only as 1.30.7, which needs androidx and has ToastUtils.setBgColor as an instance method): only the members this app calls. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Starts from the newest live activity, or from the application in a new task. */
    public static void startActivity(Class<? extends Activity> clz) {
        Context context = Utils.ACTIVITIES.isEmpty() ? Utils.getApp() : Utils.ACTIVITIES.get(Utils.ACTIVITIES.size() - 1);
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Finishes every live activity; one started just before is not created yet, so it stays. */
    public static void finishAllActivities(boolean isLoadAnim) {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            activity.finish();
            if (!isLoadAnim) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
