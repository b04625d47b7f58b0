/*
 * Shows the Directory tab: a carousel of server-supplied banner images above a two-column grid of
 * directory categories, where tapping a category opens its detail screen and tapping a banner
 * opens its link. On first display, onLazyInitView configures the shared top bar, then initView
 * builds the grid, adapter and pull-to-refresh, and only then does initData request the banners
 * and categories. localImages and mBanners are filled together in the same order, so carousel page
 * i and mBanners.get(i) describe the same banner. Auto-turning of the carousel is started and
 * stopped alongside onResume/onPause and support visibility changes.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dinuscxj.itemdecoration.GridOffsetsItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.DirectoryCategoriesList;
import com.smart.smarthub.net.entity.ListBanner;
import com.smart.smarthub.ui.activity.DirectoryActivity;
import com.smart.smarthub.ui.activity.LinkActivity;
import com.smart.smarthub.ui.base.BaseFragment;
import com.smart.smarthub.ui.base.BaseSupportActivity;
import com.smart.smarthub.ui.base.NetworkImageHolderView;

import java.util.ArrayList;

/**
 * 类功能说明： Directory fragment
 */
public class DirectoryFragment extends BaseFragment implements com.bigkoo.convenientbanner.listener.OnItemClickListener, View.OnClickListener {

