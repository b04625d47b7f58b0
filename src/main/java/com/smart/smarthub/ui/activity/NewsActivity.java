/*
 * Builds a news screen with three tabbed pages and a menu button in the top bar. initView sets the
 * title and installs the right-hand top-bar view. A click on that view opens a dimmed popup menu
 * with badges on two of its items. initView then gives the pager an adapter over three fragments
 * and links the tab strip to it. The popup is built on the first click and kept in mPopWindow, so
 * later clicks only show it again.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.fragment.FeedbackFragment;
import com.smart.smarthub.ui.fragment.GeneralFragment;
import com.smart.smarthub.ui.fragment.PersonalFragment;
import com.smart.smarthub.widget.CustomPopWindow;

import java.util.ArrayList;

import q.rorbin.badgeview.QBadgeView;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    ArrayList<Fragment> fragments;

    String[] title = {"General", "Personal", "Feedback"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        getTopBar().setTitle("News");
        // Inflated with no parent; it joins the screen only when setRightView receives it below.
        final View topbar_default_right = getLayoutInflater().inflate(R.layout.topbar_default_right, null);
        topbar_default_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The first click builds the popup and its badges and stores the popup. Later
                // clicks reuse that instance, so the badges are set up only once.
                if (mPopWindow == null) {

                    View pop = getLayoutInflater().inflate(R.layout.pop_menu_layout, null);

                    TextView tv_menu1 = pop.findViewById(R.id.tv_menu1);
                    TextView tv_menu2 = pop.findViewById(R.id.tv_menu2);
                    TextView tv_menu3 = pop.findViewById(R.id.tv_menu3);

                    // Menu item 1 gets a badge of 5 and menu item 2 its own badge, a dot.
                    QBadgeView qBadgeView = new QBadgeView(NewsActivity.this);

                    qBadgeView.bindTarget(tv_menu1).
                            setBadgeNumber(5);

                    new QBadgeView(NewsActivity.this).bindTarget(tv_menu2).
                            setBadgeNumber(-5);


                    // The background darkens to alpha 0.7 while the menu is shown. The window
                    // opens 20 px below the top-bar view with no horizontal shift. The value
                    // returned by showAsDropDown is what is stored in mPopWindow.
                    mPopWindow = new CustomPopWindow.PopupWindowBuilder(NewsActivity.this)
                            .setView(pop)
                            .setFocusable(true)
                            .enableBackgroundDark(true)
                            .setBgDarkAlpha(0.7f)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    Log.e("TAG", "onDismiss");
                                }
                            })
                            .create()
                            .showAsDropDown(topbar_default_right, 0, 20);
                } else {
                    mPopWindow.showAsDropDown(topbar_default_right, 0, 20);
                }
            }
        });
        getTopBar().setRightView(topbar_default_right);
        // The order matches title: index 0 is General, 1 is Personal, 2 is Feedback. getItem and
        // getPageTitle read the same position, so a tab and its page stay paired.
        fragments = new ArrayList<>();
        fragments.add(new GeneralFragment());
        fragments.add(new PersonalFragment());
        fragments.add(new FeedbackFragment());

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 3. This must stay equal to the sizes of fragments and title, or getItem
                // and getPageTitle index past an end.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        });

        // Tab labels are taken from getPageTitle, so the adapter has to be set before this call.
        tab_layout.setupWithViewPager(viewPager);
        // With three pages, no page is more than two away from the current one. A limit of 3
        // therefore keeps all three fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(3);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_news;
    }

    /**
     * Null until the first click on the top-bar menu view.
     */
    private CustomPopWindow mPopWindow;


}
