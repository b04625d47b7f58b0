/*
 * Binds the two permission switches of PermissionsActivity from a view hierarchy into its fields,
 * and clears them again on unbind. A missing or wrongly typed view makes ButterKnife's
 * findRequiredViewAsType throw during construction.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.smart.smarthub.widget.SwitchButton;

public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  @UiThread
  public PermissionsActivity_ViewBinding(PermissionsActivity target) {
    // With no source view given, the activity window's decor view is the root that both ids are
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionsActivity_ViewBinding(PermissionsActivity target, View source) {
    this.target = target;

    target.sw_allow_contact_list_access = Utils.findRequiredViewAsType(source, R.id.sw_allow_contact_list_access, "field 'sw_allow_contact_list_access'", SwitchButton.class);
    target.sw_allow_location_access = Utils.findRequiredViewAsType(source, R.id.sw_allow_location_access, "field 'sw_allow_location_access'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target is nulled just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_allow_contact_list_access = null;
    target.sw_allow_location_access = null;
  }
}
