/*
 * Lists the user's community authentications, marks the current one and lets the user switch to
 * another or add a new one, with at most three allowed. initData runs on every onResume, so the
 * list refreshes after returning from AddNewCommunityActivity. Checking a row's box sends an
 * update for that community and, only on "200", chains a request for fresh login info. On success
 * it reloads the list, stores the new login info in ACache while keeping the old sid, and posts
 * UpdateCommunityEvent.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dinus.com.itemdecoration.LinearDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.ListCommunity;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.otto.event.UpdateCommunityEvent;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.ToastUtil;

import rx.Observable;
import rx.functions.Func1;

public class CommunityActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.tv_add_new_community)
    TextView tv_add_new_community;

    BaseQuickAdapter<ListCommunity.Community, BaseViewHolder> mAdapter;

    @OnClick(R.id.tv_add_new_community)
    public void Onclick(View v) {
        // The limit of three is checked against the rows currently shown, so it depends on the
        // last initData result.
        if (mAdapter != null && mAdapter.getData().size() >= 3) {
            ToastUtil.toast("can only apply for a maximum of 3 community owners");
            return;
        }
        startActivity(AddNewCommunityActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate keeps the list current after returning from the
        // add screen or any other screen.
        initData();
    }

    private void initData() {
        executeService(userService.communityUserAuthenticationsList(), new WaitDialogCallback<ListCommunity>(CommunityActivity.this) {
            @Override
            public void onSuccess(ListCommunity listCommunity) {
                if ("200".equals(listCommunity.getStatusCode())) {
                    // At three or more entries the add button switches to the "_un" background
                    // drawable, and below three it uses the normal one. The tap check in Onclick
                    // enforces the limit separately.
                    if (listCommunity.getCommunityUserAuthenticationViews().size() >= 3) {
                        tv_add_new_community.setBackgroundResource(R.drawable.selector_register_bg_un);

                    } else {
                        tv_add_new_community.setBackgroundResource(R.drawable.selector_register_bg);

                    }
                    mAdapter.setNewData(listCommunity.getCommunityUserAuthenticationViews());
                } else {
                    toast(listCommunity.getMsg());
                }
            }
        });

    }

    private void initView() {
        getTopBar().setTitle("Community");

        LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayout.VERTICAL);
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));

        rv_content.addItemDecoration(dividerItemDecoration);

        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<ListCommunity.Community, BaseViewHolder>(R.layout.item_community_setting_layout, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ListCommunity.Community community) {
                baseViewHolder.setText(R.id.tv_name, community.getRealyName());
                baseViewHolder.setText(R.id.tv_unit_no, community.getUnitNo());
                baseViewHolder.setText(R.id.tv_verification_code, community.getVerificationCode());
                AppCompatCheckBox cb = baseViewHolder.getView(R.id.cb_loginas);
                // An isCurrent value of "Y" marks the community currently in use.
                String status = community.getIsCurrent();
                // The listener captures this row's community. It is set again on every bind, so a
                // recycled view always acts on the community it is currently showing.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // flatMap fetches login info only after the update returns "200". Any
                        // other status emits null, which the callback below ignores, so nothing is
                        // reloaded or cached.
                        Observable<LoginInfo> loginInfoObservable = userService.communityUserAuthenticationsUpdate(community.getId()).flatMap(new Func1<Status, Observable<LoginInfo>>() {
                            @Override
                            public Observable<LoginInfo> call(Status status) {

                                if ("200".equals(status.getStatusCode())) {
                                    return userService.getpartys();

                                } else {
                                    return Observable.just(null);
                                }
                            }
                        });

                        executeService(loginInfoObservable, new WaitDialogCallback<LoginInfo>(CommunityActivity.this) {
                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                if (loginInfo != null) {
                                    initData();
                                    // The sid is copied from the cached login info before the new
                                    // object overwrites the "loginInfo" cache entry.
                                    LoginInfo oldloginInfo = (LoginInfo) ACache.get(getActivity()).getAsObject("loginInfo");
                                    loginInfo.setSid(oldloginInfo.getSid());

                                    ACache.get(getActivity()).put("loginInfo", loginInfo);
                                    // Tells subscribers that the current community changed so they
                                    // can refresh.
                                    postEvent(new UpdateCommunityEvent());
                                }

                            }
                        });

                    }
                });
                // The current row is shown checked and made unclickable, so it cannot be selected
                // again. Other rows are shown unchecked.
                if ("Y".equals(status)) {
                    cb.setChecked(true);
                    cb.setClickable(false);
                } else {
                    cb.setChecked(false);
                }
            }
        };
        rv_content.setAdapter(mAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_community;
    }
}
