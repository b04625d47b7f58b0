/*
 * Binds CommentsActivity's layout views to its fields and wires two debounced clicks: rl_ceng
 * calls onSelectCeng and btn_send calls onSendClick. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. unbind clears the fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.smart.smarthub.widget.CircleImageView;

public class CommentsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; setting it to null in unbind is what marks the binding as cleared.
   */
  private CommentsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View rlCengView;

  private View btnSendView;

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target) {
    // The decor view is the root for every lookup below, so the activity's layout must already be
    // inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field description if the id is missing or the view
    // has another type, so a layout change fails at bind time rather than later.
    target.civ_avatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_ceng, "field 'rl_ceng' and method 'onSelectCeng'");
    target.rl_ceng = Utils.castView(view, R.id.rl_ceng, "field 'rl_ceng'", RelativeLayout.class);
    rlCengView = view;
    // The debouncing listener ignores a further click until the one in progress has been handled,
    // so a quick double tap calls onSelectCeng once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCeng(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onSendClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    // Same debouncing for send, which keeps a double tap from running onSendClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsActivity target = this.target;
    // Guards against a second unbind, since the fields and listener views below are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_avatar = null;
    target.tv_name = null;
    target.tv_comment = null;
    target.rv_content = null;
    target.et_comment = null;
    target.rl_ceng = null;
    target.btn_send = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    rlCengView.setOnClickListener(null);
    rlCengView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
