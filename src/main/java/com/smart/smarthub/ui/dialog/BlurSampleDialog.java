/*
 * Blurred dialog fragment that shows an AlertDialog filled from a Builder. build() calls
 * newInstance, which stores the four strings in the arguments Bundle, and onAttach copies them
 * back into fields. onCreateDialog hands each non-null string to the AlertDialog and connects its
 * buttons to the listeners held by this fragment. The texts survive recreation by the framework
 * because they are arguments; the listeners are plain fields and must be set again after
 * recreation.
 */
package com.smart.smarthub.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.smart.smarthub.utils.LogUtil;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class BlurSampleDialog extends SupportBlurDialogFragment {
    /**
     * Argument keys; each fragment has its own Bundle, so sharing these names with
     * BlurNoauthSampleDialog is harmless.
     */
    private static String BUNDLE_KEY_CONTENT = "BUNDLE_KEY_CONTENT";// 中心文案
    private static String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    private static String BUNDLE_KEY_CANCEL_TEXT = "BUNDLE_KEY_CANCEL_TEXT";
    private static String BUNDLE_KEY_CANFIRM_TEXT = "BUNDLE_KEY_CANFIRM_TEXT";

    /**
     * Copies of the argument strings, filled in onAttach; null means the Builder setter was not
     * called.
     */
    private String mContent, mTitle, mCancelText, mConfirmText;
    private static Builder mBuilder;

    protected void log(String msg) {
        LogUtil.debug(msg);
    }

    /**
     * Uses getContext(), so the fragment must be attached.
     */
    public void startActivity(Class clazz) {
        Intent intent = new Intent(getContext(), clazz);
        getContext().startActivity(intent);
    }

    /**
     * 确认事件
     */
    private OnPositiveClickListener onPositiveClickListener;

    /**
     * 取消事件
     */
    private OnNegativeClickListener onNegativeClickListener;


    public void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    /**
     * Unset Builder fields go into the Bundle as null and come back as null. Example: new
     * Builder().setContent(c).setConfirmText(ok).build() leaves the title hidden and the cancel
     * button at 取消.
     */
    public static BlurSampleDialog newInstance(Builder builder) {

        BlurSampleDialog fragment = new BlurSampleDialog();
        mBuilder = builder;
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_CONTENT, builder.content);
        args.putString(BUNDLE_KEY_TITLE, builder.title);
        args.putString(BUNDLE_KEY_CANCEL_TEXT, builder.cancelText);
        args.putString(BUNDLE_KEY_CANFIRM_TEXT, builder.confirmText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires arguments, so instances must come from newInstance or Builder.build().
        Bundle args = getArguments();
        mContent = args.getString(BUNDLE_KEY_CONTENT);
        mTitle = args.getString(BUNDLE_KEY_TITLE);
        mCancelText = args.getString(BUNDLE_KEY_CANCEL_TEXT);
        mConfirmText = args.getString(BUNDLE_KEY_CANFIRM_TEXT);
    }

    /**
     * This and the following overrides set the blur: no debug output, dimming on, action bar
     * included, background scaled down by 2 and blurred with radius 8 through RenderScript.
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
        AlertDialog alertDialog = new AlertDialog(getActivity());
        // Only non-null texts are passed on, so unset ones keep AlertDialog's behaviour: a hidden
        // title or message and buttons reading 取消 and 确认.
        if (mContent != null) {
            alertDialog.setMessage(mContent);
        }
        if (mTitle != null) {
            alertDialog.setTitle(mTitle);
        }
        if (mCancelText != null) {
            alertDialog.setNegative(mCancelText);
        }
        if (mConfirmText != null) {
            alertDialog.setPositive(mConfirmText);
        }
        alertDialog.cancel();
        alertDialog.confirm();
        alertDialog.show();

        //设置取消事件
        alertDialog.setOnNegativeClickListener(new AlertDialog.OnNegativeClickListener() {
            @Override
            public void onClick(AlertDialog alertDialog) {
                // AlertDialog calls this before dismissing itself; the fragment's listener is read
                // at click time, and with none set the click only closes the dialog.
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onClick(alertDialog);
                }
            }
        });
        //设置确认事件
        alertDialog.setOnPositiveClickListener(new AlertDialog.OnPositiveClickListener() {
            @Override
            public void onClick(AlertDialog alertDialog) {
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(alertDialog);
                }
            }
        });
        return alertDialog;
    }

    /**
     * 对话框确认事件监听接口
     */
    public interface OnPositiveClickListener {
        void onClick(AlertDialog alertDialog);
    }

    /**
     * 对话框取消事件监听器接口
     */
    public interface OnNegativeClickListener {
        void onClick(AlertDialog alertDialog);
    }

    /**
     * Mutable builder whose setters return this for chaining; build() passes the collected strings
     * to newInstance.
     */
    public static class Builder {
        private String content;// 中心文案
        private String title;//dialog  title
        private String cancelText;
        private String confirmText;


        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public BlurSampleDialog build() {
            return BlurSampleDialog.newInstance(this);
        }
    }

}
