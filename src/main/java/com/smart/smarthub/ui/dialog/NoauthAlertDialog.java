/*
 * Two-button alert whose title, message and button labels live in fields and are copied onto the
 * views each time onShow runs. Setters called while the dialog is visible therefore take effect at
 * the next show. A null title or message hides its view. Either button runs its optional listener,
 * passing the dialog, and then dismisses.
 */
package com.smart.smarthub.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseDialog;

public class NoauthAlertDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    private CharSequence messageText;
    private CharSequence titleText;
    /**
     * Default button labels, used unless setNegative or setPositive replace them before the dialog
     * is shown.
     */
    private CharSequence cancelText = "取消";
    private CharSequence confirmText = "确认";

    private OnPositiveClickListener onPositiveClickListener;
    private OnNegativeClickListener onNegativeClickListener;


    public NoauthAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.noauth_dialog_alert;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {

        // Checked again on each show, so setting a text back to null hides its view the next time.
        if (titleText != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleText);
        } else {
            title.setVisibility(View.GONE);
        }

        if (messageText != null) {
            message.setVisibility(View.VISIBLE);
            message.setText(messageText);
        } else {
            message.setVisibility(View.GONE);
        }

        cancel.setText(cancelText);
        confirm.setText(confirmText);

    }

    public void setMessage(CharSequence message) {
        this.messageText = message;
    }

    /**
     * Overrides Dialog.setTitle, so the text is kept for onShow rather than sent to the window
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.titleText = title;
    }

    public void setPositive(CharSequence text) {
        this.confirmText = text;
    }

    public void setNegative(CharSequence text) {
        this.cancelText = text;
    }

    /**
     * Because this overrides Dialog.cancel, any path that cancels the dialog, not only the cancel
     * button, runs the negative listener before dismissing.
     */
    @Override
    public void cancel() {

        if (this.onNegativeClickListener != null) {
            this.onNegativeClickListener.onClick(this);
        }

        this.dismiss();
    }

    public void confirm() {
        if (this.onPositiveClickListener != null) {
            this.onPositiveClickListener.onClick(this);
        }

        this.dismiss();
    }

    public void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only cancel and confirm are given this listener, so any id other than confirm is the
        // cancel button.
        if (v.getId() == R.id.confirm) {
            confirm();
        } else {
            cancel();
        }
    }

    /**
     * Called before dismiss, with this dialog as the argument.
     */
    public interface OnPositiveClickListener {
        void onClick(NoauthAlertDialog dialog);
    }

    public interface OnNegativeClickListener {
        void onClick(NoauthAlertDialog dialog);
    }
}
