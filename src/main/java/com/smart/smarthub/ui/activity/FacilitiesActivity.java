/*
 * Shows facilities as two tabs, categories and the user's bookings, in a ViewPager linked to a
 * TabLayout. The pager adapter hands out the two fragments built in initView, while the tab count
 * and titles come from the title array, so both must keep the same order and length. A RESULT_OK
 * activity result rebuilds the bookings tab and switches to it.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.fragment.CategoriesFragment;
import com.smart.smarthub.ui.fragment.MyBookingsFragment;

import java.util.ArrayList;

public class FacilitiesActivity extends BaseActivity{

    String[] title = {"Categories", "My Bookings"};
    ArrayList<Fragment> fragments;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        getTopBar().setTitle("Facilities");

        fragments = new ArrayList<Fragment>();
        fragments.add(new CategoriesFragment());
        fragments.add(new MyBookingsFragment());

        // FragmentPagerAdapter reuses fragments it has already added, so getItem reads the list
        // only the first time each position is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return title.length;
            }


            @Override
            public CharSequence getPageTitle(int position) {

                return title[position];
            }
        });

        tab_layout.setupWithViewPager(viewPager);
        // A limit of 2 keeps both pages alive when switching tabs, so neither page is rebuilt.
        viewPager.setOffscreenPageLimit(2);

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_facilities;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK is ignored, whatever the request code.
        if(resultCode == RESULT_OK){
            // A new view of "My Bookings" loads again when it shows, so the new booking is listed.
            getSupportFragmentManager().beginTransaction().detach(fragments.get(1)).attach(fragments.get(1)).commitNow();
            viewPager.setCurrentItem(1);
        }
    }
}
