/*
 * Shows a refreshable list of entrance cards fetched with the "N" argument and lets the user
 * unlock one, sending that card back with "Y" after a confirmation dialog. onCreate runs initView,
 * which builds the list, listeners and adapter, and then initData, which issues the first request.
 * A successful unlock reloads the whole list through initData. Every server reply is branched the
 * same way: "200" updates the screen, "84512" starts LoginActivity and calls
 * ActivityUtils.finishAllActivities(true), and any other code toasts the server's message.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.dinus.com.itemdecoration.LinearDividerItemDecoration;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.EntranceCard;
import com.smart.smarthub.net.entity.EntranceCards;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.BlurSampleDialog;
import com.smart.smarthub.utils.DateTimeUtil;
import com.smart.smarthub.utils.LogUtil;

import java.util.ArrayList;

public class UnlockCardActivity extends BaseActivity {

    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Created in initView with null data. The initial load, pull-to-refresh and the reload after
     * an unlock all replace its list through setNewData. The child-click handler reads a card from
     * its data by adapter position.
     */
    BaseQuickAdapter<EntranceCard, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first because it creates mAdapter, which the initData callback writes to.
        initView();
        initData();
    }

    private void initData() {
        // On "200" with a null or empty list, the adapter is reset to a new empty ArrayList so
        // cards from an earlier load disappear. Pull-to-refresh below only toasts in that case and
        // leaves the old rows on screen.
        executeService(hubService.entranceCardsList("N"), new WaitDialogCallback<EntranceCards>(this) {
            @Override
            public void onSuccess(EntranceCards entranceCards) {
                if ("200".equals(entranceCards.getStatusCode())) {
                    if (entranceCards.getData() != null && entranceCards.getData().size() > 0) {
                        mAdapter.setNewData(entranceCards.getData());
                    } else {
                        mAdapter.setNewData(new ArrayList<EntranceCard>());
                        toast("no data.");
                    }
                } else if ("84512".equals(entranceCards.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(entranceCards.getMsg());
                }
                // Runs after the branch for every status code, including the "84512" path, and
                // logs the whole response as JSON.
                LogUtil.json(getGson().toJson(entranceCards));
            }
        });
    }

    private void initView() {
        getTopBar().setTitle("Unlock a Card");
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Repeats the request from initData, but on an empty result it only toasts and
                // keeps whatever cards the adapter already shows.
                executeService(hubService.entranceCardsList("N"), new WaitDialogCallback<EntranceCards>(UnlockCardActivity.this) {
                    @Override
                    public void onSuccess(EntranceCards entranceCards) {
                        if ("200".equals(entranceCards.getStatusCode())) {
                            if (entranceCards.getData() != null && entranceCards.getData().size() > 0) {
                                mAdapter.setNewData(entranceCards.getData());
                            } else {
                                toast("no data.");
                            }
                            // On "84512" or any other non-"200" reply this line is not reached, so
                            // the onComplete override below is the only call there that stops the
                            // refresh spinner.
                            refreshlayout.finishRefresh();
                        } else if ("84512".equals(entranceCards.getStatusCode())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            ActivityUtils.finishAllActivities(true);
                        } else {
                            toast(entranceCards.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshlayout.finishRefresh();
                    }
                });
            }
        });
        rl_view.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // No request is made here: the footer only closes after a 2000 ms delay, so no
                // rows are ever appended.
                refreshlayout.finishLoadmore(2000);
            }
        });
        rv_content.setItemAnimator(new DefaultItemAnimator());
        // 添加分割线
        LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(dividerItemDecoration);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter starts with null data and is attached to rv_content only at the end of
        // initView, after both touch listeners are registered.
        mAdapter = new BaseQuickAdapter<EntranceCard, BaseViewHolder>(R.layout.item_unlock_card_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, EntranceCard item) {
                String cardNo = item.getCardNo();
                // Insert a space after the first three characters
                if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 3)
                    cardNo = cardNo.substring(0, 3) + " " + cardNo.substring(3);
                // If startTime is missing or not numeric, parseLong throws, the empty catch
                // swallows it, and the row shows "Lock on " with an empty time. formatTime runs
                // after the date is already appended, so a failure inside it still leaves the date
                // text.
                String date = "Lock on ";
                String time = "";
                try {
                    date += formatDate(Long.parseLong(item.getStartTime()));
                    time = formatTime(Long.parseLong(item.getStartTime()));
                } catch (Exception e) {

                }
                // Registering iv_more as a child click target is what lets the
                // OnItemChildClickListener below receive taps on it.
                helper.addOnClickListener(R.id.iv_more)
                        .setText(R.id.tv_name, cardNo)
                        .setText(R.id.tv_time, time)
                        .setText(R.id.tv_date, date);
            }
        };
        rv_content.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_more:
                        // The position comes from the adapter, so it indexes mAdapter.getData()
                        // directly. card is final so the positive-button listener can capture it.
                        final EntranceCard card = mAdapter.getData().get(position);
                        BlurSampleDialog blurSampleDialog = BlurSampleDialog.newInstance(new BlurSampleDialog.Builder()
                                .setCancelText("Cancel")
                                .setConfirmText("Unlock")
                                .setContent("Are you sure you want to unlock your card " + card.getCardNo() + "?")
                                .setTitle("Unlock a Card")
                        );
                        blurSampleDialog.setOnPositiveClickListener(new BlurSampleDialog.OnPositiveClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                // Only the confirm button sends the unlock; Cancel has no listener
                                // here.
                                entranceCardUpdate(card);
                            }
                        });
                        blurSampleDialog.show(getSupportFragmentManager(), "unlock");
                        break;
                }
            }
        });
        // Taps on a row outside iv_more are received but do nothing.
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        rv_content.setAdapter(mAdapter);
    }

    private void entranceCardUpdate(EntranceCard card) {
        // Sends the card's id with its existing start and end times unchanged, plus "Y". On "200"
        // the full list is fetched again through initData rather than the row being edited
        // locally.
        executeService(hubService.entranceCardUpdate(card.getId(), card.getStartTime(), card.getEndTime(), "Y"), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                if ("200".equals(status.getStatusCode())) {
                    toast("success");
                    initData();
                } else if ("84512".equals(status.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(status.getMsg());
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_unlock_card;
    }

    /**
     * Turns milliseconds into "day Month year". DateTimeUtil gives "yyyy-MM-dd", and the month
     * number selects a name from the zero-based array. For example, "2017-03-05" splits to
     * ["2017","03","05"], so i = 3, months[2] = "March", and the result is "05 March 2017",
     * keeping the leading zero. If the split or the index fails, the raw "yyyy-MM-dd" string is
     * returned.
     */
    private String formatDate(long timeMills) {
        String date = DateTimeUtil.format(timeMills, "yyyy-MM-dd");
        String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        try {
            String[] s = date.split("-");
            int i = Integer.parseInt(s[1]);
            date = s[2] + " " + months[i - 1] + " " + s[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Builds a 12-hour time with a dot separator: "hh" gives the hour and "HH" picks the suffix.
     * For example, 14:07 gives "02" + "." + "07", and because 14 >= 12 the result is "02.07 pm";
     * 00:30 gives "12.30 am". A NumberFormatException from parseInt is not caught here and is
     * caught instead by the catch in convert.
     */
    private String formatTime(long timeMills) {
        String hourOfDay = DateTimeUtil.format(timeMills, "HH");
        String min = DateTimeUtil.format(timeMills, "mm");
        String time = DateTimeUtil.format(timeMills, "hh") + "." + min;
        if (Integer.parseInt(hourOfDay) >= 12) {
            time += " pm";
        } else {
            time += " am";
        }
        return time;
    }
}
