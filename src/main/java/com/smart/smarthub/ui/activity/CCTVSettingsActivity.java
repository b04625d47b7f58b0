/*
 * Lists the user's cameras from cctvService.cctvEntitysList, each row carrying a Switch that is on
 * when the camera's status is "Y". Toggling a switch calls update, which sends cctvPartysUpdate.
 * On "200" the in-memory status is changed and a RefreshCCTVEvent is posted so other screens can
 * reload. Otherwise the message is toasted and the list is rebound, so the switch goes back to the
 * stored status.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.CCTVEntity;
import com.smart.smarthub.net.entity.CCTVEntitys;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.otto.event.RefreshCCTVEvent;
import com.smart.smarthub.ui.base.BaseActivity;

/**
 * All the user's cameras, each with a switch that shows ("Y") or hides ("N") it on the CCTV tab.
 */
public class CCTVSettingsActivity extends BaseActivity {

    /**
     * Kept as a field so update's failure branch can rebind the rows.
     */
    BaseQuickAdapter<CCTVEntity, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("CCTV Settings");
        RecyclerView rv_content = bindView(R.id.rv_content);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<CCTVEntity, BaseViewHolder>(R.layout.item_cctv_setting, null) {
            @Override
            protected void convert(BaseViewHolder helper, final CCTVEntity item) {
                helper.setText(R.id.tv_name, item.getName());
                Switch sw_status = helper.getView(R.id.sw_status);
                // Cleared first: a recycled row must not report the state set here as a change.
                sw_status.setOnCheckedChangeListener(null);
                // Only the exact string "Y" shows as on; null or any other status shows as off.
                sw_status.setChecked("Y".equals(item.getStatus()));
                sw_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // item is captured per bind, so the request targets the camera currently
                        // shown in this row even after recycling.
                        update(item, isChecked ? "Y" : "N");
                    }
                });
            }
        };
        mAdapter.bindToRecyclerView(rv_content);
        // No type: every camera of the user, switched on or off.
        executeService(cctvService.cctvEntitysList(1, null, 9999), new WaitDialogCallback<CCTVEntitys>(this) {
            @Override
            public void onSuccess(CCTVEntitys cctvEntitys) {
                if ("200".equals(cctvEntitys.getStatusCode())) {
                    mAdapter.setNewData(cctvEntitys.getData());
                } else {
                    toast(cctvEntitys.getMsg());
                }
            }
        });
    }

    /**
     * Sends the new status and keeps the local item unchanged until the server confirms it, so the
     * list's data only ever holds confirmed values.
     */
    private void update(final CCTVEntity item, final String status) {
        executeService(cctvService.cctvPartysUpdate(item.getId(), status), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status response) {
                if ("200".equals(response.getStatusCode())) {
                    // Writing the status back makes later rebinds of a recycled row show the
                    // confirmed value.
                    item.setStatus(status);
                    postEvent(new RefreshCCTVEvent());
                } else {
                    toast(response.getMsg());
                    // Rebinding runs convert again with the unchanged status. Because the listener
                    // is cleared before setChecked, reverting the switch does not trigger another
                    // update.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_list;
    }
}
