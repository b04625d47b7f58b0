/*
 * Collects an event name, a date and a time, creates an invitation through the access service, and
 * then hands the new invitation's id to the next-step screen. The date and time pickers write
 * readable text into the labels and keep request-format strings in mDate and mTime. nextstep reads
 * those fields and only calls the service when all three are set. When the next-step screen comes
 * back with RESULT_OK for request 0, this screen opens the appointment screen at position 1 and
 * closes itself.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.InviteEntityView;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.BlurDateDialog;
import com.smart.smarthub.ui.dialog.BlurTimeDialog;
import com.smart.smarthub.ui.dialog.DateAlertDailog;
import com.smart.smarthub.ui.dialog.TimeAlertDailog;

public class InviteGuestsActivity extends BaseActivity {

    @BindView(R.id.tv_event_name)
    EditText tv_event_name; //名字

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_next_step)
    TextView tv_next_step;

    /**
     * mDate holds year-month-day with a numeric month and mTime holds HH:mm:ss; both stay null
     * until their picker is confirmed, which is what the emptiness checks in nextstep rely on.
     */
    String mDate, mTime, mEventName;

    @OnClick({R.id.ll_date, R.id.ll_time, R.id.tv_next_step})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_date: {
                // The picker gives the month as a three-letter name, so it is shown as is but
                // converted to a number for the request.
                BlurDateDialog blurDaDialog = new BlurDateDialog();
                blurDaDialog.setConfirmListener(new DateAlertDailog.ConfirmListener() {
                    @Override
                    public void onConfirm(String year, String month, String day) {
                        tv_date.setText(day + " " + month + " " + year);
                        // For example, month "Mar" and day "7" give year-03-7; the day is used as
                        // the picker gives it, with no padding.
                        mDate = year + "-" + changeMonth(month) + "-" + day;
                    }
                });
                blurDaDialog.show(getSupportFragmentManager(), "date");
                break;
            }
            case R.id.ll_time: {
                // The confirm listener turns the picked 12-hour clock value into a 24-hour string
                // for the request, while the label keeps the 12-hour form.
                BlurTimeDialog blurTimeDialog = new BlurTimeDialog();
                blurTimeDialog.show(getSupportFragmentManager(), "time");
                blurTimeDialog.setConfirmListener(new TimeAlertDailog.ConfirmListener() {
                    @Override
                    public void onConfirm(String hour, String minute, TimeAlertDailog.TYPE type) {
                        if (type == TimeAlertDailog.TYPE.TYPE_AM) {
                            // An AM hour is kept as is, so "9" and "5" become "09:05:00";
                            // otherwise 12 is added, so PM "3" and "05" become "15:05:00". Seconds
                            // are always zero.
                            mTime = String.format("%02d:%02d:%02d", Integer.parseInt(hour), Integer.parseInt(minute), 0);
                        } else
                            mTime = String.format("%02d:%02d:%02d", Integer.parseInt(hour) + 12, Integer.parseInt(minute), 0);
                        // type.name supplies the AM/PM suffix shown after the picked hour and
                        // minute.
                        tv_time.setText(hour + ":" + minute + " " + type.name);
                    }
                });
                break;
            }
            case R.id.tv_next_step: {
                nextstep();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Invite Guests");
    }

    private void nextstep() {
        // Checks run in the order name, date, time; the first missing value shows its toast and
        // stops, so at most one message appears per tap.
        if (TextUtils.isEmpty(tv_event_name.getText())) {
            toast("need evnet name");
            return;
        }
        mEventName = tv_event_name.getText().toString();
        if (TextUtils.isEmpty(mDate)) {
            toast("need date");
            return;
        }
        if (TextUtils.isEmpty(mTime)) {
            toast("need time");
            return;
        }
        // Sends date, name and time. Only a status code of exactly "200" counts as success; any
        // other code shows the message from the response.
        executeService(accessService.inviteEntitysAdd(mDate, mEventName, mTime), new WaitDialogCallback<InviteEntityView>(this) {
            @Override
            public void onSuccess(InviteEntityView response) {
                if ("200".equals(response.getStatusCode())) {
                    Intent intent = new Intent(InviteGuestsActivity.this, InviteGuestsNextStepActivity.class);
                    // The created invitation's id goes out as the "id" extra, which
                    // InviteGuestsNextStepActivity reads in onCreate.
                    intent.putExtra("id", response.getInviteEntityView().getId());
                    startActivityForResult(intent, 0);
                } else
                    toast(response.getMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the launch in nextstep, and RESULT_OK comes from the next-step
        // screen's done; any other result leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 0) {
            Intent intent = new Intent(this, AppointmentActivity.class);
            intent.putExtra("position", 1);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_guests;
    }

    /**
     * Maps an English three-letter month name to its two-digit number, e.g. "Sep" to "09".
     * Matching is case-sensitive, so any other text, such as "sep", falls through to an empty
     * string.
     */
    private String changeMonth(String month) {
        switch (month) {
            case "Jan":
                return "01";
            case "Feb":
                return "02";
            case "Mar":
                return "03";
            case "Apr":
                return "04";
            case "May":
                return "05";
            case "Jun":
                return "06";
            case "Jul":
                return "07";
            case "Aug":
                return "08";
            case "Sep":
                return "09";
            case "Oct":
                return "10";
            case "Nov":
                return "11";
            case "Dec":
                return "12";
        }
        return "";
    }
}
