/*
 * Lists shops in a two-column grid of name and logo, loaded from venuesService.shopsList() when
 * the fragment initialises and again on each pull to refresh. Both loads replace the adapter's
 * whole data set. Tapping a shop opens StoreReserveActivity with that shop's id and name. initView
 * creates the adapter, so it must run before a load result arrives.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.itemdecoration.GridOffsetsItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.ShopList;
import com.smart.smarthub.ui.activity.StoreReserveActivity;
import com.smart.smarthub.ui.base.LazyBaseFragmentWrap;
import com.smart.smarthub.utils.LogUtil;

//商品分类
public class CategoriesFragment extends LazyBaseFragmentWrap {

    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Adapter built in initView with no data; each response's shop list replaces its contents.
     */
    BaseQuickAdapter<ShopList.ShopViewsBean, BaseViewHolder> mAdapter;

    @Override
    protected void initData() {
        // There is no onFailure override here, so a failed initial load goes only to
        // WaitDialogCallback's default handling.
        executeService(venuesService.shopsList(), new WaitDialogCallback<ShopList>(this) {
            @Override
            public void onSuccess(ShopList shopList) {
                LogUtil.json(getGson().toJson(shopList));
                mAdapter.setNewData(shopList.getShopViews());
            }
        });
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void initView(View view) {
        // Pull to refresh repeats the shop request. Load-more is turned off, so the whole list
        // comes from this one request.
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                executeService(venuesService.shopsList(), new WaitDialogCallback<ShopList>(CategoriesFragment.this) {
                    @Override
                    public void onSuccess(ShopList shopList) {
                        LogUtil.json(getGson().toJson(shopList));
                        mAdapter.setNewData(shopList.getShopViews());
                        // Ends the pull-to-refresh animation after a 1000 ms delay, as a failure
                        // below does too.
                        refreshlayout.finishRefresh(1000);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // The default failure handling runs first, then the refresh animation is
                        // ended so the layout does not stay in the refreshing state.
                        super.onFailure(code, errorMsg);
                        refreshlayout.finishRefresh(1000);
                    }
                });
            }
        });
        rl_view.setEnableLoadmore(false);

        rv_content.setItemAnimator(new DefaultItemAnimator());
        // Sets 10dp gaps both across and down the two-column grid.
        final GridOffsetsItemDecoration gridOffsetsItemDecoration = new GridOffsetsItemDecoration(GridOffsetsItemDecoration.GRID_OFFSETS_VERTICAL);
        gridOffsetsItemDecoration.setVerticalItemOffsets(SizeUtils.dp2px(10));
        gridOffsetsItemDecoration.setHorizontalItemOffsets(SizeUtils.dp2px(10));
        rv_content.addItemDecoration(gridOffsetsItemDecoration);
        rv_content.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));

        // Each cell shows the store name and loads the logo from the logo path appended to
        // I.ImgUrl. R.drawable.linktime_icon is passed to the image loader along with it.
        mAdapter = new BaseQuickAdapter<ShopList.ShopViewsBean, BaseViewHolder>(R.layout.item_category_layout, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ShopList.ShopViewsBean o) {
                LogUtil.debug("当前的数据o：" + o);
                baseViewHolder.setText(R.id.tv_name, o.getStoreName());
                final ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);
                getImageLoader().displayImage(I.ImgUrl + o.getLogo(), iv_pic, R.drawable.linktime_icon);
            }
        };
        rv_content.setAdapter(mAdapter);
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped position indexes the adapter's current data, so the extras belong to
                // the shop shown in that cell.
                final ShopList.ShopViewsBean item = (ShopList.ShopViewsBean) baseQuickAdapter.getData().get(i);
                final Intent intent = getIntent(StoreReserveActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getStoreName());
                // Started for a result with request code 0.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_categories;
    }
}