    /**
     * Bundle keys that onCreate reads into mParam1 and mParam2 when arguments are present.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    private String mParam1;
    private String mParam2;
    @BindView(R.id.banners)
    ConvenientBanner banners;
    @BindView(R.id.iv_no_banner)
    ImageView iv_no_banner;
    /**
     * Image urls handed to the carousel, one page per entry, in the same order as mBanners.
     */
    private ArrayList<String> localImages = new ArrayList<>();
    /**
     * Full banner records kept so that a click on carousel page i can read the url of the same
     * banner.
     */
    private ArrayList<ListBanner.Banner> mBanners = new ArrayList<>();
    /**
     * Grid adapter, created in initView with no rows; each successful categories response replaces
     * its whole data list through setNewData.
     */
    BaseQuickAdapter<DirectoryCategoriesList.CateViews, BaseViewHolder> mAdapter;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ((BaseSupportActivity) getActivity()).getTopBar().toggle(true);
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayLeft(false);
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayRight(false);
        ((BaseSupportActivity) getActivity()).getTopBar().setTitle("Directory");
        initView();
        initData();
    }

    /**
     * Creates the fragment without an argument Bundle.
     */
    public static DirectoryFragment newInstance() {
        DirectoryFragment fragment = new DirectoryFragment();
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

    private void initView() {
        banners.setOnItemClickListener(this);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        GridOffsetsItemDecoration gridOffsetsItemDecoration = new GridOffsetsItemDecoration(
                GridOffsetsItemDecoration.GRID_OFFSETS_VERTICAL);
        // Gives 10 dp of spacing between cells, both vertically and horizontally.
        gridOffsetsItemDecoration.setVerticalItemOffsets(SizeUtils.dp2px(10));
        gridOffsetsItemDecoration.setHorizontalItemOffsets(SizeUtils.dp2px(10));
        rv_content.addItemDecoration(gridOffsetsItemDecoration);
        // Two columns, scrolling vertically, not reversed.
        rv_content.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        // Starts with a null data list, so the grid stays empty until a categories response
        // arrives.
        mAdapter = new BaseQuickAdapter<DirectoryCategoriesList.CateViews, BaseViewHolder>(R.layout.item_directory_category_layout, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, DirectoryCategoriesList.CateViews o) {
                baseViewHolder.setText(R.id.tv_name, o.getName());
                ImageView iv_pic = baseViewHolder.getView(R.id.iv_category);
                // The category picture url is I.ImgUrl followed by the item's image path, with
                // linktime_icon as the placeholder; the logo below is built the same way from
                // getUrl, with ic_pic as its placeholder.
                getImageLoader().displayImage(I.ImgUrl + o.getImageUrl(), iv_pic, R.drawable.linktime_icon);
                ImageView iv_logo = baseViewHolder.getView(R.id.iv_logo);
                getImageLoader().displayImage(I.ImgUrl + o.getUrl(), iv_logo, R.drawable.ic_pic);
            }
        };
        rv_content.setAdapter(mAdapter);
        rv_content.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's current data, and the tapped category's id and
                // name are passed to DirectoryActivity under the keys "Id" and "name", with
                // request code 0.
                DirectoryCategoriesList.CateViews o = (DirectoryCategoriesList.CateViews) baseQuickAdapter.getData().get(i);
                Intent intent = getIntent(DirectoryActivity.class);
                intent.putExtra("Id", o.getId());
                intent.putExtra("name", o.getName());
                startActivityForResult(intent, 0);
            }
        });

        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Repeats the same listsCates("1", "Directory") request that
                // getDirectoryCategories makes, but also has to end the refresh animation.
                executeService(directoryService.listsCates("1", "Directory"), new WaitDialogCallback<DirectoryCategoriesList>(DirectoryFragment.this) {
                    @Override
                    public void onSuccess(DirectoryCategoriesList o) {
                        if ("200".equals(o.getStatusCode())) {
                            mAdapter.setNewData(o.getCateViews());
                        } else {
                            toast(o.getMsg());
                        }
                        // finishRefresh is called on success, on a non-200 status and on failure,
                        // so the pull-down spinner always stops; its argument is a delay of 1000
                        // ms.
                        refreshlayout.finishRefresh(1000);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // super.onFailure keeps the callback's default failure handling before the
                        // spinner is stopped.
                        super.onFailure(code, errorMsg);
                        refreshlayout.finishRefresh(1000);
                    }
                });
            }
        });
        // Only pull-down refresh is enabled; load-more is switched off, so the grid is never
        // paged.
        rl_view.setEnableLoadmore(false);

    }

    private void initData() {
        // Requests the banners for the "indexBanner" key; the categories request made just after
        // it does not wait for this response.
        executeService(directoryService.bannersList("indexBanner"), new WaitDialogCallback<ListBanner>(this) {
            @Override
            public void onSuccess(ListBanner o) {
                if ("200".equals(o.getStatusCode())) {
                    // A null banner list leaves the carousel and both lists as they were, while an
                    // empty list goes on to show the placeholder image.
                    if (o.getBannerViews() != null) {
                        // Both lists are cleared and refilled from the same response to keep them
                        // aligned; for example, banners b0, b1 and b2 give localImages [b0 url, b1
                        // url, b2 url] and mBanners [b0, b1, b2].
                        localImages.clear();
                        mBanners.clear();
                        mBanners.addAll(o.getBannerViews());
                        for (ListBanner.Banner b: o.getBannerViews()) {
                            localImages.add(b.getImageUrl());
                        }
                        // With no images, the static iv_no_banner image is shown in place of the
                        // carousel; otherwise the carousel is shown and the placeholder is hidden.
                        if (localImages.isEmpty()) {
                            iv_no_banner.setVisibility(View.VISIBLE);
                            banners.setVisibility(View.GONE);
                        } else {
                            iv_no_banner.setVisibility(View.GONE);
                            banners.setVisibility(View.VISIBLE);
                        }
                        // The pages are rebuilt on every load, with one NetworkImageHolderView per
                        // url, a right-aligned indicator that uses the normal and selected dot
                        // drawables, and this fragment registered again as the click listener.
                        banners.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, localImages).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setPageIndicator(new int[]{R.drawable.page_ctrl_normal, R.drawable.page_ctrl_selected})
                                .setOnItemClickListener(DirectoryFragment.this);
                    }
                } else {
                    // On a non-200 status, the server's message is shown and the carousel is left
                    // unchanged.
                    toast(o.getMsg());
                }
            }
        });
        getDirectoryCategories();
    }

    private void getDirectoryCategories() {
        // Loads the first grid content; a pull-down refresh issues the same request again later.
        executeService(directoryService.listsCates("1", "Directory"), new WaitDialogCallback<DirectoryCategoriesList>(this) {
            @Override
            public void onSuccess(DirectoryCategoriesList o) {
                if ("200".equals(o.getStatusCode())) {
                    mAdapter.setNewData(o.getCateViews());
                } else {
                    toast(o.getMsg());
                }
            }
        });
    }

    // 开始自动翻页
    @Override
    public void onResume() {
        // The carousel advances every 2000 ms while the fragment is resumed.
        super.onResume();
        //开始自动翻页
        banners.startTurning(2000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        // Pairs with the startTurning calls in onResume and onSupportVisible, so the carousel does
        // not run while off screen.
        super.onPause();
        //停止翻页
        banners.stopTurning();
    }

    @Override
    public void onCreateView(View view, @Nullable Bundle savedInstanceState) {


    }

    @Override
    public void onSupportVisible() {
        // The top bar belongs to the host activity, so the Directory title and hidden side buttons
        // are applied again each time this fragment becomes visible, just as in onLazyInitView.
        super.onSupportVisible();
        banners.startTurning(2000);//开始自动翻页
        ((BaseSupportActivity) getActivity()).getTopBar().toggle(true);
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayLeft(false);
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayRight(false);
        ((BaseSupportActivity) getActivity()).getTopBar().setTitle("Directory");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Mirrors onSupportVisible: the carousel stops turning whenever this fragment is no longer
        // the visible one.
        banners.stopTurning();//停止翻页
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_directory;
    }

    @Override
    public void onItemClick(int i) {
        // Ignores clicks until at least one banner has loaded; i is the carousel page index, which
        // matches mBanners because both lists are filled together.
        if (mBanners != null && mBanners.size() >0 ) {
            Intent intent = getIntent(LinkActivity.class);
            // The banner's url is passed to LinkActivity under the Common.LINK key.
            intent.putExtra(Common.LINK, mBanners.get(i).getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {

    }

}
