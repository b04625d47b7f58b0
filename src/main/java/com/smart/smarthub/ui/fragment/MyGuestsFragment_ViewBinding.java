/*
 * Assigns MyGuestsFragment's refresh layout and RecyclerView from the inflated root view, and
 * unbind sets both fields back to null.
 */
package com.smart.smarthub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.smarthub.R;

public class MyGuestsFragment_ViewBinding implements Unbinder {
  private MyGuestsFragment target;

  @UiThread
  public MyGuestsFragment_ViewBinding(MyGuestsFragment target, View source) {
    this.target = target;

    // Both views must exist in source with these types, or the lookup throws.
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuestsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_view = null;
    target.rv_content = null;
  }
}
