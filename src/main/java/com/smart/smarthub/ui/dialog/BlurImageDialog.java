/*
 * Builds a plain, title-less dialog around the QR code layout. newInstance stores the caller's
 * strings and the dimming flag in the fragment arguments. onCreateDialog reads them back to fill
 * the nickname and phone texts, load the code image and, if dimming is off, clear the window's dim
 * flag. Keeping the values in arguments rather than fields lets them survive the fragment being
 * recreated.
 */
package com.smart.smarthub.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;

/**
 * Shows the user's QR code image with nickname and phone over the dimmed screen.
 */
public class BlurImageDialog extends DialogFragment {

    /**
     * radius, downScaleFactor and debug tune a blur this dialog does not draw; dimming darkens the
     * screen behind it.
     */
    public static BlurImageDialog newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug,
                                              String qrCode, String nickName, String phone) {
        BlurImageDialog fragment = new BlurImageDialog();
        Bundle args = new Bundle();
        args.putBoolean("dimming", dimming);
        args.putString("qrCode", qrCode);
        args.putString("nickName", nickName);
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is non-null only when the fragment was made through newInstance, and the
        // reads below rely on that.
        Bundle args = getArguments();
        View view = View.inflate(getActivity(), R.layout.dialog_qrcode, null);
        ((TextView) view.findViewById(R.id.tv_nick_name)).setText(args.getString("nickName"));
        ((TextView) view.findViewById(R.id.tv_phone)).setText(args.getString("phone"));
        // The code is an image the server makes, named like the other media files.
        Glide.with(this).load(I.ImgUrl + args.getString("qrCode")).into((ImageView) view.findViewById(R.id.iv_qrcode));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A Dialog window dims what is behind it by default, so false clears FLAG_DIM_BEHIND and
        // true leaves it as it is.
        if (!args.getBoolean("dimming")) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }
}
