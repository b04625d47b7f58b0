/*
 * Builds a share dialog entirely from its arguments bundle. newInstance stores the strings and the
 * dimming flag, onCreateDialog reads them back to fill the layout, and the Share click builds the
 * message from the same bundle. Because nothing lives in fields, a dialog that the framework
 * recreates from its saved arguments shows and shares the same content.
 */
package com.smart.smarthub.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.smarthub.R;

/**
 * Previews a title, text and image; Share hands them to the apps that take ACTION_SEND.
 */
public class ShareBlurDialog extends DialogFragment {

    /**
     * radius, downScaleFactor and debug tune a blur this dialog does not draw; dimming darkens the
     * screen behind it. A non-null url is shared after the image address.
     */
    public static ShareBlurDialog newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug,
                                              String title, String text, String imageUrl, String url) {
        ShareBlurDialog fragment = new ShareBlurDialog();
        Bundle args = new Bundle();
        args.putBoolean("dimming", dimming);
        args.putString("title", title);
        args.putString("text", text);
        args.putString("imageUrl", imageUrl);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        View view = View.inflate(getActivity(), R.layout.dialog_share, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString("text"));
        // Glide is tied to this fragment's lifecycle, so the image load stops when the fragment is
        // destroyed.
        Glide.with(this).load(args.getString("imageUrl")).into((ImageView) view.findViewById(R.id.iv_pic));
        view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: text Hi, imageUrl a.png and a null url give Hi, a newline, then a.png.
                // A null text or imageUrl is written as the word null.
                String text = args.getString("text") + "\n" + args.getString("imageUrl");
                if (args.getString("url") != null) {
                    text += "\n" + args.getString("url");
                }
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, args.getString("title"))
                        .putExtra(Intent.EXTRA_TEXT, text);
                // The chooser is titled with the share title, and the dialog closes right after
                // launching it, whichever app the user then picks.
                startActivity(Intent.createChooser(send, args.getString("title")));
                dismiss();
            }
        });
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Dialog windows dim what is behind them by default, so the flag is cleared only when
        // dimming was false.
        if (!args.getBoolean("dimming")) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }
}
