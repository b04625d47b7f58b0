/*
 * Binds FriendRequestActivity's message and alias EditTexts: both are looked up in the given view
 * tree and assigned to their fields, and unbind sets them back to null.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class FriendRequestActivity_ViewBinding implements Unbinder {
  private FriendRequestActivity target;

  @UiThread
  public FriendRequestActivity_ViewBinding(FriendRequestActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRequestActivity_ViewBinding(FriendRequestActivity target, View source) {
    this.target = target;

    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
    target.et_alias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'et_alias'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRequestActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_msg = null;
    target.et_alias = null;
  }
}
