/*
 * Blurred dialog fragment that creates and shows a DateAlertDailog. It passes the dialog's confirm
 * callback, with year, month and day as strings, and its cancel callback on to the listeners set
 * on this fragment.
 */
package com.smart.smarthub.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class BlurDateDialog extends SupportBlurDialogFragment {


    DateAlertDailog dateAlertDailog;
    DateAlertDailog.ConfirmListener confirmListener;
    DateAlertDailog.CancelListener cancelListener;

    /**
     * This and the following overrides configure the blur library: no debug output, dimming on and
     * the action bar blurred too. The background is scaled down by a factor of 2 and blurred with
     * radius 8 using RenderScript.
     */
    @Override
    protected boolean isDebugEnable() {
        return false;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return 2.0f;
    }

    @Override
    protected int getBlurRadius() {
        return 8;
    }

    @Override
    protected boolean isRenderScriptEnable() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new dialog is built on each call, and the field is replaced with it.
        dateAlertDailog = new DateAlertDailog(getActivity());
        dateAlertDailog.setConfirmListener(new DateAlertDailog.ConfirmListener() {
            @Override
            public void onConfirm(String year,String month,String day) {
                if (BlurDateDialog.this.confirmListener != null) {
                    BlurDateDialog.this.confirmListener.onConfirm(year,month,day);
                }
            }
        });

        dateAlertDailog.setCancelListener(new DateAlertDailog.CancelListener() {
            @Override
            public void onCancel() {
                if (BlurDateDialog.this.cancelListener != null) {
                    BlurDateDialog.this.cancelListener.onCancel();
                }
            }
        });

        dateAlertDailog.show();
        return dateAlertDailog;
    }

    /**
     * Can be set before or after the dialog is created, because the inner listener reads this
     * field only when it fires; with null, confirm results are dropped.
     */
    public void setConfirmListener(DateAlertDailog.ConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Same timing rule as setConfirmListener; with null, a cancel is not reported.
     */
    public void setCancelListener(DateAlertDailog.CancelListener listener) {
        this.cancelListener = listener;
    }

    public interface ConfirmListener {
        /**
         * 确认
         */
        void onConfirm(String year,String month,String day);
    }

    public interface CancelListener {
        /**
         * 取消
         */
        void onCancel();
    }
}
