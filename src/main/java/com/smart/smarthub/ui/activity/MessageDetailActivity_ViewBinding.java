/*
 * Puts the AgentWebView with id awv_view into a MessageDetailActivity's awv_view field, and
 * removes that reference on unbind. A second unbind throws.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.AgentWebView;
import com.smart.smarthub.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Fails fast with an exception naming awv_view if the id is absent or holds a different view
    // class.
    target.awv_view = Utils.findRequiredViewAsType(source, R.id.awv_view, "field 'awv_view'", AgentWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awv_view = null;
  }
}
