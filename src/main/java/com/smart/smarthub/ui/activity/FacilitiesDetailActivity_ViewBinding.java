/*
 * Binds FacilitiesDetailActivity's six TextViews: each is looked up by id in the given view tree
 * and assigned to its field, and unbind later sets them all back to null.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class FacilitiesDetailActivity_ViewBinding implements Unbinder {
  private FacilitiesDetailActivity target;

  @UiThread
  public FacilitiesDetailActivity_ViewBinding(FacilitiesDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilitiesDetailActivity_ViewBinding(FacilitiesDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or is not a
    // TextView, and names the field in the error.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_courtname = Utils.findRequiredViewAsType(source, R.id.tv_courtname, "field 'tv_courtname'", TextView.class);
    target.tv_DateTime = Utils.findRequiredViewAsType(source, R.id.tv_DateTime, "field 'tv_DateTime'", TextView.class);
    target.tv_Phone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'tv_Phone'", TextView.class);
    target.tv_mytext = Utils.findRequiredViewAsType(source, R.id.tv_mytext, "field 'tv_mytext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilitiesDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_name = null;
    target.tv_courtname = null;
    target.tv_DateTime = null;
    target.tv_Phone = null;
    target.tv_mytext = null;
  }
}
