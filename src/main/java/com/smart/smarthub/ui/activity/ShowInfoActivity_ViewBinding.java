/*
 * Binds ShowInfoActivity's rv_content field to the RecyclerView found under a source view, fails
 * if that view is missing or not a RecyclerView, and clears the field on unbind.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class ShowInfoActivity_ViewBinding implements Unbinder {
  private ShowInfoActivity target;

  @UiThread
  public ShowInfoActivity_ViewBinding(ShowInfoActivity target) {
    // Uses the window's decor view as source, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowInfoActivity_ViewBinding(ShowInfoActivity target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowInfoActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
