/*
 * Binds the fragment's single view, grid, current-label text and content frame to its fields, and
 * sends taps on the two convert views to Onclick. The convert views have no field in the fragment,
 * so the references kept here are the only way unbind can take their listeners off again.
 */
package com.smart.smarthub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class CCTVFragmentNo_ViewBinding implements Unbinder {
  private CCTVFragmentNo target;

  private View tvConvert01View;

  private View tvConvert04View;

  @UiThread
  public CCTVFragmentNo_ViewBinding(final CCTVFragmentNo target, View source) {
    this.target = target;

    View view;
    // single_view and gridview are bound as plain views with no class check, unlike the typed
    // lookups that follow.
    target.single_view = Utils.findRequiredView(source, R.id.single_view, "field 'single_view'");
    target.gridview = Utils.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_convert_01, "method 'Onclick'");
    tvConvert01View = view;
    // Both listeners call the same Onclick and pass the tapped view, so that one method can tell
    // the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_convert_04, "method 'Onclick'");
    tvConvert04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CCTVFragmentNo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.single_view = null;
    target.gridview = null;
    target.tv_current = null;
    target.fl_content = null;

    // Detaching the listeners releases their hold on the fragment.
    tvConvert01View.setOnClickListener(null);
    tvConvert01View = null;
    tvConvert04View.setOnClickListener(null);
    tvConvert04View = null;
  }
}
