/*
 * Collects a friend, a visit date and a visit time, then passes them on to
 * VisitAFriendNextStepActivity. onCreate loads the relation-friend list into
 * mRelationFriendViewsBeans. The friend picker reads that list and sets mId and selectFriend,
 * while the date and time dialogs fill mDate and mTime. nextstep moves on only when all three
 * strings are non-empty. When the next screen returns RESULT_OK for request code 0, this screen
 * opens AppointmentActivity and finishes.
 */
package com.smart.smarthub.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.RelationFriend;
import com.smart.smarthub.net.entity.Friends;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.BlurDateDialog;
import com.smart.smarthub.ui.dialog.BlurTimeDialog;
import com.smart.smarthub.ui.dialog.DateAlertDailog;
import com.smart.smarthub.ui.dialog.TimeAlertDailog;

import java.util.ArrayList;
import java.util.List;

public class VisitAFriendActivity extends BaseActivity {

    /**
     * Filled only by initData's success callback. Until that request succeeds it stays empty, and
     * the picker then shows a "no friend" toast instead of opening.
     */
    List<RelationFriend> mRelationFriendViewsBeans = new ArrayList<>();

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_select_a_friend)
    TextView tv_select_a_friend;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;

    /**
     * Friend id copied from the chosen list entry; null or empty means no friend has been picked,
     * which nextstep rejects.
     */
    String mId;
    /**
     * Year, two-digit month and day joined by hyphens; the day is kept exactly as the dialog
     * returns it, without padding.
     */
    String mDate;
    /**
     * 24-hour HH:mm:ss string with seconds always fixed at zero.
     */
    String mTime;
    RelationFriend selectFriend;
    /**
     * One handler for the four clickable views; it dispatches on the view id.
     */
    @OnClick({R.id.ll_time, R.id.ll_date, R.id.tv_next_step, R.id.ll_select_a_friend})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
                BlurTimeDialog blurTimeDialog = new BlurTimeDialog();
                blurTimeDialog.show(getSupportFragmentManager(), "time");
                blurTimeDialog.setConfirmListener(new TimeAlertDailog.ConfirmListener() {
                    @Override
                    public void onConfirm(String hour, String minutes, TimeAlertDailog.TYPE type) {
                        // AM keeps the hour and PM adds 12. For example, hour "3", minutes "5"
                        // with PM gives 3 + 12 = 15, formatted as "15:05:00".
                        if (type == TimeAlertDailog.TYPE.TYPE_AM) {
                            mTime = String.format("%02d:%02d:%02d", Integer.parseInt(hour), Integer.parseInt(minutes), 0);
                        } else {
                            mTime = String.format("%02d:%02d:%02d", Integer.parseInt(hour) + 12, Integer.parseInt(minutes), 0);
                        }
                        // The label shows the dialog's raw 12-hour strings plus the period name,
                        // while mTime holds the converted 24-hour form that is sent onward.
                        tv_time.setText(hour + ":" + minutes + " " + type.name);
                    }
                });
                break;
            case R.id.ll_date:
                // Show date picker
                BlurDateDialog blurDaDialog = new BlurDateDialog();
                blurDaDialog.setConfirmListener(new DateAlertDailog.ConfirmListener() {
                    @Override
                    public void onConfirm(String year, String month, String day) {
                        tv_date.setText(day + " " + month + " " + year);
                        // Shown as day, month name and year, but stored as year-MM-day through
                        // changeMonth; for example "Mar" becomes "03".
                        mDate = year + "-" + changeMonth(month) + "-" + day;
                    }
                });
                blurDaDialog.show(getSupportFragmentManager(), "date");
                break;
            case R.id.tv_next_step:
                // 判断非空
                nextstep();
                break;
            case R.id.ll_select_a_friend:
                showSingleChoiceDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Visit a friend");
        // Starts the friend list request as soon as the screen is created, so the picker has data
        // to show.
        initData();
    }

    private void initData() {
        executeService(friendService.relationFriendsList(""), new WaitDialogCallback<Friends>(VisitAFriendActivity.this) {
            @Override
            public void onSuccess(Friends response) {
                // The list is cleared before the status is checked, so a failed response leaves it
                // empty rather than holding an older list.
                mRelationFriendViewsBeans.clear();
                // Only status code "200" counts as success. Other codes toast the server message,
                // and null data on success leaves the list empty.
                if ("200".equals(response.getStatusCode())) {
                    if (response.getData() != null) {
                        mRelationFriendViewsBeans.addAll(response.getData());
                    }
                } else {
                    toast(response.getMsg());
                }
            }
        });
    }


    private void nextstep() {
        // Checks friend, then date, then time, and toasts only the first missing value on each
        // tap.
        if (TextUtils.isEmpty(mId)) {
            toast("need select a friend");
        } else if (TextUtils.isEmpty(mDate)) {
            toast("need select date");
        } else if (TextUtils.isEmpty(mTime)) {
            toast("need select time");
        } else {
            Intent intent = new Intent(VisitAFriendActivity.this, VisitAFriendNextStepActivity.class);
            intent.putExtra("id", mId);
            intent.putExtra("date", mDate);
            intent.putExtra("time", mTime);
            // The whole RelationFriend is sent as a Serializable extra, keyed by its class name;
            // the next screen reads it back with the same key.
            intent.putExtra(RelationFriend.class.getName(), selectFriend);
            // Request code 0 is the value onActivityResult checks before moving to the appointment
            // screen.
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Nickname labels rebuilt each time the picker opens, in the same order as
     * mRelationFriendViewsBeans, so a tapped position maps straight back to the list entry.
     */
    String[] items;
    int checkedIndex = -1;


    private void showSingleChoiceDialog() {
        if (mRelationFriendViewsBeans == null || mRelationFriendViewsBeans.size() < 1) {
            toast("there is no friend!");
            return;
        }

        items = new String[mRelationFriendViewsBeans.size()];
        for (int i = 0; i < mRelationFriendViewsBeans.size(); i++) {
            items[i] = mRelationFriendViewsBeans.get(i).getNickName();
        }

        // Reset to -1 before every dialog so no row starts checked; the index recorded on a tap is
        // not reused as the next starting selection.
        checkedIndex = -1;
        new QMUIDialog.CheckableDialogBuilder(getActivity())
                .setCheckedIndex(checkedIndex)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_select_a_friend.setText(items[which]);
                        checkedIndex = which;
                        // The id and the friend object are both taken from the same index, so they
                        // always refer to the same entry.
                        mId = mRelationFriendViewsBeans.get(which).getFriendId();
                        selectFriend = mRelationFriendViewsBeans.get(which);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 0 moves on. Cancelling leaves this screen open with its
        // selections intact.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                Intent intent = new Intent(this, AppointmentActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                // Finishing removes this form from the back stack, so pressing back from the
                // appointment screen does not return to it.
                finish();
            }
        }
    }


    @Override
    public int getContentViewId() {

        return R.layout.activity_visit_afriend;
    }

    /**
     * Maps case-sensitive three-letter English month abbreviations to two-digit numbers. Any other
     * input matches no case and returns mon unchanged.
     */
    private String changeMonth(String month){
        String mon = "";
        switch (month){
            case "Jan":
                mon = "01";
                break;
            case "Feb":
                mon = "02";
                break;
            case "Mar":
                mon = "03";
                break;
            case "Apr":
                mon = "04";
                break;
            case "May":
                mon = "05";
                break;
            case "Jun":
                mon = "06";
                break;
            case "Jul":
                mon = "07";
                break;
            case "Aug":
                mon = "08";
                break;
            case "Sep":
                mon = "09";
                break;
            case "Oct":
                mon = "10";
                break;
            case "Nov":
                mon = "11";
                break;
            case "Dec":
                mon = "12";
                break;
        }
        return mon;
    }
}
