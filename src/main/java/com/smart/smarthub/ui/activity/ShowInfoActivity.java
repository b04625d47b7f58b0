/*
 * Lists titled text entries fetched from the user service and opens a link screen when a known
 * entry is tapped. initView reads the title extra for the top bar and sets up a divided vertical
 * list with an empty adapter. initData then requests the entries and fills the adapter. Tapping a
 * row starts LinkActivity, which gets a link extra only for the terms and privacy titles.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.dinus.com.itemdecoration.LinearDividerItemDecoration;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.TCPrivacyFaq;
import com.smart.smarthub.ui.base.BaseActivity;

import java.util.ArrayList;

public class ShowInfoActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;


    /**
     * Created with null data, which the adapter treats as an empty list until initData's response
     * arrives.
     */
    BaseQuickAdapter<TCPrivacyFaq.PrivacyEntityViewsBean,BaseViewHolder> mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_show_info;
    }

    private ArrayList<String> datas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData's callback writes into mAdapter, which
        // initView creates.
        initView();
        initData();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");
        getTopBar().setTitle(title);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(itemDecoration);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mAdapter = new BaseQuickAdapter<TCPrivacyFaq.PrivacyEntityViewsBean, BaseViewHolder>(R.layout.item_show_info,null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TCPrivacyFaq.PrivacyEntityViewsBean item) {
                baseViewHolder.setText(R.id.tv_title,item.getTitle()).setText(R.id.tv_content,item.getContent());
            }
        };
        rv_content.setAdapter(mAdapter);

        // Clicks come from a touch listener on the RecyclerView rather than from the adapter; the
        // clicked item is read back from the adapter's data by position.
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TCPrivacyFaq.PrivacyEntityViewsBean item = (TCPrivacyFaq.PrivacyEntityViewsBean) baseQuickAdapter.getData().get(position);
                Intent intent = getIntent(LinkActivity.class);

                // The link is chosen by exact title match; any other title starts LinkActivity
                // without the Common.LINK extra.
                if ("Terms&Conditions".equals(item.getTitle())) {
                    intent.putExtra(Common.LINK,"https://www.vendor.example/terms-conditions/");
                }else if ("Privacy Policy".equals(item.getTitle())) {
                    intent.putExtra(Common.LINK,"https://www.vendor.example/privacy-policy/");
                }
                startActivity(intent);
            }
        });

    }

    private void initData() {
        // Requests the "privacy" entries. With code "200", a null or empty list only toasts "no
        // data" and the list stays empty, while a non-empty list replaces the adapter data. Other
        // codes toast the server message.
        executeService(userService.privacyEntitys("privacy"), new WaitDialogCallback<TCPrivacyFaq>(this) {
            @Override
            public void onSuccess(TCPrivacyFaq tcPrivacyFaq) {
                if ("200".equals(tcPrivacyFaq.getStatusCode())){
                    if (tcPrivacyFaq.getPrivacyEntityViews()==null||tcPrivacyFaq.getPrivacyEntityViews().size()<=0){
                        toast("no data");
                    }else{
                        mAdapter.setNewData(tcPrivacyFaq.getPrivacyEntityViews());
                    }
                } else {
                    toast(tcPrivacyFaq.getMsg());
                }
            }
        });
    }
}
