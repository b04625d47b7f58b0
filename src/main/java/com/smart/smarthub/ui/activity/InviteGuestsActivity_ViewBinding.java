/*
 * Connects the views of the invite-guests screen to fields of an InviteGuestsActivity and sends
 * taps on the next-step text and on the date and time rows to the activity's one onclick method.
 * The constructor looks up every view by id, fills the fields and attaches the listeners. unbind
 * reverses both steps. It must run after the constructor and only once, because a second call
 * throws.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class InviteGuestsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so null here means the bindings are
   * already gone.
   */
  private InviteGuestsActivity target;

  /**
   * Held only so unbind can detach the click listener from this view without going through the
   * activity.
   */
  private View tvNextStepView;

  private View llDateView;

  private View llTimeView;

  @UiThread
  public InviteGuestsActivity_ViewBinding(InviteGuestsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteGuestsActivity_ViewBinding(final InviteGuestsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_event_name = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tv_event_name'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // One lookup serves both the field and the click handler, and the message names both so the
    // error thrown for a missing id says what depended on it.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onclick'");
    target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    tvNextStepView = view;
    // All three listeners call the same onclick, so the activity must tell them apart by the id of
    // the view passed in.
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
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onclick'");
    llTimeView = view;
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
    InviteGuestsActivity target = this.target;
    // Nulling target before anything else makes a repeat call stop here instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_event_name = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_next_step = null;

    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
