/*
 * Hosts four root fragments (home, directory, CCTV, door access), switched by the bottom bar or by
 * bus events. When started with a "message" extra it forwards the intent to the chat screen. On
 * create it restores or builds the fragments and re-registers the push alias from the cached
 * account. On first run with a cached account it logs in again and offers owner verification when
 * the reply has no community id. One second later it requests any permissions still denied.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hyphenate.chat.EMMessage;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.jpush.JPushUtil;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.otto.event.CCTVEvent;
import com.smart.smarthub.otto.event.DirectoryEvent;
import com.smart.smarthub.otto.event.DoorAccessEvent;
import com.smart.smarthub.otto.event.HomeEvent;
import com.smart.smarthub.otto.event.UpdateFriendConversationEvent;
import com.smart.smarthub.ui.App;
import com.smart.smarthub.ui.base.BaseSupportActivity;
import com.smart.smarthub.ui.dialog.BlurNoauthSampleDialog;
import com.smart.smarthub.ui.dialog.NoauthAlertDialog;
import com.smart.smarthub.ui.fragment.CCTVFragmentNo;
import com.smart.smarthub.ui.fragment.DirectoryFragment;
import com.smart.smarthub.ui.fragment.DoorAccessFragment;
import com.smart.smarthub.ui.fragment.HomeFragment;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.ArrayUtil;
import com.smart.smarthub.utils.PermissionUtil;
import com.smart.smarthub.utils.ToastUtil;
import com.smart.smarthub.widget.BottomNavigationViewEx;
import com.squareup.otto.Subscribe;

import java.util.LinkedHashSet;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseSupportActivity {

    /**
     * onCreate also assigns this with findViewById before configuring the bar.
     */
    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;
    Fragment mHomeFragment;
    Fragment mDirectoryFragment;
    Fragment mCCTVFragment;
    Fragment mDoorAccessFragment;

    /**
     * Each bus handler shows the matching fragment and moves the bar's selection to the same
     * index, so the bar and visible fragment agree. They rely on onCreate having filled
     * mFragments.
     */
    @Subscribe
    public void onHome(HomeEvent data) {
        showHideFragment(mFragments[FIRST]);
        navigation.setCurrentItem(0);

    }

    @Subscribe
    public void onCCTV(CCTVEvent data) {
        showHideFragment(mFragments[THIRD]);
        navigation.setCurrentItem(2);
    }

    @Subscribe
    public void onDirectory(DirectoryEvent data) {
        showHideFragment(mFragments[SECOND]);
        navigation.setCurrentItem(1);
    }

    @Subscribe
    public void onDoorAccess(DoorAccessEvent data) {
        showHideFragment(mFragments[FOURTH]);
        navigation.setCurrentItem(3);
    }

    /**
     * Maps menu ids to mFragments slots. Returning true marks the item selected, while an unknown
     * id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showHideFragment(mFragments[FIRST]);
                    return true;
                case R.id.navigation_directory:
                    showHideFragment(mFragments[SECOND]);
                    return true;
                case R.id.navigation_cctv:
                    showHideFragment(mFragments[THIRD]);
                    return true;
                case R.id.navigation_door_access:
                    showHideFragment(mFragments[FOURTH]);
                    return true;
            }
            return false;
        }

    };


    /**
     * Indexed by FIRST to FOURTH. This order must match the loadMultipleRootFragment call and the
     * bar positions set in the event handlers.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the same intent was already handled, and later
        // deliveries arrive through onNewIntent.
        if (savedInstanceState == null) initMessage(getIntent());
        getTopBar().toggle(false);

        navigation = (BottomNavigationViewEx) findViewById(R.id.navigation);
        navigation.enableAnimation(false);
        navigation.enableShiftingMode(false);
        navigation.enableItemShiftingMode(false);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // If HomeFragment is found, the fragment manager restored the set, so the existing
        // instances are looked up instead of adding duplicates.
        SupportFragment firstFragment = findFragment(HomeFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = HomeFragment.newInstance();
            mFragments[SECOND] = DirectoryFragment.newInstance();
            mFragments[THIRD] = CCTVFragmentNo.newInstance();
            mFragments[FOURTH] = DoorAccessFragment.newInstance();

            // Adds all four to main_container, and FIRST is the one shown initially.
            loadMultipleRootFragment(R.id.main_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(DirectoryFragment.class);
            mFragments[THIRD] = findFragment(CCTVFragmentNo.class);
            mFragments[FOURTH] = findFragment(DoorAccessFragment.class);
        }


        // Used only by the first-run re-login below.
        UserService service = createService(UserService.class);
        Account account = (Account) ACache.get(this).getAsObject("loginInfoACCOUNT");
        // Re-registers the push alias on every creation, with a tag set holding just the account
        // name.
        if(account!=null){
            Set<String> tagSet = new LinkedHashSet<String>();
            tagSet.add(account.getUserName());
            JPushUtil.setAliasAndTags(App.getInstance(),account.getUserName(),tagSet);
        }

        // The flag is written before the request is sent, so the re-login runs once even if that
        // request fails.
        String firstRun = ACache.get(MainActivity.this).getAsString(Common.FIRST_RUN1);
        if (TextUtils.isEmpty(firstRun)) {
            ACache.get(MainActivity.this).put(Common.FIRST_RUN1, "true");
            if (account != null) {
                executeService(
                        service.login(account.getUserName(), account.getPsw()),
                        new WaitDialogCallback<LoginInfo>(MainActivity.this) {
                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                if ("200".equals(loginInfo.getStatusCode())) {
                                    ACache.get(MainActivity.this.getActivity()).put("loginInfo", loginInfo);
                                    // A reply with no community id triggers a dialog. Its negative
                                    // button opens VerificationActivity, and the confirm button
                                    // has no listener set here.
                                    if (TextUtils.isEmpty(loginInfo.getPartyView().getCommunityId())) {
                                        final BlurNoauthSampleDialog blurNoauthSampleDialog = BlurNoauthSampleDialog.newInstance(new BlurNoauthSampleDialog.Builder()
                                                .setContent("You may be verified as owner using the verification code given by your community management.")
                                                .setTitle("Registration Successful!")
                                                .setCancelText("Verify as owner")
                                                .setConfirmText("Continue as guest")
                                        );
                                        blurNoauthSampleDialog.setOnNegativeClickListener(new BlurNoauthSampleDialog.OnNegativeClickListener() {
                                            @Override
                                            public void onClick(NoauthAlertDialog alertDialog) {
                                                MainActivity.this.startActivity(VerificationActivity.class);
                                            }
                                        });

                                        blurNoauthSampleDialog.show(MainActivity.this.getSupportFragmentManager(), "Registration");
                                    }
                                } else if ("84512".equals(loginInfo.getStatusCode())) {
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    ActivityUtils.finishAllActivities(true);
                                } else {
                                    // Other statuses just show the server message. The cached
                                    // account stays in place.
                                    MainActivity.this.toast(loginInfo.getMsg());
                                }
                            }
                        });
            }
        }

        // Waits one second, then requests only the permissions still denied, with request code 4.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                String[] denyPermissions = PermissionUtil.getDenyPermissions(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
                if (ArrayUtil.isNotEmpty(denyPermissions)) {
                    PermissionUtil.requestPermissions(getActivity(), denyPermissions, 4);
                }
            }
        }, 1000L);

    }

    /**
     * Set by the first back press and cleared two seconds later.
     */
    private boolean exit;

    @Override
    public void onBackPressedSupport() {
        // The first press only arms the flag and shows a hint. A second press within 2000 ms
        // reaches super and leaves; after that window it starts over.
        if (!exit) {
            exit = true;
            ToastUtil.toast("Click again and exit.");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 2000L);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }


    /**
     * Puts a numbered badge on the bar item at position, offset 12 by 1 in dp. The drag listener
     * does nothing.
     */
    private Badge addBadgeAt(int position, int number) {
        // add badge
        return new QBadgeView(this)
                .setBadgeNumber(number)
                .setGravityOffset(12, 1, true)
                .bindTarget(navigation.getBottomNavigationItemView(position))
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initMessage(intent);
    }

    /**
     * 根据接受到的消息判断
     */
    private void initMessage(Intent intent) {
        // With no "message" extra, the intent is ignored.
        EMMessage message = intent.getParcelableExtra("message");
        if (message != null) {
            EMMessage.ChatType chatType = message.getChatType();
            String nickName = message.getStringAttribute("nickName", "");
            // Reuses the incoming intent, retargeted to IntercomActivity, so its other extras are
            // forwarded as well.
            intent.putExtra("toChat", true);
            intent.setClass(this, IntercomActivity.class);
            intent.putExtra("userId", message.getFrom());
            intent.putExtra("name", nickName);
            intent.putExtra("phone", message.getFrom());

            Friend friend = new Friend();
            friend.setPhone(message.getFrom());
            friend.setNickName(nickName);
            // Saves or updates the Friend whose phone matches the sender, keeping one row per
            // sender. The event then tells listeners to refresh.
            friend.saveOrUpdate("phone=?", friend.getPhone());

            postEvent(new UpdateFriendConversationEvent());
            // chatType extra: 1 for single chat, 2 for group chat, 3 for any other type.
            if (chatType == EMMessage.ChatType.Chat) {
                intent.putExtra("chatType", 1);
            } else if (chatType == EMMessage.ChatType.GroupChat) {
                intent.putExtra("chatType", 2);
            } else {
                intent.putExtra("chatType", 3);
            }
            startActivity(intent);

        }
    }


}
