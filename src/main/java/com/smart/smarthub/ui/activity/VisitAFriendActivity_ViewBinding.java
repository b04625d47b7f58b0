/*
 * Binds VisitAFriendActivity's date, time, friend and next-step text views. Clicks on the
 * next-step view and on the ll_time, ll_date and ll_select_a_friend views all go to the single
 * onclick method, which receives the clicked view. The ll_ views are held here only for their
 * listeners, while the activity gets the tv_ views as fields. unbind clears all four fields and
 * all four listeners once, and a second call throws.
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

public class VisitAFriendActivity_ViewBinding implements Unbinder {
  private VisitAFriendActivity target;

  private View tvNextStepView;

  private View llTimeView;

  private View llDateView;

  private View llSelectAFriendView;

  @UiThread
  public VisitAFriendActivity_ViewBinding(VisitAFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitAFriendActivity_ViewBinding(final VisitAFriendActivity target, View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_select_a_friend = Utils.findRequiredViewAsType(source, R.id.tv_select_a_friend, "field 'tv_select_a_friend'", TextView.class);
    // tv_next_step is both a field and a click source, so the one lookup is cast for the field and
    // also stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onclick'");
    target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_time, ll_date and ll_select_a_friend share onclick with the next-step view, so the
    // handler has to tell them apart by p0's id.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onclick'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onclick'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_a_friend, "method 'onclick'");
    llSelectAFriendView = view;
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
    VisitAFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_time = null;
    target.tv_select_a_friend = null;
    target.tv_next_step = null;

    // Every listener set in the constructor is removed here; one left behind would keep target
    // reachable through its anonymous listener.
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llSelectAFriendView.setOnClickListener(null);
    llSelectAFriendView = null;
  }
}
