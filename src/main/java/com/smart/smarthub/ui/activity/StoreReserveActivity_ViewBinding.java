/*
 * Looks up the five views the activity uses by id, writes them into its fields, and attaches click
 * listeners to the three row layouts. unbind later clears those fields and detaches the listeners.
 * The required lookups fail at bind time if the layout lacks one of the ids, so the layout and the
 * activity must change together.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.smart.smarthub.widget.AlwaysMarqueeTextView;

/**
 * Binds the fields and click handlers of StoreReserveActivity. All three layouts forward their
 * clicks to onRowClick.
 */
public class StoreReserveActivity_ViewBinding implements Unbinder {
  private StoreReserveActivity target;

  /**
   * Row views are kept so that unbind can detach the listeners set on them.
   */
  private View llTimeView;
  private View llDateView;
  private View llCountNameView;

  @UiThread
  public StoreReserveActivity_ViewBinding(StoreReserveActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreReserveActivity_ViewBinding(final StoreReserveActivity target, View source) {
    this.target = target;

    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_choice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tv_choice'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", AlwaysMarqueeTextView.class);
    target.tv_mult_time = Utils.findRequiredViewAsType(source, R.id.tv_mult_time, "field 'tv_mult_time'", AlwaysMarqueeTextView.class);
    target.tv_book = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tv_book'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onRowClick'");
    llTimeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onRowClick'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count_name, "method 'onRowClick'");
    llCountNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReserveActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_choice = null;
    target.tv_date = null;
    target.tv_mult_time = null;
    target.tv_book = null;

    // Removing the listeners drops their references to the activity.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llCountNameView.setOnClickListener(null);
    llCountNameView = null;
  }
}
