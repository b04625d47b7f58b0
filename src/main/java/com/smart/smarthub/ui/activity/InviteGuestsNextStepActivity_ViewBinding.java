/*
 * Connects InviteGuestsNextStepActivity's three click targets to views under a source view and
 * detaches them in unbind. Both option rows call onclick with the tapped view, so its switch on
 * the view id can tell them apart, and done has its own listener. No fields are assigned, because
 * the activity binds no views to fields. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class InviteGuestsNextStepActivity_ViewBinding implements Unbinder {
  private InviteGuestsNextStepActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view2131755337;

  private View view2131755339;

  private View view2131755340;

  @UiThread
  public InviteGuestsNextStepActivity_ViewBinding(InviteGuestsNextStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteGuestsNextStepActivity_ViewBinding(final InviteGuestsNextStepActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_select_visitors, "method 'onclick'");
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onclick serves both rows.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enter_guest_details_manually, "method 'onclick'");
    view2131755339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // A missing tv_done id makes the lookup fail, and the failure names method 'done'.
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'done'");
    view2131755340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteGuestsNextStepActivity target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops their references to the activity.
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755339.setOnClickListener(null);
    view2131755339 = null;
    view2131755340.setOnClickListener(null);
    view2131755340 = null;
  }
}
