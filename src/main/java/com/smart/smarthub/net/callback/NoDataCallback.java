/*
 * Wait-dialog callback for which a code 1 failure, raised when the envelope has no usable data,
 * counts as success. onSuccess then receives the server's message.
 */
package com.smart.smarthub.net.callback;

import com.smart.smarthub.mvp.view.BaseView;

public abstract class NoDataCallback extends WaitDialogCallback<String>{
    public NoDataCallback(BaseView baseView) {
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
