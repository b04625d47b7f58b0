/*
 * Shows a community topic feed: an auto-turning image carousel in the list header and a paged,
 * pull-to-refresh list of topics below it. initData first requests the carousel topics and, on the
 * main thread, fills the banner. It then chains a second request, on the io scheduler, whose
 * topics are tagged as ads or news and replace the adapter data. Pull-to-refresh resets page to 1
 * and reruns initData; load-more raises page and appends the next batch. initData relies on
 * banners and mAdapter, which are created in initView, and the carousel index used by onItemClick
 * relies on bannerData matching pictures.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.BBsTopic;
import com.smart.smarthub.net.entity.BbsTopicsList;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.ui.activity.LinkActivity;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.activity.PersonNoticeActivity;
import com.smart.smarthub.ui.base.LazyBaseFragmentWrap;
import com.smart.smarthub.ui.base.NetworkImageHolderView;
import com.smart.smarthub.utils.ArrayUtil;
import com.smart.smarthub.utils.LogUtil;
import com.smart.smarthub.widget.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GeneralFragment extends LazyBaseFragmentWrap implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Assigned in initView from the inflated header layout; startTurning, stopTurning and the
     * banner callback all dereference it.
     */
    ConvenientBanner banners;
    /**
     * Image paths shown by the carousel, cleared and refilled from every successful banner
     * response so it never holds stale entries.
     */
    List<String> pictures = new ArrayList();
    /**
     * Topics of the last successful banner response, in the same order as pictures, so a carousel
     * position can index straight into it.
     */
    List<BBsTopic> bannerData;
    /**
     * Holds only the most recent page received, overwritten on every load; the adapter keeps the
     * full list.
     */
    List<BBsTopic> contents;
    /**
     * One-based page number shared by both request paths: refresh sets it to 1, and load-more
     * increments it before requesting, so after two load-mores the next request asks for page 3.
     */
    int page = 1;

    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * The isTurning guard keeps repeated calls from onResume and the banner callback from
     * restarting the timer; pages advance every 3000 ms.
     */
    private void startTurning() {
        if (!banners.isTurning()) {
            banners.startTurning(3000);
        }
    }

    private void stopTurning() {
        if (banners.isTurning()) {
            banners.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTurning();
    }

    @Override
    public void onDestroyView() {
        // Turning is halted before super tears the view down, so the carousel timer does not keep
        // running against a detached header.
        stopTurning();
        super.onDestroyView();
    }

    private MultipleItemQuickAdapter mAdapter;

    public GeneralFragment() {
    }

    /**
     * Both strings travel in the arguments Bundle so they survive fragment re-creation and are
     * read back in onCreate.
     */
    public static GeneralFragment newInstance(String param1, String param2) {
        GeneralFragment fragment = new GeneralFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        // The cached login decides the community; without a community id only a toast is shown and
        // neither request is sent.
        LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
        if (loginInfo.getPartyView().getCommunityId() == null) {
            toast("Please do community validation");
        } else {
            Observable<BbsTopicsList> bannerObservable = hubService.bbsTopicsList("100000007000005", page, loginInfo.getPartyView().getCommunityId());
            // observeOn moves the flatMap body to the main thread because it updates the banner
            // views before chaining the content request.
            Observable<BbsTopicsList> contentObservable = bannerObservable.observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<BbsTopicsList, Observable<BbsTopicsList>>() {
                @Override
                public Observable<BbsTopicsList> call(BbsTopicsList o) {
                    // A non-"200" banner response stops turning but still falls through to the
                    // content request, so the list loads even when the carousel fails.
                    if ("200".equals(o.getStatusCode())) {
                        bannerData = o.getData();
                        pictures.clear();
                        for (BBsTopic bean : o.getData()) {
                            pictures.add(bean.getImg());
                        }
                        // Each page uses a NetworkImageHolderView, the indicator is right-aligned
                        // with normal and selected drawables, and clicks come back to onItemClick.
                        banners.setPages(
                                new CBViewHolderCreator<NetworkImageHolderView>() {
                                    @Override
                                    public NetworkImageHolderView createHolder() {
                                        return new NetworkImageHolderView();
                                    }
                                }, pictures)
                                .setPageIndicatorAlign(com.bigkoo.convenientbanner.ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                                .setPageIndicator(new int[]{R.drawable.indicator_normal, R.drawable.indicator_selected})
                                .setOnItemClickListener(GeneralFragment.this);
                        //开始滚动
                        LogUtil.json(getGson().toJson(o));
                        startTurning();
                    } else {
                        stopTurning();
                    }
                    // The content request is subscribed on the io scheduler; its result reaches
                    // the WaitDialogCallback passed to executeService below.
                    return hubService.bbsTopicsList("100000007000014", page, loginInfo.getPartyView().getCommunityId()).subscribeOn(Schedulers.io());
                }
            });
            executeService(contentObservable, new WaitDialogCallback<BbsTopicsList>(GeneralFragment.this) {
                @Override
                public void onSuccess(BbsTopicsList bbsTopicsList) {
                    // On "200" each topic is tagged by its isAd flag: "N" becomes a news row, "Y"
                    // an ad row, and any other value is left untagged; setNewData then replaces
                    // the whole list.
                    if ("200".equals(bbsTopicsList.getStatusCode())) {
                        contents = bbsTopicsList.getData();
                        if (!ArrayUtil.isEmpty(contents)) {
                            for (BBsTopic bbsTopicViewsBean : contents) {
                                if ("N".equals(bbsTopicViewsBean.getIsAd())) {
                                    bbsTopicViewsBean.setItemType(MultipleItemQuickAdapter.TYPE_NEWS);
                                } else {
                                    if ("Y".equals(bbsTopicViewsBean.getIsAd()))
                                        bbsTopicViewsBean.setItemType(MultipleItemQuickAdapter.TYPE_ADS);
                                }
                            }
                        }
                        mAdapter.setNewData(contents);
                        LogUtil.debug(getGson().toJson(contents));
                    } else {
                        // Status "84512" sends the user to LoginActivity and finishes every
                        // activity; other failures leave the list unchanged.
                        if ("84512".equals(bbsTopicsList.getStatusCode())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            ActivityUtils.finishAllActivities(true);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void initView(View view) {
        // Only the refresh half of this listener takes effect, because the setOnLoadmoreListener
        // call below sets the layout's load-more listener again.
        rl_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging at 1 and reruns both requests; the posted
                // finishRefresh(1000) ends the refresh animation after a fixed 1000 ms delay,
                // independent of when the responses arrive.
                page = 1;
                initData();
                rl_view.post(new Runnable() {
                    @Override
                    public void run() {
                        //结束刷新
                        rl_view.finishRefresh(1000);
                    }
                });
            }
        });

        rl_view.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
                if (loginInfo.getPartyView().getCommunityId() == null) {
                    toast("Please do community validation");
                } else {
                    // page is incremented before the request and is not rolled back on a non-"200"
                    // response, so the next load-more asks for the page after it.
                    page++;
                    executeService(hubService.bbsTopicsList("100000007000014", page, loginInfo.getPartyView().getCommunityId()), new WaitDialogCallback<BbsTopicsList>(GeneralFragment.this) {
                        @Override
                        public void onSuccess(BbsTopicsList bbsTopicsList) {
                            if ("200".equals(bbsTopicsList.getStatusCode())) {
                                contents = bbsTopicsList.getData();
                                if (!ArrayUtil.isEmpty(contents)) {
                                    for (BBsTopic bbsTopicViewsBean : contents) {
                                        if ("N".equals(bbsTopicViewsBean.getIsAd())) {
                                            bbsTopicViewsBean.setItemType(MultipleItemQuickAdapter.TYPE_NEWS);
                                        } else {
                                            if ("Y".equals(bbsTopicViewsBean.getIsAd()))
                                                bbsTopicViewsBean.setItemType(MultipleItemQuickAdapter.TYPE_ADS);
                                        }
                                    }
                                }
                                // addData appends rather than replaces, and finishLoadmore runs in
                                // both branches so the footer never stays in its loading state;
                                // failures show the server's message.
                                mAdapter.addData(contents);
                                rl_view.finishLoadmore();
                                LogUtil.debug(getGson().toJson(contents));
                            } else {
                                rl_view.finishLoadmore();
                                toast(bbsTopicsList.getMsg());
                            }
                        }
                    });
                }
            }
        });

        rv_content.setItemAnimator(new DefaultItemAnimator());
        LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(dividerItemDecoration);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MultipleItemQuickAdapter(contents);
        rv_content.setAdapter(mAdapter);
        // The carousel lives in a list header, so it scrolls with the rows; this is the only place
        // banners is assigned.
        View header = getLayoutInflater().inflate(R.layout.header_banner_layout, null);
        banners = (ConvenientBanner) header.findViewById(R.id.banners);
        mAdapter.addHeaderView(header);
        // The adapter is bound before setEmptyView(int) because that form inflates the empty
        // layout against the bound RecyclerView.
        mAdapter.bindToRecyclerView(rv_content);
        mAdapter.setEmptyView(R.layout.pager_empty);

        rv_content.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                BBsTopic o = (BBsTopic) baseQuickAdapter.getData().get(i);
                // Ad rows open LinkActivity with the topic summary as the link; every other row
                // opens PersonNoticeActivity with the topic id.
                if ("Y".equals(o.getIsAd())) {
                    Intent intent = getIntent(LinkActivity.class);
                    intent.putExtra(Common.LINK, o.getSummary());
                    startActivity(intent);
                } else {
                    Intent intent = getIntent(PersonNoticeActivity.class);
                    intent.putExtra("id", o.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_general;
    }


    /**
     * Chooses a row layout from each topic's item type: TYPE_ADS uses the ad layout, and TYPE_NEWS
     * uses the news layout with subject, summary and image.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<BBsTopic, BaseViewHolder> {

        static final int TYPE_ADS = 1;
        static final int TYPE_NEWS = 2;

        public MultipleItemQuickAdapter(List data) {
            super(data);
            addItemType(TYPE_ADS, R.layout.item_ad_layout);
            addItemType(TYPE_NEWS, R.layout.item_general_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, BBsTopic item) {
            // Both branches prefix the topic's img with I.ImgUrl to build the URL loaded into the
            // row's image.
            switch (helper.getItemViewType()) {
                case TYPE_ADS:
                    helper.setText(R.id.tv_name, item.getSubject());
                    ImageView iv_pic = helper.getView(R.id.iv_pic);
                    getImageLoader().displayImage(I.ImgUrl + item.getImg(), iv_pic);
                    break;
                case TYPE_NEWS:
                    ImageView iv_img = helper.getView(R.id.iv_img);
                    getImageLoader().displayImage(I.ImgUrl + item.getImg(), iv_img);
                    helper.setText(R.id.tv_name, item.getSubject())
                            .setText(R.id.tv_content, item.getSummary());
                    break;
            }
        }
    }

    /**
     * Carousel click handler: position indexes bannerData, and the clicked topic's summary is
     * opened as a link in LinkActivity.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = getIntent(LinkActivity.class);
        BBsTopic bbsTopicViewsBean = bannerData.get(position);
        intent.putExtra(Common.LINK, bbsTopicViewsBean.getSummary());
        startActivity(intent);
    }
}
