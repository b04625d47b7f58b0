/*
 * Lets the user search for communities near the device and pick one. On start it requests any
 * missing location permission and reads the last known coarse position, but only logs it. A search
 * reads the position again, falling back to 0,0, and sends it with the trimmed search text.
 * Matching communities fill a list that shows their names. Tapping one posts an event carrying
 * that community and closes the screen, so the pick reaches the rest of the app through the event.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.Community;
import com.smart.smarthub.net.entity.CommunityEntitys;
import com.smart.smarthub.otto.event.LocationLbsEvent;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.ArrayUtil;
import com.smart.smarthub.utils.LogUtil;
import com.smart.smarthub.utils.PermissionUtil;

public class LocationLbsActivity extends BaseActivity {
    BaseQuickAdapter<Community, BaseViewHolder> mAdapter;
    @BindView(R.id.et_search_name)
    EditText et_search_name;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @OnClick(R.id.tv_search)
    public void onClick(View v) {
        // Empty text is still sent as is.
        String address = et_search_name.getText().toString().trim();
        double[] mDoubles;

        // With no provider or no known fix, getLocation gives null, so both coordinates fall back
        // to 0.0, latitude first.
        mDoubles = getLocation(this);
        if (mDoubles == null) {
            mDoubles = new double[]{0.0, 0.0};
        }

        // Coordinates are sent as strings built by concatenation, for example 31.2 becomes "31.2".
        executeService(hubService.communityEntitys(address, mDoubles[0] + "", mDoubles[1] + "", 1, 10, ""), new WaitDialogCallback<CommunityEntitys>(this) {
            @Override
            public void onSuccess(CommunityEntitys response) {
                if ("200".equals(response.getStatusCode())) {
                    // An empty result list leaves the previous results on screen rather than
                    // clearing them.
                    if (response.getData().size() != 0) mAdapter.setNewData(response.getData());
                } else if ("84512".equals(response.getStatusCode())) {
                    // Status "84512" starts LoginActivity, then calls finishAllActivities.
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        getTopBar().setTitle("Select Community");
        // Request code 5 ties this request to onRequestPermissionsResult. When both location
        // permissions are already held, the position is read right away, but only to be logged.
        String[] denies = PermissionUtil.getDenyPermissions(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        if (ArrayUtil.isNotEmpty(denies)) {
            PermissionUtil.requestPermissions(getActivity(), denies, 5);
        } else {
            double[] mDoubles = getLocation(this);
            LogUtil.json(getGson().toJson(mDoubles));
        }
    }

    private void initView() {
        rv_content.setItemAnimator(new DefaultItemAnimator());
        LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration
                (LocationLbsActivity.this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(itemDecoration);

        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter starts with no data, and each row shows only the community name.
        mAdapter = new BaseQuickAdapter<Community, BaseViewHolder>(R.layout.item_nearby_lbs_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, Community item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        rv_content.setAdapter(mAdapter);
        // Tapping a row takes the community at that position in the adapter's current data, posts
        // it in a LocationLbsEvent and closes the screen.
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Community item = (Community) adapter.getData().get(position);
                postEvent(new LocationLbsEvent(item));
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_location_lbs;
    }


    /**
     * Returns {latitude, longitude} from the last known fix of the best coarse, no-cost provider,
     * or null when no provider matches or it has no fix. It never waits for a new fix.
     */
    public double[] getLocation(Context context) {
        double[] doubles = new double[2];
        // 获取位置管理服务
        LocationManager locationManager;
        String serviceName = Context.LOCATION_SERVICE;
        locationManager = (LocationManager) context.getSystemService(serviceName);
        // 查找到服务信息
        Criteria criteria = new Criteria();
        criteria.setCostAllowed(false);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);

        // The true argument limits the choice to enabled providers.
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider != null) {
            Location location = locationManager.getLastKnownLocation(provider);

            if (location != null) {
                double latitude = location.getLatitude(); // 获取纬度
                double longitude = location.getLongitude(); // 获取经度

                doubles[0]=latitude;
                doubles[1]=longitude;
                return doubles;
            }
        }

        return null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                double[] mDoubles = getLocation(this);
                LogUtil.json(getGson().toJson(mDoubles));
                break;
        }

    }
}
