/*
 * Binds WallActivity's list, SmartRefreshLayout, comment input, send button and input container,
 * and routes send button clicks to onSendClick. Only the send button carries a listener, so it
 * alone has a view field here. unbind clears the five activity fields and that listener, and
 * throws if called again.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.smarthub.R;

public class WallActivity_ViewBinding implements Unbinder {
  private WallActivity target;

  private View btnSendView;

  @UiThread
  public WallActivity_ViewBinding(WallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallActivity_ViewBinding(final WallActivity target, View source) {
    this.target = target;

    View view;
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // rl_view is looked up with SmartRefreshLayout as the required type, so a layout that puts
    // another kind of view under this id fails at bind time.
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onSendClick'");
    // The single lookup serves both the btn_send field and the listener, so the same Button is
    // referenced twice until unbind.
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick(p0);
      }
    });
    target.rl_input = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rl_input'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.rl_view = null;
    target.et_comment = null;
    target.btn_send = null;
    target.rl_input = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
