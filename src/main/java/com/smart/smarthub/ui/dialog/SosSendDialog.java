/*
 * Dialog with a send button whose click is forwarded, with the clicked view, to a listener set
 * through setListener. The public mode field is read once in onCreate: if it is 1 when the dialog
 * is created, the title becomes SOS Testing, and any other value keeps the layout's title.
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

public class SosSendDialog extends BaseDialog {

    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Context context;
    private SendListener listener;

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    /**
     * Set it before the dialog is first shown, because onCreate reads it only once.
     */
    public int mode = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.layout_sos_send_dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    public SosSendDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setListener may also be called
                // after the dialog is shown.
                listener.onSendClick(v);
            }
        });

        if (mode == 1) {
            tv_title.setText("SOS Testing");
        }

    }


    public interface SendListener {
        void onSendClick(View view);
    }

}
