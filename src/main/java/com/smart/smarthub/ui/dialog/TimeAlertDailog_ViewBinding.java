/*
 * Wires the dialog's cancel and confirm text views and three wheel views into its fields, and
 * routes taps on both buttons to the dialog's onCLick, passing the tapped view. The button views
 * are also kept here so that unbind can detach their listeners, which capture the dialog, after it
 * has nulled the dialog's fields.
 */
package com.smart.smarthub.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.wx.wheelview.widget.WheelView;

public class TimeAlertDailog_ViewBinding implements Unbinder {
  private TimeAlertDailog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public TimeAlertDailog_ViewBinding(TimeAlertDailog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeAlertDailog_ViewBinding(final TimeAlertDailog target, View source) {
    this.target = target;

    View view;
    // One lookup both fills the field and receives the listener; castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCLick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread runs its
    // next posted task, so one tap cannot fire onCLick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onCLick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.wheelview3 = Utils.findRequiredViewAsType(source, R.id.wheelview3, "field 'wheelview3'", WheelView.class);
    target.wheelview1 = Utils.findRequiredViewAsType(source, R.id.wheelview1, "field 'wheelview1'", WheelView.class);
    target.wheelview2 = Utils.findRequiredViewAsType(source, R.id.wheelview2, "field 'wheelview2'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAlertDailog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.confirm = null;
    target.wheelview3 = null;
    target.wheelview1 = null;
    target.wheelview2 = null;

    // Removing the listeners stops the views from holding a reference to the dialog after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
