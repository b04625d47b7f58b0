/*
 * Binds ConstractorAndSeasonPassActivity's three text fields and tv_submit, and sends debounced
 * clicks on tv_submit, ll_company, ll_start_time and ll_end_time to the activity's onclick with
 * the clicked view. A tap on tv_submit also calls submit right after onclick. The three ll_ views
 * get no field, so their listeners are held only here. unbind nulls the four fields, removes all
 * four listeners, and throws if called twice.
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

public class ConstractorAndSeasonPassActivity_ViewBinding implements Unbinder {
  private ConstractorAndSeasonPassActivity target;

  /**
   * Each of these four holds a clickable view so unbind can detach its listener; the ll_ ones are
   * referenced nowhere else in the binding.
   */
  private View tvSubmitView;

  private View llCompanyView;

  private View llStartTimeView;

  private View llEndTimeView;

  @UiThread
  public ConstractorAndSeasonPassActivity_ViewBinding(ConstractorAndSeasonPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstractorAndSeasonPassActivity_ViewBinding(final ConstractorAndSeasonPassActivity target, View source) {
    this.target = target;

    View view;
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // The description names both methods because this one view drives two handlers.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit', method 'onclick', and method 'submit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onclick runs first and receives the submit view, so its handling for tv_submit happens
        // before submit.
        target.onclick(p0);
        // submit takes no argument and runs on every debounced tap of tv_submit, right after
        // onclick returns.
        target.submit();
      }
    });
    // Looked up only for its click; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onclick'");
    llCompanyView = view;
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
    // Same pattern as the company and start-time rows: the view only forwards to onclick.
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onclick'");
    llEndTimeView = view;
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
    ConstractorAndSeasonPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_submit = null;

    // All four listeners are cleared, including the three on views that never reached a field.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
  }
}
