/*
 * Lists the user's invited guests in a RecyclerView, fetched with accessService.inviteEntityItems
 * from initData, on every onResume and on pull-to-refresh. Each response replaces the adapter's
 * data, and no status code is checked. The adapter shows the guest's name, visit time, status
 * label with a coloured background, and profile image. Tapping a row opens InviteDetailActivity
 * for that invite.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.InviteEntityItems;
import com.smart.smarthub.ui.activity.InviteDetailActivity;
import com.smart.smarthub.ui.base.LazyBaseFragmentWrap;
import com.smart.smarthub.utils.LogUtil;

import java.util.Locale;

import org.joda.time.DateTime;

public class MyGuestsFragment extends LazyBaseFragmentWrap {

    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Created in initView and filled by every fetch callback, so initView must have run before any
     * response arrives.
     */
    BaseQuickAdapter<InviteEntityItems.InviteEntityItemView, BaseViewHolder> mAdapter;

    @Override
    protected void initData() {
        // setNewData replaces the adapter's whole list rather than appending to it.
        executeService(accessService.inviteEntityItems(), new WaitDialogCallback<InviteEntityItems>(this) {
            @Override
            public void onSuccess(InviteEntityItems inviteEntityItems) {
                mAdapter.setNewData(inviteEntityItems.getInviteEntityItemViews());
            }
        });
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment resumes, so coming back from another screen, such as
        // the invite detail, shows current data.
        initData();
    }

    @Override
    public void initView(View view) {
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                executeService(accessService.inviteEntityItems(), new WaitDialogCallback<InviteEntityItems>(MyGuestsFragment.this) {
                    @Override
                    public void onSuccess(InviteEntityItems inviteEntityItems) {
                        mAdapter.setNewData(inviteEntityItems.getInviteEntityItemViews());
                        // The spinner closes on an answer and on a failed request.
                        refreshlayout.finishRefresh(1000);

                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        refreshlayout.finishRefresh(1000);
                    }
                });
            }
        });
        // Load-more is off, so pulling up never triggers a request.
        rl_view.setEnableLoadmore(false);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; setNewData in the fetch callbacks fills it.
        mAdapter = new BaseQuickAdapter<InviteEntityItems.InviteEntityItemView, BaseViewHolder>(R.layout.item_my_guests, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, InviteEntityItems.InviteEntityItemView o) {
                LogUtil.debug("当前的数据o：" + o);
                baseViewHolder.setText(R.id.tv_name, o.getFullName());
                // The visit time is epoch milliseconds. hh is the 1-12 hour paired with AM/PM, so
                // 13:05 prints as "01:05 PM". Locale.ENGLISH keeps month names in English.
                baseViewHolder.setText(R.id.tv_date, format(o.getVisitTime(), "MMMM dd yyyy hh:mm a"));

                // Status "ing" gives a yellow "Upcoming" label, "complete" gives a gray "Past"
                // one, and any other value gives a gray label holding the raw status. Type
                // "season_pass" prefixes "Contractor(", and anything else prefixes "Friend(". For
                // example, complete plus season_pass gives "Contractor(Past)".
                if ("ing".equals(o.getStatus())) {
                    baseViewHolder.setText(R.id.tv_status, ("season_pass".equals(o.getType()) ? "Contractor(" : "Friend(") + "Upcoming)");
                    baseViewHolder.setBackgroundColor(R.id.tv_status, getResources().getColor(R.color.assist_yellow));
                } else if ("complete".equals(o.getStatus())) {
                    baseViewHolder.setText(R.id.tv_status, ("season_pass".equals(o.getType()) ? "Contractor(" : "Friend(") + "Past)");
                    baseViewHolder.setBackgroundColor(R.id.tv_status, getResources().getColor(R.color.gray));
                } else {
                    baseViewHolder.setText(R.id.tv_status, ("season_pass".equals(o.getType()) ? "Contractor(" : "Friend(") + o.getStatus() + ")");
                    baseViewHolder.setBackgroundColor(R.id.tv_status, getResources().getColor(R.color.gray));
                }
                // The label text is set again here from getStatusStr, so that string is what
                // shows; the branches above still decide the background colour.
                baseViewHolder.setText(R.id.tv_status, o.getStatusStr());
                ImageView iv_pic = baseViewHolder.getView(R.id.img_logo);
                // The profile URL is I.ImgUrl followed by the profile path.
                getImageLoader().displayImage(I.ImgUrl + o.getProfile(), iv_pic, R.drawable.linktime_icon);
            }
        };
        rv_content.setAdapter(mAdapter);
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getContext(), InviteDetailActivity.class);
                intent.putExtra("id", mAdapter.getItem(i).getId());
                intent.putExtra("flag", "myGuests");
                startActivity(intent);
            }
        });
    }

    /**
     * @param pattern eg.EEE MMM dd yyyy
     */
    private String format(long dateTime, String pattern) {
        // Returns null when building or formatting the DateTime throws. DateTime(long) uses the
        // device's default time zone, so the printed time follows that zone.
        String ret = null;
        try {
            DateTime dt = new DateTime(dateTime);
            ret = dt.toString(pattern, Locale.ENGLISH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_guests;
    }
}
