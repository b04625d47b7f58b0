/*
 * Hosts three tabbed child pages and a notice popup hung off the hosting activity's top bar.
 * onCreateView runs initView, then initData. initView configures the activity's shared TopBar,
 * installs a right-side button and requests the notice state; only a successful response builds
 * the popup through initQQPop. initData builds the pager adapter and links it to the tab strip.
 * Each popup row reports its click through noticStatClick, hides its badge, and then either opens
 * a detail screen or switches the pager to the feedback tab.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.BbsTopicStateView;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.activity.MessageDetailActivity;
import com.smart.smarthub.ui.activity.PersonNoticeActivity;
import com.smart.smarthub.ui.base.BaseFragment;
import com.smart.smarthub.ui.base.BaseSupportActivity;
import com.smart.smarthub.ui.popwin.EasyPopup;
import com.smart.smarthub.ui.popwin.HorizontalGravity;
import com.smart.smarthub.ui.popwin.VerticalGravity;
import com.smart.smarthub.widget.CustomPopWindow;
import com.smart.smarthub.widget.TopBar;

import java.util.ArrayList;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Null until the notice-state request succeeds; both top-bar click handlers check it, so
     * tapping the button before then does nothing.
     */
    private EasyPopup mQQPop;
    /**
     * Tab labels indexed by pager position; the order must match the fragments list built in
     * initData.
     */
    String[] title = new String[]{"General", "Personal", "Feedback"};
    ArrayList<Fragment> fragments;
    private View topbar_default_right;
    private CustomPopWindow mPopWindow;

    public static CommunityFragment newInstance() {
        CommunityFragment fragment = new CommunityFragment();
        return fragment;
    }

    protected void initData() {
        // The adapter's getItem hands out these exact instances rather than creating pages on
        // demand.
        fragments = new ArrayList<Fragment>();
        fragments.add(new GeneralFragment());
        fragments.add(new PersonalFragment());
        fragments.add(new FeedbackFragment());
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 3 to match the three entries in fragments and title; adding a page
                // means changing all three places.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }

        });
        // setupWithViewPager creates one tab per page and takes each tab's label from
        // getPageTitle.
        tab_layout.setupWithViewPager(viewPager);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs never
        // destroys and recreates one.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onCreateView(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        // The TopBar belongs to the activity, so the host must be a BaseSupportActivity or this
        // cast throws ClassCastException.
        TopBar topBar = ((BaseSupportActivity) getActivity()).getTopBar();
        topBar.toggle(true);
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayLeft(true);
        topBar.setTitle("News");
        topBar.setDisplayRight(true);
        // Inflated with a null parent, so the XML root's layout params are not applied;
        // setRightView decides the placement.
        topbar_default_right = getLayoutInflater().inflate(R.layout.topbar_default_right, null);
        topbar_default_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("点击社区news");

                // The popup only exists once the notice state has been loaded
                if (mQQPop != null) {
                    // Opens below the button, left-aligned and shifted 30dp horizontally.
                    mQQPop
                            .showAtAnchorView(topbar_default_right, VerticalGravity.BELOW, HorizontalGravity.LEFT, SizeUtils.dp2px(30f), 0);
                }

            }
        });
        ((BaseSupportActivity) getActivity()).getTopBar().setRightView(topbar_default_right);

        // The popup is built only when the status code is the string "200"; any other code leaves
        // mQQPop null, so the menu never opens.
        executeService(hubService.noticStat(), new WaitDialogCallback<BbsTopicStateView>(this) {

            @Override
            public void onSuccess(BbsTopicStateView bbsTopicStateView) {
                if ("200".equals(bbsTopicStateView.getStatusCode())) {
                    BbsTopicStateView.BbsTopicStateViewBean data = bbsTopicStateView.getData(); // 得到数据
                    initQQPop(data);
                }
            }
        });
    }

    /**
     * 修改状态
     */
    public void noticStatClick(int type) {
        // The response body is ignored; the reply row sends type 2 and the personal-notice row
        // sends type 1.
        executeService(hubService.noticStatClick(type), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {

            }
        });
    }

    private void initQQPop(BbsTopicStateView.BbsTopicStateViewBean data) {
        // Rebuilt on each successful load; the rows' listeners capture this load's data, so their
        // badges and ids stay fixed until the next load.
        mQQPop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_right_pop)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true).createPopup();
        View contentView = mQQPop.getPopupWindow().getContentView();

        TextView tv_my_reply = contentView.findViewById(R.id.tv_1);
        TextView tv_personal_notice = contentView.findViewById(R.id.tv_2);
        TextView tv_feedback =  contentView.findViewById(R.id.tv_3);
        // tv_2 carries the personal notice count and tv_1 the reply count.
        Badge personalNoticeBadge = new QBadgeView(getActivity()).bindTarget(tv_personal_notice).setBadgeNumber(data.getPersonaNoticeNumber());
        Badge myReplyBadge = new QBadgeView(getActivity()).bindTarget(tv_my_reply).setBadgeNumber(data.getMyReplyNumber());
        // Both badges sit at the top-end corner of their text rows.
        personalNoticeBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        myReplyBadge.setBadgeGravity(Gravity.END | Gravity.TOP);

        tv_my_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("点击第一");
                // Reports the click and hides the badge before navigating.
                noticStatClick(2);
                myReplyBadge.hide(true);

                String myReplyNumberId = data.getMyReplyNumberId();
                // Navigation happens only when the server supplied an id, but the popup is
                // dismissed either way.
                if (myReplyNumberId!=null) {
                    Intent intent = getIntent(PersonNoticeActivity.class);
                    intent.putExtra("id", data.getMyReplyNumberId());
                    startActivity(intent);
                }
                mQQPop.dismiss();

            }
        });
        tv_personal_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("点击第二");
                noticStatClick(1);
                personalNoticeBadge.hide(true);
                String personaNoticeNumberId = data.getPersonaNoticeNumberId();
                if (personaNoticeNumberId!=null){
                // Unlike the reply row, this builds its Intent directly with getContext().
                Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                intent.putExtra("id", data.getPersonaNoticeNumberId());
                startActivity(intent);}
                mQQPop.dismiss();

            }
        });
        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is the FeedbackFragment page; this row makes no noticStatClick call and
                // leaves no badge to hide.
                viewPager.setCurrentItem(2);
                mQQPop.dismiss();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, this re-applies initView's top-bar title, left and right
        // settings and inflates a fresh right button. It skips toggle(true) and the notice
        // request, so the popup from the earlier load is reused.
        if (!hidden) {
            TopBar topBar = ((BaseSupportActivity) getActivity()).getTopBar();
            topBar.setTitle("News");
            topBar.setDisplayRight(true);
            ((BaseSupportActivity) getActivity()).getTopBar().setDisplayLeft(true);

            topbar_default_right = getLayoutInflater().inflate(R.layout.topbar_default_right, null);
            topbar_default_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e("点击社区news");

                    if (mQQPop != null) {
                        mQQPop.showAtAnchorView(topbar_default_right, VerticalGravity.BELOW, HorizontalGravity.LEFT, SizeUtils.dp2px(30f), 0);
                    }

                }
            });
            ((BaseSupportActivity) getActivity()).getTopBar().setRightView(topbar_default_right);
        }
    }
}
