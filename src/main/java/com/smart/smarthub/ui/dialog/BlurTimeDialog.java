/*
 * Blurred dialog fragment that creates and shows a TimeAlertDailog. It forwards the dialog's
 * confirm callback, with hour and minute strings plus a TimeAlertDailog.TYPE, and its cancel
 * callback to the listeners set on this fragment.
 */
package com.smart.smarthub.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class BlurTimeDialog extends SupportBlurDialogFragment {

    TimeAlertDailog timeAlertDailog;
    TimeAlertDailog.ConfirmListener confirmListener;
    TimeAlertDailog.CancelListener cancelListener;

    /**
     * This and the following overrides configure the blur: no debug output, dimming on, action bar
     * blurred, background scaled down by 2 and blurred with radius 8 using RenderScript.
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
        // A new dialog is built on each call and replaces the one held in the field.
        timeAlertDailog = new TimeAlertDailog(getActivity());
        timeAlertDailog.setConfirmListener(new TimeAlertDailog.ConfirmListener() {
            @Override
            public void onConfirm(String hour, String minute, TimeAlertDailog.TYPE type) {
                // The fragment's listener is read when the user confirms, so it may be set after
                // creation; with none set, the chosen time is dropped.
                if (BlurTimeDialog.this.confirmListener != null) {
                    BlurTimeDialog.this.confirmListener.onConfirm(hour, minute, type);
                }
            }
        });

        timeAlertDailog.setCancelListener(new TimeAlertDailog.CancelListener() {
            @Override
            public void onCancel() {
                if (BlurTimeDialog.this.cancelListener != null) {
                    BlurTimeDialog.this.cancelListener.onCancel();
                }
            }
        });

        timeAlertDailog.show();
        return timeAlertDailog;
    }

    /**
     * Returns null until onCreateDialog has run, and the most recently created dialog after that.
     */
    public TimeAlertDailog getTimeAlertDailog(){
        return timeAlertDailog;
    }

    public void setConfirmListener(TimeAlertDailog.ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setCancelListener(TimeAlertDailog.CancelListener listener) {
        this.cancelListener = listener;
    }


}
