/*
 * Supplies a base dialog that uses DialogTheme unless another theme is given and can be cancelled
 * by back or an outside touch. It listens to its own show and dismiss events, so concrete
 * subclasses must implement onShow and onDismiss. onCreate inflates the subclass layout and then
 * binds ButterKnife, and helper methods wrap toast, log and activity launching.
 */
package com.smart.smarthub.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;

import butterknife.ButterKnife;

import com.smart.smarthub.R;
import com.smart.smarthub.utils.LogUtil;
import com.smart.smarthub.utils.ToastUtil;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {


    public BaseDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int theme) {
        super(context, theme);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Registers the dialog as its own listener; callers that set another show or dismiss
        // listener replace these.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    protected abstract @LayoutRes
    int getContentViewId();

    protected void toast(String message) {
        ToastUtil.toast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding comes after setContentView so ButterKnife finds the ids in the inflated layout.
        ButterKnife.bind(this);

    }


    protected void log(String message) {
        LogUtil.debug(message);
    }

    public void startActivity(Class clazz) {
        Intent intent = new Intent(getContext(), clazz);
        // Starts the activity from the context the dialog was built with, not necessarily the
        // activity it is shown over.
        getContext().startActivity(intent);
    }
}
