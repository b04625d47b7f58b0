/*
 * Assigns MyBookingsFragment's refresh layout and its upcoming and past containers from the
 * inflated root view, and unbind clears those fields again.
 */
package com.smart.smarthub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.smarthub.R;

public class MyBookingsFragment_ViewBinding implements Unbinder {
  private MyBookingsFragment target;

  @UiThread
  public MyBookingsFragment_ViewBinding(MyBookingsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain all three.
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
    target.ll_upcoming = Utils.findRequiredViewAsType(source, R.id.ll_upcoming, "field 'll_upcoming'", LinearLayout.class);
    target.ll_past = Utils.findRequiredViewAsType(source, R.id.ll_past, "field 'll_past'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookingsFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_view = null;
    target.ll_upcoming = null;
    target.ll_past = null;
  }
}
