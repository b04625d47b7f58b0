/*
 * Presents a year, month and day picker built from three wheel views and hands the chosen values
 * to a listener the caller sets. onCreate fills the year wheel with the current year and the three
 * after it, and the month wheel with twelve short labels. It then links the day wheel to the month
 * wheel through a map built by createSubDatas. Each year selection rebuilds that map, so
 * February's length follows the year. Confirm reports the three selected texts, cancel notifies
 * its own listener, and both then dismiss the dialog.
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
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DateAlertDailog extends BaseDialog {

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_date_layot;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onCLick(View view) {

        switch (view.getId()) {
            case R.id.cancel:

                if (cancelListener != null) {
                    cancelListener.onCancel();
                }

                this.dismiss();

                break;
            case R.id.confirm:

                if (confirmListener != null) {
                    // The wheel texts are passed unchanged: the month arrives as its label such as
                    // Feb, not as a number, and the day as an unpadded string such as 9.
                    confirmListener.onConfirm(wheelview1.getSelectionItem().toString(), wheelview2.getSelectionItem().toString(), wheelview3.getSelectionItem().toString());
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
        void onConfirm(String year, String month, String day);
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
    List<String> months;
    /**
     * Array order gives the month number, index 0 being January; createSubDatas keys its map by
     * the same labels.
     */
    String[] ms = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec",
    };

    public DateAlertDailog(Context context) {
        super(context);
        this.context = context;
        months = new ArrayList<>(Arrays.asList(ms));
    }

    /**
     * Builds the date on the 14th at noon because every month has a 14th and noon stays clear of
     * the midnight hour that some time zones skip; the maximum dayOfMonth at that instant is the
     * month's length.
     */
    public int getDaysOfMonth(LocalDate localDate) {
        DateTime dt = new DateTime(localDate.getYear(),
                localDate.getMonthOfYear(),
                14,
                12, 0, 0, 0);
        int max = dt.dayOfMonth().getMaximumValue();
        return max;
    }

    public int getDaysOfMonth(int year, int month) {
        // Same lookup from plain numbers with a 1-based month, so (2024, 2) returns 29 and (2023,
        // 4) returns 30.
        DateTime dt = new DateTime(year,
                month,
                14,
                12, 0, 0, 0);
        int max = dt.dayOfMonth().getMaximumValue();
        return max;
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

        //  联动一起
        wheelview2.join(wheelview3);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textAlpha = 0.6f;
        style.holoBorderColor = Color.parseColor("#dddddd");
        style.selectedTextColor = Color.parseColor("#000000");
        wheelview1.setStyle(style);
        wheelview2.setStyle(style);
        wheelview3.setStyle(style);

        List<String> stringyears = new ArrayList<>();

        // Year choices are the current year and the next three, so a current year Y yields Y, Y+1,
        // Y+2 and Y+3, stored as text that createSubDatas parses back.
        for (int i = 0; i < 4; i++) {
            stringyears.add("" + (new DateTime().getYear() + i));
        }

        List<String> stringdays = new ArrayList<>();
        // 31号
        for (int i = 1; i <= 31; i++) {
            stringdays.add(i + "");
        }


        wheelview1.setWheelData(stringyears);
        wheelview2.setWheelData(months);
        wheelview3.setWheelData(stringdays);

        // Must run after the year wheel has data, because createSubDatas parses the year wheel's
        // selected text; the returned map, keyed by month label, holds each month's day list for
        // that year.
        wheelview2.joinDatas(createSubDatas());
        wheelview1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Each year pick replaces the joined map, so switching between a leap year and a
                // common year changes February's list.
                wheelview2.joinDatas(createSubDatas());
            }
        });

    }

    /**
     * Builds twelve entries, one per month label, each a list of day strings from 1 up to that
     * month's length in the selected year; loop index plus one is the month number passed to
     * getDaysOfMonth.
     */
    private HashMap<String, List<String>> createSubDatas() {


        HashMap<String, List<String>> hashMap = new HashMap<>();

        String[] ms = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
                "Aug", "Sep", "Oct", "Nov", "Dec",
        };


        for (int i = 0; i < ms.length; i++) {

            // Uses the selected year; runs again whenever the year changes. For example, 2024
            // gives February 29 entries.
            int max = getDaysOfMonth(Integer.parseInt(wheelview1.getSelectionItem().toString()), i + 1);


            List<String> strings = new ArrayList<>();
            // Entries are 1-based text, so for April j runs from 0 to 29 and the list reads 1
            // through 30.
            for (int j = 0; j < max; j++) {
                strings.add(j + 1 + "");
            }
            hashMap.put(ms[i], strings);

        }

        return hashMap;
    }


}
