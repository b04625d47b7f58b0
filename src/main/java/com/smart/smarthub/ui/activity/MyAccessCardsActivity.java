/*
 * Lets the user pick one of their entrance cards and a start and end date-time, then sends them to
 * entranceCardUpdate; a switch replaces the end time with an open-ended period. Each date picker
 * chains into a time picker, and the pair fills the date and time strings that entranceCardUpdate
 * validates and joins. The card list is fetched in onCreate and again in every onResume; a
 * successful update clears all choices and fetches the list again.
 */
package com.smart.smarthub.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.EntranceCard;
import com.smart.smarthub.net.entity.EntranceCards;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.BlurDateDialog;
import com.smart.smarthub.ui.dialog.BlurTimeDialog;
import com.smart.smarthub.ui.dialog.DateAlertDailog;
import com.smart.smarthub.ui.dialog.TimeAlertDailog;
import com.smart.smarthub.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class MyAccessCardsActivity extends BaseActivity {

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.sw_check)
    SwitchButton sw_check;


    @BindView(R.id.tv_card)
    TextView tv_card;

    @BindView(R.id.tv_lock_access_card)
    TextView tv_lock_access_card;

    /**
     * Date and time parts are stored separately: dates as year-month-day with a two-digit month,
     * times as HH:mm:ss; they are joined with a space only when the request is built.
     */
    String mStartDate;

    String mStartTime;

    String mEndDate;

    String mEndTime;
    /**
     * Id of the card picked in the choice dialog; empty or null means no card is picked yet.
     */
    String mCardId;

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.ll_card, R.id.tv_unlock_card,R.id.tv_lock_access_card})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time: {
                BlurDateDialog dialog = new BlurDateDialog();
                dialog.setConfirmListener(new DateAlertDailog.ConfirmListener() {
                    @Override
                    public void onConfirm(String year, String month, String day) {
                        // The time dialog is created inside the date callback, so a start time can
                        // only be set after a start date; cancelling the time step leaves
                        // mStartDate set but mStartTime empty, which entranceCardUpdate rejects.
                        mStartDate = year + "-" + changeMonth(month) + "-" + day;
                        BlurTimeDialog dialog = new BlurTimeDialog();
                        dialog.show(getSupportFragmentManager(), "start_time");
                        dialog.setConfirmListener(new TimeAlertDailog.ConfirmListener() {
                            @Override
                            public void onConfirm(String hour, String min, TimeAlertDailog.TYPE type) {
                                if (type == TimeAlertDailog.TYPE.TYPE_AM) {
                                    // The hour is converted from 12-hour to 24-hour by adding 12
                                    // for non-AM, e.g. hour "3", min "5", PM gives "15:05:00".
                                    mStartTime = String.format("%02d:%02d:%02d", Integer.parseInt(hour), Integer.parseInt(min), 0);
                                } else {
                                    mStartTime = String.format("%02d:%02d:%02d", Integer.parseInt(hour) + 12, Integer.parseInt(min), 0);
                                }
                                tv_start_time.setText(day + " " + month + " " + year + "  " + hour + ":" + min + " " + type.name);
                            }
                        });
                        // Shows the picked date at once; the time callback later replaces this
                        // text with the date plus the chosen time and AM/PM label.
                        tv_start_time.setText(day + " " + month + " " + year);
                    }
                });
                dialog.show(getSupportFragmentManager(), "start_date");
            }
            break;
            case R.id.ll_end_time: {
                // While the open-ended switch is on, the end picker is blocked so no end time can
                // be set alongside it.
                if(untilunlock){
                    toast("until unlock");
                    return;
                }
                BlurDateDialog dialog = new BlurDateDialog();
                dialog.setConfirmListener(new DateAlertDailog.ConfirmListener() {
                    @Override
                    public void onConfirm(String year, String month, String day) {
                        // Same chain as the start picker, except the label is only updated after a
                        // time is confirmed.
                        mEndDate = year + "-" +changeMonth(month)  + "-" + day;
                        BlurTimeDialog dialog = new BlurTimeDialog();
                        dialog.show(getSupportFragmentManager(), "end_time");
                        dialog.setConfirmListener(new TimeAlertDailog.ConfirmListener() {
                            @Override
                            public void onConfirm(String hour, String min, TimeAlertDailog.TYPE type) {
                                if (type == TimeAlertDailog.TYPE.TYPE_AM) {
                                    mEndTime = String.format("%02d:%02d:%02d", Integer.parseInt(hour), Integer.parseInt(min), 0);
                                } else {
                                    mEndTime = String.format("%02d:%02d:%02d", Integer.parseInt(hour) + 12, Integer.parseInt(min), 0);
                                }
                                tv_end_time.setText(day + " " + month + " " + year + "  " + hour + ":" + min + " " + type.name);
                            }
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(), "end_date");
            }
            break;
            case R.id.ll_card:
                showSingleChoiceDialog();
                break;
            case R.id.tv_unlock_card:
                startActivity(UnlockCardActivity.class);
                break;
            case R.id.tv_lock_access_card:
                entranceCardUpdate();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("My Access Cards");
        sw_check.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch on shows an infinity sign and clears any end date and time;
                // turning it off empties the label but leaves the cleared values empty, so a new
                // end time must be picked.
                untilunlock = isChecked;
                if (isChecked) {
                    tv_end_time.setText("\u221e");
                    mEndDate = "";
                    mEndTime = "";
                }else{
                    tv_end_time.setText("");
                }
            }
        });

        initData();
    }

    private void initData() {
        // The "Y" argument is passed to every card list request; the list is cleared before the
        // status is checked, so a failed response leaves no cards to choose from.
        executeService(hubService.entranceCardsList("Y"), new WaitDialogCallback<EntranceCards>(this) {
            @Override
            public void onSuccess(EntranceCards entranceCards) {
                mEntranceCardViewsBeanList.clear();
                if ("200".equals(entranceCards.getStatusCode())) {
                    if (entranceCards.getData() != null) {
                        mEntranceCardViewsBeanList.addAll(entranceCards.getData());
                    }
                } else {
                    toast(entranceCards.getMsg());
                }
            }
        });
    }

    List<EntranceCard> mEntranceCardViewsBeanList = new ArrayList<>();
    /**
     * Reset to -1 each time the choice dialog opens, so no card is preselected.
     */
    int checkedIndex = -1;
    boolean untilunlock = false ;
    private void entranceCardUpdate() {
       // Validation order is card, then start, then end, and only the first missing item is
       // reported.
       if(TextUtils.isEmpty(mCardId)){
           toast("need select a card.");
           return;
       }


       if( TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mStartTime)){
           toast("need select start time.");
           return;
       }
       if(!untilunlock && (TextUtils.isEmpty(mEndDate ) || TextUtils.isEmpty(mEndTime)) ){
           toast("need selec end time.");
           return;
       }
        // The end value sent is an empty string when the switch is on, otherwise the end date and
        // time joined by a space, e.g. a start of "...-03-7" and "15:05:00" is sent as one string
        // with a space between them.
        executeService(hubService.entranceCardUpdate(mCardId,mStartDate + " " + mStartTime,untilunlock? "" :mEndDate +" " + mEndTime,"N"), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                if ("200".equals(status.getStatusCode())) {
                    toast("success");
                    // After success every choice and label is reset and the switch turned off, so
                    // the next update starts from nothing; initData then reloads the card
                    // statuses.
                    mCardId = "";
                    mStartDate = "";
                    mStartTime = "";
                    mEndDate = "";
                    mEndTime = "";
                    tv_card.setText(mCardId);
                    tv_start_time.setText(mStartDate);
                    tv_end_time.setText("");
                    sw_check.setChecked(false);
                    initData();
                } else {
                    toast(status.getMsg());
                }
            }
        });
    }
    String[] items = null;
    private void showSingleChoiceDialog() {
        // With no cards loaded, no dialog is shown; the list is filled asynchronously, so opening
        // this before the request finishes gives this message.
        if(mEntranceCardViewsBeanList==null || mEntranceCardViewsBeanList.size()<1){
            toast("there is no card data!");
            return;
        }
        items = new String[mEntranceCardViewsBeanList.size()];
        for (int i = 0; i < mEntranceCardViewsBeanList.size(); i++) {
            // Dialog rows show card numbers in list order, so the clicked index also addresses
            // mEntranceCardViewsBeanList.
            items[i] = mEntranceCardViewsBeanList.get(i).getCardNo();
        }
        checkedIndex = -1;
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(getActivity())
                .setCheckedIndex(checkedIndex)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String status = mEntranceCardViewsBeanList.get(which).getStatus();
                        // A card whose status is "N" cannot be picked; the dialog still closes and
                        // the earlier selection, if any, stays.
                        if("N".equals(status)){
                            toast("this card already be locked.");
                        }else{
                            tv_card.setText(items[which]);
                            checkedIndex = which;
                            mCardId = mEntranceCardViewsBeanList.get(which).getId();
                        }
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_access_cards;
    }

    /**
     * Maps a three-letter English month abbreviation to its two-digit number, e.g. "Mar" gives
     * "03"; any other input, including different case, returns an empty string.
     */
    private String changeMonth(String month) {
        String m = "";
        switch (month) {
            case "Jan":
                m = "01";
                break;
            case "Feb":
                m = "02";
                break;
            case "Mar":
                m = "03";
                break;
            case "Apr":
                m = "04";
                break;
            case "May":
                m = "05";
                break;
            case "Jun":
                m = "06";
                break;
            case "Jul":
                m = "07";
                break;
            case "Aug":
                m = "08";
                break;
            case "Sep":
                m = "09";
                break;
            case "Oct":
                m = "10";
                break;
            case "Nov":
                m = "11";
                break;
            case "Dec":
                m = "12";
                break;
        }
        return m;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, and right after onCreate too, so the list reflects
        // cards changed elsewhere.
        initData();
    }
}
