/*
 * Binds ForgotPswActivity's tv_prefix and routes a debounced tap on it to the activity's onclick
 * with the clicked view. The one-argument constructor searches the decor view. unbind nulls the
 * field, detaches the listener, and throws if it runs twice.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class ForgotPswActivity_ViewBinding implements Unbinder {
  private ForgotPswActivity target;

  private View tvPrefixView;

  @UiThread
  public ForgotPswActivity_ViewBinding(ForgotPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPswActivity_ViewBinding(final ForgotPswActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain view, then cast, so the same object becomes both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_prefix, "field 'tv_prefix' and method 'onclick'");
    target.tv_prefix = Utils.castView(view, R.id.tv_prefix, "field 'tv_prefix'", TextView.class);
    tvPrefixView = view;
    // Debouncing drops a second tap that arrives while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPswActivity target = this.target;
    // A repeated unbind fails here before touching the already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_prefix = null;

    // Removing the listener drops the listener's reference back to the activity.
    tvPrefixView.setOnClickListener(null);
    tvPrefixView = null;
  }
}
