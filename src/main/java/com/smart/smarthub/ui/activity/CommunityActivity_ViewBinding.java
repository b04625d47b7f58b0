/*
 * Binds CommunityActivity's rv_content and tv_add_new_community and routes a debounced click on
 * the latter to the activity's Onclick, passing the clicked view. Lookups run from the decor view
 * when no root is given. unbind nulls both fields, removes the listener, and throws if it is
 * called again.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  private View tvAddNewCommunityView;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // The layout must already be set on the window, because every lookup starts from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // Required lookup: a missing id or wrong type throws at bind time, quoting the field and
    // method it serves.
    view = Utils.findRequiredView(source, R.id.tv_add_new_community, "field 'tv_add_new_community' and method 'Onclick'");
    target.tv_add_new_community = Utils.castView(view, R.id.tv_add_new_community, "field 'tv_add_new_community'", TextView.class);
    tvAddNewCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActivity target = this.target;
    // A second unbind would find target already null and fail here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.tv_add_new_community = null;

    // Detaching the listener releases its reference to the activity.
    tvAddNewCommunityView.setOnClickListener(null);
    tvAddNewCommunityView = null;
  }
}
