/*
 * Shows a circular progress bar from its layout; the constructor fixes the WaitDialog theme, so
 * callers cannot pick a different style.
 */
package com.smart.smarthub.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import butterknife.BindView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseDialog;

public class WaitDialog extends BaseDialog {

    /**
     * Assigned by WaitDialog_ViewBinding.
     */
    @BindView(R.id.wait)
    CircleProgressBar wait;

    public WaitDialog(Context context) {
        super(context, R.style.WaitDialog);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_wait;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
