/*
 * Binds FacilitiesActivity's viewPager and tab_layout from the given root, or from the decor view
 * when none is given. There are no listeners, so unbind only nulls the two fields, and it throws
 * if called a second time.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class FacilitiesActivity_ViewBinding implements Unbinder {
  private FacilitiesActivity target;

  @UiThread
  public FacilitiesActivity_ViewBinding(FacilitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilitiesActivity_ViewBinding(FacilitiesActivity target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a ViewPager throws at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilitiesActivity target = this.target;
    // target is the only state, so its null value tells that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tab_layout = null;
  }
}
