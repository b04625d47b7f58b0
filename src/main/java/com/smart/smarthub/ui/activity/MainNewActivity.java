/*
 * Variant of the main screen with CommunityFragment in the first slot. The bottom bar switches
 * among four root fragments, created on a fresh start or looked up after restoration. It handles
 * no bus events, messages, push registration or login.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import butterknife.BindView;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseSupportActivity;
import com.smart.smarthub.ui.fragment.CCTVFragmentNo;
import com.smart.smarthub.ui.fragment.CommunityFragment;
import com.smart.smarthub.ui.fragment.DirectoryFragment;
import com.smart.smarthub.ui.fragment.DoorAccessFragment;
import com.smart.smarthub.widget.BottomNavigationViewEx;

import me.yokeyword.fragmentation.SupportFragment;

public class MainNewActivity extends BaseSupportActivity {

    /**
     * onCreate uses this without findViewById, so it must already be bound when super.onCreate
     * returns.
     */
    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;
    Fragment mDirectoryFragment;
    Fragment mCCTVFragment;
    Fragment mDoorAccessFragment;
    /**
     * These four instances are separate from the ones in mFragments. Navigation only shows the
     * fragments held in mFragments.
     */
    CommunityFragment communityFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main_new;
    }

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
     * Slot order must match the menu listener above and the loadMultipleRootFragment call below.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().toggle(false);
        communityFragment = new CommunityFragment();
        mDirectoryFragment = new DirectoryFragment();
        mCCTVFragment = new CCTVFragmentNo();
        mDoorAccessFragment = new DoorAccessFragment();

        navigation.enableAnimation(false);
        navigation.enableShiftingMode(false);
        navigation.enableItemShiftingMode(false);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // If CommunityFragment is found, the set was restored after recreation, so the existing
        // instances are reused rather than added again.
        SupportFragment firstFragment = findFragment(CommunityFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = CommunityFragment.newInstance();
            mFragments[SECOND] = DirectoryFragment.newInstance();
            mFragments[THIRD] = CCTVFragmentNo.newInstance();
            mFragments[FOURTH] = DoorAccessFragment.newInstance();

            // Adds all four to main_container, and the community fragment at FIRST is shown
            // initially.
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
    }
}
