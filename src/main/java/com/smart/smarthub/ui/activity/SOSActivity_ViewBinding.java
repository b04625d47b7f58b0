/*
 * Connects SOSActivity's views to its fields and click handlers. The constructor finds each
 * required view under the source view, assigns btn_snap and toggleButton, and gives the views
 * listeners that forward taps to onButtonClick, onHeaderClick or onSosClick. Each clicked view is
 * kept in a field so unbind can remove its listener. unbind clears the target's fields and can run
 * only once per binding.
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
import com.smart.smarthub.widget.SwitchButton;

public class SOSActivity_ViewBinding implements Unbinder {
  private SOSActivity target;

  private View view2131755440;

  private View view2131755435;

  private View view2131755255;

  private View view2131755436;

  private View view2131755441;

  @UiThread
  public SOSActivity_ViewBinding(SOSActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SOSActivity_ViewBinding(final SOSActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.btn_snap, "field 'btn_snap' and method 'onButtonClick'");
    target.btn_snap = Utils.castView(view, R.id.btn_snap, "field 'btn_snap'", TextView.class);
    // Kept only so unbind can later remove this view's listener.
    view2131755440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onHeaderClick'");
    view2131755435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onHeaderClick'");
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onSosClick'");
    view2131755436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSosClick(p0);
      }
    });
    // btn_snap and btn_test_sos share onButtonClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_test_sos, "method 'onButtonClick'");
    view2131755441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SOSActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.btn_snap = null;
    target.toggleButton = null;

    view2131755440.setOnClickListener(null);
    view2131755440 = null;
    view2131755435.setOnClickListener(null);
    view2131755435 = null;
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755436.setOnClickListener(null);
    view2131755436 = null;
    view2131755441.setOnClickListener(null);
    view2131755441 = null;
  }
}
