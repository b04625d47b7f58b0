/*
 * Hosts two fragment pages in a ViewPager tied to a TabLayout. title and fragments are parallel
 * arrays: index i supplies both the tab label and the page, and the page count comes from title,
 * so both arrays must stay the same length. The "position" extra chooses the opening page and
 * defaults to 0.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.fragment.MyGuestsFragment;
import com.smart.smarthub.ui.fragment.MyVisitsFragment;

/**
 * Appointments: My Visits and My Guests tabs; extra "position" picks the tab shown first.
 */
public class AppointmentActivity extends BaseActivity {

    /**
     * Labels indexed in step with fragments; getCount reports this array's length.
     */
    String[] title = {"My Visits", "My Guests"};
    /**
     * Created once per activity instance; getItem hands back these same objects instead of
     * building new ones.
     */
    Fragment[] fragments = {new MyVisitsFragment(), new MyGuestsFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Appointments");
        ViewPager viewPager = bindView(R.id.viewPager);
        TabLayout tab_layout = bindView(R.id.tab_layout);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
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
        // Set after setupWithViewPager so the tab strip follows the selection; 1 opens My Guests,
        // and ViewPager clamps out-of-range values to 0..1.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_tabs;
    }
}
