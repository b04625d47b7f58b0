/*
 * Hosts the Contacts and History fragments in a ViewPager tied to a TabLayout, built from the
 * parallel title and fragments arrays. When "toChat" is true it also opens ChatImuiActivity on top
 * of the tabs at once, forwarding "userId", "name" and "phone" from its own intent.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseSupportActivity;
import com.smart.smarthub.ui.fragment.ContactsFragment;
import com.smart.smarthub.ui.fragment.HistoryFragment;

/**
 * Intercom: Contacts and History tabs. With extra "toChat" (a message opened from MainActivity) it
 * goes straight on to the chat with "userId".
 */
public class IntercomActivity extends BaseSupportActivity {

    /**
     * getCount reads this length, so it must match fragments.
     */
    String[] title = {"Contacts", "History"};
    Fragment[] fragments = {new ContactsFragment(), new HistoryFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Intercom");
        // Both fragments read "mShareContent" from their arguments; nothing is shared from here.
        for (Fragment fragment : fragments) {
            // Arguments have to be set before the pager adds the fragments, which is why this loop
            // runs ahead of setAdapter.
            fragment.setArguments(new Bundle());
        }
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
        // The tabs stay under the chat instead of being finished, so Back from the chat lands on
        // them.
        if (getIntent().getBooleanExtra("toChat", false)) {
            // Built from a fresh intent for the chat screen; the extras are copied across one by
            // one.
            Intent intent = getIntent(ChatImuiActivity.class);
            intent.putExtra("userId", getIntent().getStringExtra("userId"));
            intent.putExtra("name", getIntent().getStringExtra("name"));
            intent.putExtra("phone", getIntent().getStringExtra("phone"));
            startActivity(intent);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_tabs;
    }
}
