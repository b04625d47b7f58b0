/*
 * Binds the access-card screen to a MyAccessCardsActivity. It fills the start and end time texts,
 * the switch, the card text and the lock text. Taps on the lock text, the start and end time rows,
 * the card row and the unlock text all go to the activity's single onclick. Private fields keep
 * every clicked view so that unbind can detach their listeners after nulling the activity's
 * fields. Binding must come first, and unbind works once.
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

public class MyAccessCardsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null is the sign that the bindings were released.
   */
  private MyAccessCardsActivity target;

  /**
   * Same view object as target.tv_lock_access_card, kept separately because unbind nulls the
   * activity field before removing listeners.
   */
  private View tvLockAccessCardView;

  private View llStartTimeView;

  private View llEndTimeView;

  private View llCardView;

  /**
   * The unlock text has no activity field, so this is the only reference through which its
   * listener can be removed.
   */
  private View tvUnlockCardView;

  @UiThread
  public MyAccessCardsActivity_ViewBinding(MyAccessCardsActivity target) {
    // Relies on the content view being set, since the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccessCardsActivity_ViewBinding(final MyAccessCardsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // Throws if sw_check is not a SwitchButton, so a change to the widget class in the layout must
    // match here.
    target.sw_check = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'sw_check'", SwitchButton.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    // The lock text is both a field and a click target, so it is looked up once and cast
    // afterwards; the message names both uses for the error.
    view = Utils.findRequiredView(source, R.id.tv_lock_access_card, "field 'tv_lock_access_card' and method 'onclick'");
    target.tv_lock_access_card = Utils.castView(view, R.id.tv_lock_access_card, "field 'tv_lock_access_card'", TextView.class);
    tvLockAccessCardView = view;
    // Five views share one onclick, so the activity has to branch on the clicked view's id. The
    // debouncing listener lets only one of two taps that arrive close together through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onclick'");
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onclick'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onclick'");
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The unlock text gets a click handler only, unlike the lock text, which is also assigned to a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_unlock_card, "method 'onclick'");
    tvUnlockCardView = view;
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
    MyAccessCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null up front makes a second call throw before it reaches the
    // already-nulled view fields.
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.sw_check = null;
    target.tv_card = null;
    target.tv_lock_access_card = null;

    // Listeners are detached before the references are dropped, so the views stop pointing back at
    // the activity through the anonymous listeners.
    tvLockAccessCardView.setOnClickListener(null);
    tvLockAccessCardView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    tvUnlockCardView.setOnClickListener(null);
    tvUnlockCardView = null;
  }
}
