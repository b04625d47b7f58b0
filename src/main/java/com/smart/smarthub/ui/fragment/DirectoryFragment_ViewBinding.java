/*
 * Butter Knife view binding for DirectoryFragment: the constructor finds the carousel, placeholder
 * image, refresh layout and grid in the inflated layout by id and assigns them to the fragment's
 * fields, and unbind sets those fields back to null.
 */
package com.smart.smarthub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.smarthub.R;

public class DirectoryFragment_ViewBinding implements Unbinder {
  private DirectoryFragment target;

  @UiThread
  public DirectoryFragment_ViewBinding(DirectoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and the
    // field name in its message identifies which one.
    target.banners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'banners'", ConvenientBanner.class);
    target.iv_no_banner = Utils.findRequiredViewAsType(source, R.id.iv_no_banner, "field 'iv_no_banner'", ImageView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryFragment target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banners = null;
    target.iv_no_banner = null;
    target.rl_view = null;
    target.rv_content = null;
  }
}
