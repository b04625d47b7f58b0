/*
 * Collects a 12-hour time from three wheels (hours 0 to 11, two-digit minutes 00 to 59, and an
 * a.m./p.m. choice) and gives it to a listener the caller sets. onCreate applies the same adapter,
 * skin, no-loop setting and style to all three wheels before loading their data. Confirm turns the
 * half-day label into the TYPE enum, cancel notifies a separate listener, and both then dismiss.
 */
package com.smart.smarthub.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseDialog;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeAlertDailog extends BaseDialog {

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_time_layot;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onCLick(View view) {

        // Each branch runs its listener, if one is set, before dismiss; with none set the button
        // only closes the dialog.
        switch (view.getId()) {
            case R.id.cancel:

                if (cancelListener != null) {
                    cancelListener.onCancel();
                }

                this.dismiss();

                break;
            case R.id.confirm:

                if (confirmListener != null) {
                    // Texts are passed unchanged, so 7, 05 and p.m. give ("7", "05", TYPE_PM); any
                    // label other than exactly a.m. counts as afternoon.
                    confirmListener.onConfirm(wheelview1.getSelectionItem().toString(), wheelview2.getSelectionItem().toString(), (("a.m.").equals(wheelview3.getSelectionItem().toString()) ? TYPE.TYPE_AM : TYPE.TYPE_PM));
                }

                this.dismiss();

                break;
            default:

                break;
        }
    }

    @BindView(R.id.cancel)
    TextView cancel;


    ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm(String hour, String minute, TYPE type);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    CancelListener cancelListener;

    public interface CancelListener {
        void onCancel();
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    Context context;

    @BindView(R.id.confirm)
    TextView confirm;

    @BindView(R.id.wheelview3)
    WheelView wheelview3;
    @BindView(R.id.wheelview1)
    WheelView wheelview1;
    @BindView(R.id.wheelview2)
    WheelView wheelview2;

    /**
     * Holds the a.m./p.m. labels.
     */
    List<String> amPmList;
    /**
     * The confirm handler compares against the literal a.m., so changing the first label here
     * would make every choice report TYPE_PM.
     */
    String[] amPm = new String[]{"a.m.", "p.m."};

    public TimeAlertDailog(Context context) {
        super(context);
        this.context = context;
        amPmList = new ArrayList<>(Arrays.asList(amPm));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        wheelview1.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        wheelview2.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源

        wheelview3.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源


        wheelview1.setSkin(WheelView.Skin.Holo);

        wheelview2.setSkin(WheelView.Skin.Holo);

        wheelview3.setSkin(WheelView.Skin.Holo);

        wheelview1.setLoop(false);
        wheelview2.setLoop(false);
        wheelview3.setLoop(false);


        // One style object is shared by all three wheels, so a change here alters each of them.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textAlpha = 0.6f;
        style.holoBorderColor = Color.parseColor("#dddddd");
        style.selectedTextColor = Color.parseColor("#000000");
        wheelview1.setStyle(style);
        wheelview2.setStyle(style);
        wheelview3.setStyle(style);

        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();

        // Hours run from 0 to 11 with no padding, so the list has no 12 entry.
        for (int i = 0; i < 12; i++) {
            hours.add(i + "");
        }


        wheelview1.setWheelData(hours);

        for (int i = 0; i < 60; i++) {
            // Minutes below 10 get a leading zero so every label has two characters; 5 becomes 05.
            if (i < 10)
                minutes.add("0"+i);
            else
            minutes.add(i + "");
        }


        wheelview2.setWheelData(minutes);

        wheelview3.setWheelData(amPmList);
    }

    /**
     * Marks the chosen half of the day: value is 0 for a.m. and 1 for p.m., and name holds a
     * lowercase short form.
     */
    public enum TYPE {
        TYPE_AM("am", 0),
        TYPE_PM("pm", 1);

        public String name;
        public int value;

        TYPE(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

}
