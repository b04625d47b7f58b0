/*
 * Subscriber that checks connectivity when a request starts and, if the device is offline, fails
 * it with code 404 instead.
 */
package com.smart.smarthub.net;

import com.smart.smarthub.net.callback.Callback;
import com.smart.smarthub.ui.App;
import com.smart.smarthub.utils.Util;

public class NetworkSubscriber<T> extends Subscriber<T> {

    public NetworkSubscriber(Callback<T> callback) {
        super(callback);
    }

    @Override
    public void onStart() {
        // The callback's onStart runs first, so a wait dialog opened there is closed again by the
        // failure handling.
        super.onStart();
        if (!Util.isNetworkAvailable(App.application)) {
            // Reported to the callback as a failed request, and the request is not made.
            onError(new ApiException(404, "当前无网络，请检查您的网络设置"));
            unsubscribe();
        }
    }
}
