/*
 * Dialog subclass that only forwards a caller-chosen theme to the base dialog; it supplies no
 * layout of its own and leaves the dismiss and show callbacks empty.
 */
package com.smart.smarthub.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StyleRes;

import com.smart.smarthub.ui.base.BaseDialog;

public class UserChatDialog extends BaseDialog {
    public UserChatDialog(Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
