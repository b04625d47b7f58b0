/*
 * Collects a contractor or season-pass request and submits it: company details come back from a
 * second screen, and start and end date-times come from chained date and time dialogs. The company
 * screen is opened with the current four company values and its RESULT_OK reply overwrites them.
 * Each date dialog, once confirmed, opens a time dialog, and only the time confirmation stores the
 * date and time together and updates the label. submit() checks company, then start, then end, and
 * sends each moment as one "date time" string; a "200" status moves on to AppointmentActivity and
 * closes this screen.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.BlurDateDialog;
import com.smart.smarthub.ui.dialog.BlurTimeDialog;
import com.smart.smarthub.ui.dialog.DateAlertDailog;
import com.smart.smarthub.ui.dialog.TimeAlertDailog;

public class ConstractorAndSeasonPassActivity extends BaseActivity {


    @BindView(R.id.tv_company) TextView tv_company;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.tv_end_time) TextView tv_end_time;
    @BindView(R.id.tv_submit) TextView tv_submit;

    /**
     * Company details as last returned by the company screen; null until its first RESULT_OK
     * reply, and sent back to it on each open so its form starts filled.
     */
    String companyName,phone,email,message;

    /**
     * Dates are built as year, two-digit month and day joined by "-", and times as 24-hour
     * "HH:mm:ss"; each date is written in the same callback as its time.
     */
    String mStartDate,mStartTime,mEndDate,mEndTime;

    @OnClick( { R.id.ll_company,R.id.ll_start_time,R.id.ll_end_time,R.id.tv_submit})
    public void onclick(View view){
        switch (view.getId()) {
            case R.id.ll_company:
                // Request code 0 is not checked in onActivityResult, which treats every RESULT_OK
                // reply as coming from this screen.
                Intent intent = new Intent(this,ConstractorAndSeasonPassCompanyActivity.class);
                intent.putExtra("companyName",companyName);
                intent.putExtra("phone",phone);
                intent.putExtra("email",email);
                intent.putExtra("message",message);
                startActivityForResult(intent,0);
                break;
            case R.id.ll_start_time:
                final BlurDateDialog blurDaDialog = new BlurDateDialog();
                blurDaDialog.setConfirmListener(new DateAlertDailog.ConfirmListener() {
                    @Override
                    public void onConfirm(String y, String m, String d) {
                        // changeMonth turns the dialog's month abbreviation into digits, so a
                        // confirmed y, "Mar", d becomes y + "-03-" + d; the day is used as the
                        // dialog gives it.
                        final String date = y + "-" + changeMonth(m) + "-" + d;
                        final BlurTimeDialog blurTimeDialog = new BlurTimeDialog();
                        // The date is stored only with a time. If the time dialog is dismissed,
                        // mStartDate and mStartTime keep their old values or stay empty, and
                        // submit() rejects an empty one.
                        blurTimeDialog.show(getSupportFragmentManager(), "start_time");
                        blurTimeDialog.setConfirmListener(new TimeAlertDailog.ConfirmListener() {
                            @Override
                            public void onConfirm(String h, String minute, TimeAlertDailog.TYPE type) {
                                // Converts the 12-hour choice to 24-hour: AM keeps the hour, PM
                                // adds 12, so h "3", minute "5", PM gives "15:05:00"; parseInt
                                // throws if the dialog gives a non-numeric string.
                                if (type == TimeAlertDailog.TYPE.TYPE_AM) {
                                    mStartTime = String.format("%02d:%02d:%02d", Integer.parseInt(h),Integer.parseInt(minute),0);
                                } else {
                                    mStartTime = String.format("%02d:%02d:%02d", Integer.parseInt(h) + 12,Integer.parseInt(minute),0);
                                }
                                mStartDate = date;
                                // The label shows the dialog's own strings (day, month
                                // abbreviation, year, 12-hour time and the AM/PM name), not the
                                // converted values that are sent.
                                tv_start_time.setText(d + " " + m + " " + y + "  " +  h + ":" + minute + " " + type.name);
                            }
                        });
                    }
                });
                blurDaDialog.show(getSupportFragmentManager(), "start_date");
                break;
            case R.id.ll_end_time:
                final BlurDateDialog blurDaDialog2 = new BlurDateDialog();
                blurDaDialog2.setConfirmListener(new DateAlertDailog.ConfirmListener() {
                    @Override
                    public void onConfirm(String y, String m, String d) {
                        // Same chain as the start branch, but it writes mEndDate and mEndTime and
                        // the end label.
                        final String date = y + "-" + changeMonth(m) + "-" + d;
                        final BlurTimeDialog blurTimeDialog = new BlurTimeDialog();
                        blurTimeDialog.show(getSupportFragmentManager(), "end_time");
                        blurTimeDialog.setConfirmListener(new TimeAlertDailog.ConfirmListener() {
                            @Override
                            public void onConfirm(String h, String minute, TimeAlertDailog.TYPE type) {
                                if (type == TimeAlertDailog.TYPE.TYPE_AM) {
                                    mEndTime = String.format("%02d:%02d:%02d", Integer.parseInt(h),Integer.parseInt(minute),0);
                                } else {
                                    mEndTime = String.format("%02d:%02d:%02d", Integer.parseInt(h) + 12,Integer.parseInt(minute),0);
                                }
                                mEndDate = date;
                                tv_end_time.setText(d + " " + m + " " + y + "  " +  h + ":" + minute + " " + type.name);
                            }
                        });
                    }
                });
                blurDaDialog2.show(getSupportFragmentManager(), "end_date");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is what the company screen sets. On a cancel all four fields keep their
        // previous values.
        if(resultCode == RESULT_OK) {
            // All four values are replaced together; email and message come back as empty strings
            // when left blank on the company screen.
            companyName = data.getStringExtra("companyName");
            phone = data.getStringExtra("phone");
            email = data.getStringExtra("email");
            message = data.getStringExtra("message");
            tv_company.setText(companyName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Contractor / Season Pass");
    }

    @OnClick( { R.id.tv_submit})
    public void submit(){
        // Email and message are optional, while company name and phone are required; the checks
        // run in order and only the first failure is shown.
        if(TextUtils.isEmpty(companyName) || TextUtils.isEmpty(phone)){
            toast("need company infomation");
            return;
        }
        if(TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mStartTime) ){
            toast("need start date and time");
            return;
        }
        if(TextUtils.isEmpty(mEndDate) || TextUtils.isEmpty(mEndTime)){
            toast("need end date and time");
            return;
        }
        // Arguments go as name, start, email, message, phone, end, then an empty string; start and
        // end join date and time with a space, for example y + "-03-" + d + " 15:05:00".
        executeService(accessService.inviteEntityItemsAddPass(companyName,mStartDate + " " + mStartTime,email,message,phone,mEndDate + " " + mEndTime,""),new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                // The status code is compared as the string "200"; any other code shows the server
                // message and leaves the form as it is, so it can be submitted again.
                if("200".equals(status.getStatusCode())){
                    Intent intent = new Intent(ConstractorAndSeasonPassActivity.this,AppointmentActivity.class);
                    intent.putExtra("position",1);
                    startActivity(intent);
                    toast("Success");
                    // finish() removes the filled form, so Back from the appointment list does not
                    // return to it.
                    finish();
                } else {
                    toast(status.getMsg());
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_constractor_season_pass;
    }

    /**
     * Only the twelve exact three-letter English abbreviations are mapped; any other text returns
     * "", which gives a date such as y + "--" + d that still passes submit's non-empty check, and
     * a null month throws because Java's string switch calls hashCode.
     */
    private String changeMonth(String m){
        String month = "";
        switch (m){
            case "Jan" :
                month = "01";
                break;
            case "Feb" :
                month = "02";
                break;
            case "Mar" :
                month = "03";
                break;
            case "Apr" :
                month = "04";
                break;
            case "May" :
                month = "05";
                break;
            case "Jun" :
                month = "06";
                break;
            case "Jul" :
                month = "07";
                break;
            case "Aug" :
                month = "08";
                break;
            case "Sep" :
                month = "09";
                break;
            case "Oct" :
                month = "10";
                break;
            case "Nov" :
                month = "11";
                break;
            case "Dec" :
                month = "12";
                break;
        }
        return month;
    }
}
