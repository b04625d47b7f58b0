/*
 * Binds LocationLbsActivity's search field, location label and result list from a view tree, and
 * sends taps on the search button to the activity's onClick through a debouncing listener. The
 * constructor must run before the activity reads those fields. unbind clears them and detaches the
 * listener, and a second unbind throws.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class LocationLbsActivity_ViewBinding implements Unbinder {
  private LocationLbsActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View tvSearchView;

  @UiThread
  public LocationLbsActivity_ViewBinding(LocationLbsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationLbsActivity_ViewBinding(final LocationLbsActivity target, View source) {
    this.target = target;

    View view;
    target.et_search_name = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'et_search_name'", EditText.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // findRequiredView throws if the id is missing, and the description string names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationLbsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above rather than touch
    // cleared fields.
    this.target = null;

    target.et_search_name = null;
    target.tv_location = null;
    target.rv_content = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
