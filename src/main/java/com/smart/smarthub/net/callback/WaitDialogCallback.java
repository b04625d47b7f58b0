/*
 * Base callback that ties the view's wait dialog to the request and turns failure codes into view
 * actions.
 */
package com.smart.smarthub.net.callback;

import com.smart.smarthub.commom.Common;
import com.smart.smarthub.mvp.view.BaseView;
import com.smart.smarthub.utils.LogUtil;

/**
 * 功能：带有等待框的请求
 *
 */

public abstract class WaitDialogCallback<T> implements Callback<T> {
    private BaseView baseView;

    public WaitDialogCallback(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onStart() {
        baseView.showWaitDialog();
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        // The dialog is dismissed here too, since Subscriber skips onComplete after errors that
        // are not ApiExceptions.
        onComplete();
        if(code == 404) {
            baseView.onNetworkDisabled();
        } else {
            baseView.toast(errorMsg);
            // After the toast, a -1 code also clears Common.token and tells the view the login
            // status changed.
            if (code == -1) {
                Common.token = null;
                baseView.onLoginStatusChanged();
            }
        }
        LogUtil.debug(errorMsg);
    }

    @Override
    public void onComplete() {
        baseView.dismissWaitDialog();
    }
}
