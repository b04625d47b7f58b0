/*
 * Connects a ListPopupWindow to views found under a source view: the constructor assigns the
 * RecyclerView to the target's recycler_view field and sends clicks on the background view to
 * target.background(). unbind reverses both and works only once, because it clears target first
 * and a second call then throws.
 */
package com.smart.smarthub.ui.popwin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class ListPopupWindow_ViewBinding implements Unbinder {
  private ListPopupWindow target;

  private View view2131231045;

  @UiThread
  public ListPopupWindow_ViewBinding(ListPopupWindow target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.background, "method 'background'");
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.background();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    // Removing the listener stops the background view from keeping the popup reachable through the
    // click callback.
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
  }
}
