/*
 * Hosts the app's four main tabs (home, directory, CCTV, door access) as sibling fragments inside
 * one container and switches between them with a bottom navigation bar. Tabs change either from a
 * tap on the bar or from bus events posted elsewhere; both paths index the same mFragments array
 * and keep the bar's selected item in step with the fragment on screen. On creation it also
 * re-logs in with a cached account the first time this flag is unset, asks for any denied runtime
 * permissions after a short delay, and requires a second back press to leave.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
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
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.otto.event.CCTVEvent;
import com.smart.smarthub.otto.event.DirectoryEvent;
import com.smart.smarthub.otto.event.DoorAccessEvent;
import com.smart.smarthub.otto.event.HomeEvent;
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

import me.yokeyword.fragmentation.SupportFragment;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainSupportActivity extends BaseSupportActivity {
    /**
     * Positions into mFragments; they must follow the order the fragments are passed to
     * loadMultipleRootFragment and match the bottom bar item positions given to setCurrentItem in
     * the event handlers.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;


    Fragment mHomeFragment;
    Fragment mDirectoryFragment;
    Fragment mCCTVFragment;
    Fragment mDoorAccessFragment;

    /**
     * Filled once in onCreate, either with new fragments or with the ones already attached, so all
     * tab switches go through these four instances.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;

    /**
     * Maps each bar item id to its fragment and shows that fragment while hiding the others.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            boolean handle = true;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showHideFragment(mFragments[FIRST]);
                    break;
                case R.id.navigation_directory:
                    showHideFragment(mFragments[SECOND]);
                    break;
                case R.id.navigation_cctv:
                    showHideFragment(mFragments[THIRD]);
                    break;
                case R.id.navigation_door_access:
                    showHideFragment(mFragments[FOURTH]);
                    break;
                default:
                    // Returning false for an unknown id tells BottomNavigationView not to mark
                    // that item as selected.
                    handle = false;
                    break;
            }
            return handle;
        }

    };

    /**
     * Each bus handler shows the matching tab and also moves the bar's selection, because
     * showHideFragment alone does not update the highlighted item.
     */
    @Subscribe
    public void onHome(HomeEvent result) {
        showHideFragment(mFragments[FIRST]);
        navigation.setCurrentItem(0);
    }

    @Subscribe
    public void onCCTV(CCTVEvent result) {
        showHideFragment(mFragments[THIRD]);
        navigation.setCurrentItem(2);
    }

    @Subscribe
    public void onDirectory(DirectoryEvent result) {
        showHideFragment(mFragments[SECOND]);
        navigation.setCurrentItem(1);
    }

    @Subscribe
    public void onDoorAccess(DoorAccessEvent result) {
        showHideFragment(mFragments[FOURTH]);
        navigation.setCurrentItem(3);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopBar().toggle(false);

        navigation = findViewById(R.id.navigation);
        navigation.enableAnimation(false);
        navigation.enableShiftingMode(false);
        navigation.enableItemShiftingMode(false);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // A HomeFragment already in the fragment manager means the fragments were restored with
        // the activity; reusing them by class avoids loading a second set on top of the first.
        SupportFragment firstFragment = findFragment(HomeFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = HomeFragment.newInstance();
            mFragments[SECOND] = DirectoryFragment.newInstance();
            mFragments[THIRD] = CCTVFragmentNo.newInstance();
            mFragments[FOURTH] = DoorAccessFragment.newInstance();

            // All four roots are added to main_container in one call and FIRST (home) is the one
            // left visible.
            loadMultipleRootFragment(R.id.main_container, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOURTH]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(DirectoryFragment.class);
            mFragments[THIRD] = findFragment(CCTVFragmentNo.class);
            mFragments[FOURTH] = findFragment(DoorAccessFragment.class);
        }


        UserService userService = createService(UserService.class);

        // The account is read from the ACache store under a fixed key and may be null when nothing
        // was saved there.
        final Account account = (Account) ACache.get(this).getAsObject("loginInfoACCOUNT");
        String firstRun = ACache.get(this).getAsString(Common.FIRST_RUN1);
        // On the first run, log in again with the cached account
        if (TextUtils.isEmpty(firstRun)) {
            // The flag is stored before the login request is sent, so this block runs at most once
            // even when the login later fails or no account is cached.
            ACache.get(this).put(Common.FIRST_RUN1, "true");
            if (account != null) {
                executeService(userService.login(account.getUserName(), account.getPsw()), new WaitDialogCallback<LoginInfo>(this) {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        // Status "200" is the success branch: the fresh LoginInfo replaces the
                        // cached one before its community id is checked.
                        if ("200".equals(loginInfo.getStatusCode())) {
                            ACache.get(getActivity()).put("loginInfo", loginInfo);
                            // An empty community id brings up a dialog whose cancel button opens
                            // VerificationActivity; only that button gets a listener here.
                            if (TextUtils.isEmpty(loginInfo.getPartyView().getCommunityId())) {

                                BlurNoauthSampleDialog alertDialog = BlurNoauthSampleDialog.newInstance(
                                        new BlurNoauthSampleDialog.Builder()
                                                .setContent("You may be verified as owner using the verification code given by your community management.")
                                                .setTitle("Registration Successful!")
                                                .setCancelText("Verify as owner")
                                                .setConfirmText("Continue as guest"));
                                alertDialog.setOnNegativeClickListener(new BlurNoauthSampleDialog.OnNegativeClickListener() {
                                    @Override
                                    public void onClick(NoauthAlertDialog dialog) {
                                        startActivity(VerificationActivity.class);
                                    }
                                });
                                alertDialog.show(getSupportFragmentManager(), "Registration");
                            }
                        } else if ("84512".equals(loginInfo.getStatusCode())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            ActivityUtils.finishAllActivities(true);
                        } else {
                            // Any other status shows the server's message and leaves the UI as it
                            // is.
                            toast(loginInfo.getMsg());
                        }
                    }
                });

            }
        }


        // Runs one second after onCreate; only the permissions PermissionUtil reports as denied
        // are requested, under request code 4, and nothing is requested when the list is empty.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                String[] denyPermissions = PermissionUtil.getDenyPermissions(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (ArrayUtil.isNotEmpty(denyPermissions)) {
                    PermissionUtil.requestPermissions(getActivity(), denyPermissions, 4);
                }
            }
        }, 1000);
    }

    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
     * while it is still true falls through to the normal back handling.
     */
    private boolean exit;

    @Override
    public void onBackPressedSupport() {
        if (!exit) {
            exit = true;
            ToastUtil.toast("Click again and exit.");

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 2000);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Builds a QBadgeView with the given count, offset from the bar item's view at position, and
     * bound to it; the drag-state listener is empty, so dragging the badge triggers no extra
     * action.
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

}
