/*
 * Finds the dialog's title, message, cancel and confirm text views by ID and stores them in its
 * fields, and unbind nulls them again. The one-argument constructor looks them up in the window's
 * decor view, so the dialog's content must already be set, or a missing view or a view of the
 * wrong type throws.
 */
package com.smart.smarthub.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class NoauthAlertDialog_ViewBinding implements Unbinder {
  private NoauthAlertDialog target;

  @UiThread
  public NoauthAlertDialog_ViewBinding(NoauthAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoauthAlertDialog_ViewBinding(NoauthAlertDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoauthAlertDialog target = this.target;
    // A second unbind throws instead of passing quietly, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.cancel = null;
    target.confirm = null;
  }
}
