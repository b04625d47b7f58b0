/*
 * Failures go through the wait-dialog handling, and a code 1 failure is then passed to onSuccess
 * with its message. By then the base class has already toasted that message.
 */
package com.smart.smarthub.net.callback;

import com.smart.smarthub.mvp.view.BaseView;

/**
 * function：请求结果以toast方式展示
 */

public abstract class ToastCallback extends WaitDialogCallback<String> {
    public ToastCallback(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        super.onFailure(code, errorMsg);
        if(code == 1) {
            onSuccess(errorMsg);
        }
    }

}
