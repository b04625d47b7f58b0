/*
 * Assigns WaitDialog's wait field from the view with id wait and clears it on unbind. The
 * one-argument constructor searches the dialog window's decor view. Unbind works once, after which
 * a second call throws IllegalStateException.
 */
package com.smart.smarthub.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.smart.smarthub.R;

public class WaitDialog_ViewBinding implements Unbinder {
  private WaitDialog target;

  @UiThread
  public WaitDialog_ViewBinding(WaitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitDialog_ViewBinding(WaitDialog target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a CircleProgressBar.
    target.wait = Utils.findRequiredViewAsType(source, R.id.wait, "field 'wait'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wait = null;
  }
}
