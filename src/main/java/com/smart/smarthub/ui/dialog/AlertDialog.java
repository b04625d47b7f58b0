/*
 * Confirmation dialog with a title, a message and cancel/confirm buttons. The setters only store
 * text in fields, and onShow copies that text into the views. onShow hides the title or the
 * message when its text is null, and the buttons start out as 取消 and 确认. A click on either button
 * goes through onClick to confirm() or cancel(); each calls its optional listener and then
 * dismisses the dialog.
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

public class AlertDialog extends BaseDialog implements View.OnClickListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    private CharSequence titleText;
    private CharSequence messageText;
    /**
     * Default button texts; setNegative and setPositive replace them.
     */
    private CharSequence cancelText = "取消";
    private CharSequence confirmText = "确认";

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_alert;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button fields are used right after super.onCreate, so they must be bound by that
        // point.
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // A null title hides the view instead of showing empty text; the message below follows the
        // same rule.
        if (titleText != null) {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(titleText);
        } else {
            this.title.setVisibility(View.GONE);
        }
        if (messageText != null) {
            this.message.setVisibility(View.VISIBLE);
            this.message.setText(messageText);
        } else {
            this.message.setVisibility(View.GONE);
        }
        this.cancel.setText(cancelText);
        this.confirm.setText(confirmText);
    }

    /**
     * 设置message
     *
     * @param message
     */
    public void setMessage(CharSequence message) {
        // Only stores the text; a change made while the dialog is showing appears the next time
        // onShow runs.
        this.messageText = message;
    }

    /**
     * 设置title
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        this.titleText = title;
    }

    /**
     * 设置一个对话框中的确认按钮
     */
    public void setPositive(CharSequence positiveText) {
        this.confirmText = positiveText;
    }

    /**
     * 设置一个对话框中的取消按钮
     */
    public void setNegative(CharSequence negativeText) {
        this.cancelText = negativeText;
    }

    /**
     * 取消事件
     */
    @Override
    public void cancel() {
        // Overrides Dialog.cancel, which the back key also calls on a cancelable dialog, so the
        // back key acts like the cancel button. super.cancel() is not called, so the dialog closes
        // through dismiss() alone.
        if (onNegativeClickListener != null) {
            // The listener runs before dismiss, so the dialog is still showing inside the
            // callback.
            onNegativeClickListener.onClick(AlertDialog.this);
        }
        dismiss();
    }

    /**
     * 确定事件
     */
    public void confirm() {
        if (onPositiveClickListener != null) {
            onPositiveClickListener.onClick(AlertDialog.this);
        }
        dismiss();
    }

    /**
     * Both listeners are optional; with none set, a button click only dismisses the dialog.
     */
    private OnPositiveClickListener onPositiveClickListener;
    private OnNegativeClickListener onNegativeClickListener;

    /**
     * 设置确认监听事件
     */
    public void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * 设置取消事件
     */
    public void setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    /**
     * 对话框取消事件
     */
    public interface OnNegativeClickListener {
        void onClick(AlertDialog alertDialog);
    }

    /**
     * 对话框确认事件
     */
    public interface OnPositiveClickListener {
        void onClick(AlertDialog alertDialog);
    }

    /**
     * 点击事件
     *
     * @param view 视图
     */
    @Override
    public void onClick(View view) {
        // Any view other than the confirm button, which here means the cancel button, leads to
        // cancel().
        if (view.getId() == R.id.confirm) {
            confirm();
        } else {
            cancel();
        }
    }
}
