/*
 * Fills SOSECActivity's tv_count and rv_content fields from its layout and sends clicks on the add
 * area to onAddClick. unbind empties those fields and detaches the listener; a second unbind
 * throws because target is already null.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class SOSECActivity_ViewBinding implements Unbinder {
  private SOSECActivity target;

  private View flAddView;

  @UiThread
  public SOSECActivity_ViewBinding(SOSECActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SOSECActivity_ViewBinding(final SOSECActivity target, View source) {
    this.target = target;

    View view;
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_add, "method 'onAddClick'");
    flAddView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread's next
    // pass, so a quick double tap calls onAddClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SOSECActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a later unbind throw; the local copy still reaches the
    // activity's fields below.
    this.target = null;

    target.tv_count = null;
    target.rv_content = null;

    flAddView.setOnClickListener(null);
    flAddView = null;
  }
}
