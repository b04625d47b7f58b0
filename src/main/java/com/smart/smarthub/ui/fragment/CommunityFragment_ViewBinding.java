/*
 * Fills the fragment's view pager, tab layout and content layout from the given root view and
 * clears them in unbind, which throws once the bindings are already gone. The fields stay null
 * until this constructor runs, so the fragment must bind before it touches them.
 */
package com.smart.smarthub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong class throws here rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tab_layout = null;
    target.ll_content = null;
  }
}
