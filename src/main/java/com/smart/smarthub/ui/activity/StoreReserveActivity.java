/*
 * Lets the user book slots at one venue: it loads the venue's shop data by the id passed in the
 * Intent. The user then picks a court, a date and one or more time slots through dialogs, and the
 * booking button sends them to the server. The picks live in shared fields: checkedIndex and
 * mCateId for the court, mDate for the date, and checkedItemIndexes and checkList for the slots.
 * The dialogs do nothing until the shop data has loaded, the time dialog needs a court first, and
 * commitBooking checks all three picks before sending.
 */
package com.smart.smarthub.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.ShopView;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.BlurDateDialog;
import com.smart.smarthub.ui.dialog.DateAlertDailog;
import com.smart.smarthub.utils.ArrayUtil;
import com.smart.smarthub.utils.LogUtil;
import com.smart.smarthub.widget.AlwaysMarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreReserveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_choice)
    TextView tv_choice;
    @BindView(R.id.tv_date)
    AlwaysMarqueeTextView tv_date;
    @BindView(R.id.tv_mult_time)
    AlwaysMarqueeTextView tv_mult_time;
    @BindView(R.id.tv_book)
    TextView tv_book;
    /**
     * Index of the chosen court in shopView's item list; -1 means none, which the time dialog and
     * commitBooking both check.
     */
    int checkedIndex = -1;
    /**
     * Slots pre-checked in the time dialog. It starts as the first slot, goes back to it whenever
     * a different court is picked, and otherwise holds the last confirmed selection.
     */
    int[] checkedItemIndexes = {0};
    /**
     * Slot beans from the last confirmed time selection, serialized to JSON as the booking's time
     * list.
     */
    List<ShopView.ShopViewBean.ShopItemViewsBean.ShopItemTimeViewsBean> checkList = new ArrayList<>();
    /**
     * 场馆id
     */
    String mId;
    /**
     * Id of the chosen court item, sent with the booking.
     */
    String mCateId;
    /**
     * Built in the date dialog as year-month-day with a two-digit month; stays null until a date
     * is confirmed, which commitBooking checks.
     */
    String mDate;
    /**
     * Set only after a "200" response in initView and null until then.
     */
    ShopView.ShopViewBean shopView;
    /**
     * Court names shown in the single-choice dialog, rebuilt each time it opens.
     */
    String[] items;

    @OnClick({R.id.ll_time, R.id.ll_date, R.id.ll_count_name})
    public void onRowClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                showMultiChoiceTimeDialog();
                break;
            case R.id.ll_date:
                BlurDateDialog blurDaDialog = new BlurDateDialog();
                blurDaDialog.setConfirmListener(new DateAlertDailog.ConfirmListener() {
                    @Override
                    public void onConfirm(String year, String month, String day) {
                        // The display keeps day month year as the dialog returns them, while the
                        // stored date reorders them and turns the month name into digits, e.g.
                        // month "Mar" is stored as "03".
                        tv_date.setText(day + " " + month + " " + year);
                        mDate = year + "-" + changeMonth(month) + "-" + day;
                    }
                });
                blurDaDialog.show(getSupportFragmentManager(), "date");
                break;
            case R.id.ll_count_name:
                showSingleChoiceDialog();
                break;
        }
    }

    /**
     * Maps a three-letter English month abbreviation to its two-digit number; any other text
     * returns an empty string, leaving the month part of mDate empty.
     */
    private String changeMonth(String month) {
        String str = "";
        switch (month) {
            case "Jan":
                str = "01";
                break;
            case "Feb":
                str = "02";
                break;
            case "Mar":
                str = "03";
                break;
            case "Apr":
                str = "04";
                break;
            case "May":
                str = "05";
                break;
            case "Jun":
                str = "06";
                break;
            case "Jul":
                str = "07";
                break;
            case "Aug":
                str = "08";
                break;
            case "Sep":
                str = "09";
                break;
            case "Oct":
                str = "10";
                break;
            case "Nov":
                str = "11";
                break;
            case "Dec":
                str = "12";
                break;
        }
        return str;
    }

    //单选
    private void showSingleChoiceDialog() {
        // Nothing happens until the shop data has loaded.
        if (shopView != null) {
            final List<ShopView.ShopViewBean.ShopItemViewsBean> shopItemViews = shopView.getShopItemViews();
            items = new String[shopItemViews.size()];
            for (int i = 0; i < shopItemViews.size(); i++) {
                items[i] = shopItemViews.get(i).getName();
            }
            LogUtil.json(getGson().toJson(items));
            // Pre-selects checkedIndex, so -1 shows no court checked.
            new QMUIDialog.CheckableDialogBuilder(getActivity())
                    .setCheckedIndex(checkedIndex)
                    .addItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tv_choice.setText(items[which]);
                            // Time slots belong to a court: another court starts with none booked.
                            if (which != checkedIndex) {
                                checkList.clear();
                                checkedItemIndexes = new int[]{0};
                                tv_mult_time.setText("");
                            }
                            checkedIndex = which;
                            mCateId = shopItemViews.get(which).getId();
                            String status = shopItemViews.get(which).getStauts();
                            // "N" greys out and disables the booking button and "Y" restores it;
                            // any other status leaves the button as the previous court set it.
                            if ("N".equals(status)) {
                                tv_book.setBackgroundColor(Color.parseColor("#999999"));
                                tv_book.setClickable(false);
                            } else if("Y".equals(status)){
                                tv_book.setBackgroundResource(R.drawable.selector_register_bg);
                                tv_book.setClickable(true);
                            }
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }


    //多选
    private void showMultiChoiceTimeDialog() {
        // shop data may not be loaded yet
        if (shopView == null) {
            return;
        }
        final List<ShopView.ShopViewBean.ShopItemViewsBean> shopItemViews = shopView.getShopItemViews();
        if (shopItemViews == null) {
            return;
        }
        // Slots are listed per court, so there is nothing to show without one.
        if (checkedIndex == -1) {
            toast("select a court first");
            return;
        }
        ShopView.ShopViewBean.ShopItemViewsBean shopItemViewsBean = shopItemViews.get(checkedIndex);
        if (shopItemViewsBean == null) {
            return;
        }
        final List<ShopView.ShopViewBean.ShopItemViewsBean.ShopItemTimeViewsBean> shopItemTimeViews = shopItemViewsBean.getShopItemTimeViews();
        // Each label reads start " -- " end. This local array shadows the items field, which keeps
        // holding the court names.
        String[] items = new String[shopItemTimeViews.size()];
        for (int i = 0; i < shopItemTimeViews.size(); i++) {
            items[i] = shopItemTimeViews.get(i).getBusinessHoursStart() + " -- " + shopItemTimeViews.get(i).getBusinessHoursEnd();
        }
        final QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(getActivity())
                .setCheckedItems(checkedItemIndexes)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // Cancel keeps the previous checkList and pre-checked slots.
        builder.addAction("cancel", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("confirm", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // Confirm replaces the selection rather than adding to it, and keeps the builder's
                // index order. For example, indexes {0, 2} give checkList [slot0, slot2] and the
                // text "s0 -- e0、s2 -- e2", with the separator only between entries.
                checkList.clear();
                checkedItemIndexes = builder.getCheckedItemIndexes();
                String result = "";
                for (int i = 0; i < checkedItemIndexes.length; i++) {
                    int pos = checkedItemIndexes[i];
                    ShopView.ShopViewBean.ShopItemViewsBean.ShopItemTimeViewsBean shopItemTimeViewsBean = shopItemTimeViews.get(pos);
                    checkList.add(shopItemTimeViewsBean);
                    if (i == checkedItemIndexes.length - 1) {
                        result += (shopItemTimeViews.get(pos).getBusinessHoursStart() + " -- " + shopItemTimeViews.get(pos).getBusinessHoursEnd());
                    } else {
                        result += (shopItemTimeViews.get(pos).getBusinessHoursStart() + " -- " + shopItemTimeViews.get(pos).getBusinessHoursEnd() + "、");
                    }
                }
                tv_mult_time.setText(result);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Title and venue id come from the Intent extras "title" and "id".
        getTopBar().setTitle(getIntent().getStringExtra("title"));
        mId = getIntent().getStringExtra("id");
        // The activity itself handles the booking button through onClick.
        tv_book.setOnClickListener(this);
        executeService(venuesService.shopsGet(mId), new WaitDialogCallback<ShopView>(this) {
            @Override
            public void onSuccess(ShopView response) {
                if ("200".equals(response.getStatusCode())) {
                    getImageLoader().displayImage(I.ImgUrl + response.getShopView().getLogo(), iv_logo);
                    shopView = response.getShopView();
                } else if ("84512".equals(response.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(response.getMsg());
                }
                LogUtil.json(getGson().toJson(response));
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_store_reserve;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_book://预订
                commitBooking();
                break;
        }
    }

    //预订
    private void commitBooking() {
        LogUtil.json(getGson().toJson(checkList));
        LogUtil.debug("选择的nameid：" + checkedIndex + ",日期：" + mDate);

        // Checks run in the order court, date, slots, and only the first missing one is reported.
        if (checkedIndex == -1) {
            toast("Select a court name");
        } else if (mDate == null) {
            toast("Select a date");
        } else if (ArrayUtil.isEmpty(checkList)) {
            toast("Select a times");
        } else {
            // Sends the date, the JSON of checkList, the court id and the venue id.
            executeService(venuesService.shopBooksAdd(mDate, getGson().toJson(checkList), mCateId, mId), new WaitDialogCallback<Status>(this) {
                @Override
                public void onSuccess(Status status) {
                    if ("200".equals(status.getStatusCode())) {
                        // RESULT_OK tells the caller the booking succeeded before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                        toast("Reservation success");
                    } else if ("84512".equals(status.getStatusCode())) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        ActivityUtils.finishAllActivities(true);
                    } else {
                        toast(status.getMsg());
                    }
                }
            });
        }
    }
}
