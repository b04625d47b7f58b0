/*
 * Callback without a wait dialog. A failure is shown as a toast and then onComplete runs. A 404
 * also tells the view the network is off.
 */
package com.smart.smarthub.net.callback;

import com.smart.smarthub.mvp.view.BaseView;

public abstract class SimpleCallback<T> implements Callback<T> {
    private BaseView baseView;

    public SimpleCallback(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure(int code, String errorMsg) {
        baseView.toast(errorMsg);
        onComplete();
        if(code == 404) {
            baseView.onNetworkDisabled();
        }
    }
}
