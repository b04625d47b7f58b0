/*
 * Lists the directory entries of one category, near the device's last known location. The intent
 * supplies the category id and title; initData sends the id, latitude, longitude and page to
 * listDirect and puts the results in a RecyclerView, and a tap opens DirectoryDetailActivity.
 * Pull-to-refresh repeats the same request, while load-more only closes its indicator and fetches
 * nothing.
 */
package com.smart.smarthub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.ListDirectory;
import com.smart.smarthub.ui.adapter.DirectoryAdapter;
import com.smart.smarthub.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DirectoryActivity extends BaseActivity {

    private DirectoryAdapter mAdapter;
    /**
     * The adapter is built over this list, which is changed in place and followed by
     * notifyDataSetChanged, so it must stay the same instance.
     */
    List<ListDirectory.Direct> datas = new ArrayList<>();
    private String type,name;
    /**
     * Never changed in this class, so every request, including a refresh, asks for page 1.
     */
    private int pageOn=1;
    private String mcateId;

    @BindView(R.id.rv_content) RecyclerView rv_content;
    @BindView(R.id.rl_view) SmartRefreshLayout rl_view;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        // type and name both come from the "name" extra; type becomes the bar title and is passed
        // on as "type", while the category id is read from "Id".
        type = intent.getStringExtra("name");
        name = intent.getStringExtra("name");
        mcateId = intent.getStringExtra("Id");
        initBar();
        initRv();
    }

    private void initRv() {
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // The indicator closes after a fixed 2000 ms delay, not when initData's request
                // returns.
                refreshlayout.finishRefresh(2000);
            }
        });
        rl_view.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more requests nothing, so the list never grows past the first page.
                refreshlayout.finishLoadmore(2000);
            }
        });

        rv_content.setItemAnimator(new DefaultItemAnimator());
        LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(getActivity()
                , LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(dividerItemDecoration);

        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new DirectoryAdapter(this,datas);
        rv_content.setAdapter(mAdapter);
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DirectoryActivity.this,DirectoryDetailActivity.class);
                // position indexes datas directly, which matches the adapter's rows because both
                // use the same list.
                intent.putExtra("id",datas.get(position).getId());
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
    }

    private void initBar() {
        getTopBar().setTitle(type);
    }

    private void initData() {
        // When no fix is available the request still goes out, with "0.0" for both coordinates,
        // since String.valueOf(0.0) gives "0.0".
        double[] location = getLocation(this);
        if (location == null) {
            location = new double[] { 0, 0 };
        }

        executeService(directoryService.listDirect(mcateId,String.valueOf(location[0]),String.valueOf(location[1]),pageOn),new WaitDialogCallback<ListDirectory>(DirectoryActivity.this) {
            @Override
            public void onSuccess(ListDirectory listDirectory) {
                if("200".equals(listDirectory.getStatusCode())) {
                    // the same page is reloaded on refresh, so replace the old entries
                    datas.clear();
                    datas.addAll(listDirectory.getShopDirectView());
                    // An empty result still reaches notifyDataSetChanged, so the old rows are
                    // removed as well as the toast being shown.
                    if (datas.size() < 1) {
                        toast("no data");
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    toast(listDirectory.getMsg());
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_directory;
    }


    /**
     * Returns {latitude, longitude} from the last fix of the best enabled provider that meets the
     * criteria, or null when there is no such provider or no cached fix; it never asks for a fresh
     * fix, and getLastKnownLocation throws a SecurityException without location permission.
     */
    private double[] getLocation(Context context) {
        double[] loc = new double[2];
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE); // 获取系统LocationManager服务
        Criteria criteria = new Criteria(); // 创建Criteria对象
        criteria.setCostAllowed(false); // 不允许产生资费
        criteria.setAccuracy(Criteria.ACCURACY_COARSE); // 设置查询精度
        String stringLocationProvider = lm.getBestProvider(criteria, true); // 获取满足Criteria对象设置条件的LocationProvider
        if (stringLocationProvider != null) {
            Location location = lm.getLastKnownLocation(stringLocationProvider);
            if (location != null) {
                double lat = location.getLatitude(); // 获取纬度信息
                double lng = location.getLongitude();
                // Index 0 is latitude and index 1 is longitude, the order in which initData passes
                // them to listDirect.
                loc[0] = lat;
                loc[1] = lng;
                return loc;
            }
        }
        return null;
    }
}
