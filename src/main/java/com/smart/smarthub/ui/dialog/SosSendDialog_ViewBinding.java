/*
 * Stores the dialog's send and title text views in its fields, looking them up by ID in the
 * window's decor view or in a given root. unbind nulls them again.
 */
package com.smart.smarthub.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class SosSendDialog_ViewBinding implements Unbinder {
  private SosSendDialog target;

  @UiThread
  public SosSendDialog_ViewBinding(SosSendDialog target) {
    // The dialog needs its content set before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosSendDialog_ViewBinding(SosSendDialog target, View source) {
    this.target = target;

    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SosSendDialog target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send = null;
    target.tv_title = null;
  }
}
