/*
 * Connects HomeFragment to its inflated layout: the constructor finds eleven views by id in
 * source, assigns seven of them to the fragment's TextView fields, and gives every one a
 * debouncing click listener that forwards to the fragment. Ten of the listeners call itemClick,
 * and the one on tv_community calls onCommunityClick. Each view is also kept in a private field of
 * this object so that unbind can remove its listener later. The object is used once: after unbind
 * has run, a second unbind throws IllegalStateException.
 */
package com.smart.smarthub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and the clicks; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * This field and the ten like it each keep one clicked view so unbind can detach its listener;
   * for tv_facilities, tv_directory, tv_set and v_community these fields are the only references
   * this class keeps.
   */
  private View view2131230928;

  private View view2131231143;

  private View view2131231168;

  private View view2131231148;

  private View view2131231089;

  private View view2131231022;

  private View view2131230874;

  private View view2131231101;

  private View view2131231060;

  private View view2131231157;

  private View view2131230872;

  /**
   * Must run on the UI thread. source must contain every id looked up here: findRequiredView and
   * castView throw when a view is missing or has the wrong type, and the quoted text names the
   * field or method in that error.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup, and the matching field is assigned before the next
    // lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tv_news' and method 'itemClick'");
    target.tv_news = Utils.castView(view, R.id.tv_news, "field 'tv_news'", TextView.class);
    view2131231143 = view;
    // The listener drops rapid repeat clicks and hands the clicked view to doClick. The shared
    // itemClick handler receives p0, so it can tell the buttons apart by the view passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'itemClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sos, "field 'tv_sos' and method 'itemClick'");
    target.tv_sos = Utils.castView(view, R.id.tv_sos, "field 'tv_sos'", TextView.class);
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intercom, "field 'tv_intercom' and method 'itemClick'");
    target.tv_intercom = Utils.castView(view, R.id.tv_intercom, "field 'tv_intercom'", TextView.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cctv, "field 'tv_cctv' and method 'itemClick'");
    target.tv_cctv = Utils.castView(view, R.id.tv_cctv, "field 'tv_cctv'", TextView.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_door_access, "field 'tv_door_access' and method 'itemClick'");
    target.tv_door_access = Utils.castView(view, R.id.tv_door_access, "field 'tv_door_access'", TextView.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // tv_community is the one view routed to onCommunityClick rather than itemClick.
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'tv_community' and method 'onCommunityClick'");
    target.tv_community = Utils.castView(view, R.id.tv_community, "field 'tv_community'", TextView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommunityClick(p0);
      }
    });
    // From here on, views are bound for clicks only: no fragment field is set, so unbind has only
    // their listeners to clear.
    view = Utils.findRequiredView(source, R.id.tv_facilities, "method 'itemClick'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_directory, "method 'itemClick'");
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'itemClick'");
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_community, "method 'itemClick'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  /**
   * target is nulled before any other work, so a second call throws at once instead of touching
   * cleared fields. The seven fragment fields are nulled first, then all eleven listeners are
   * removed and their views released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_news = null;
    target.tv_msg = null;
    target.tv_sos = null;
    target.tv_intercom = null;
    target.tv_cctv = null;
    target.tv_door_access = null;
    target.tv_community = null;

    // Each anonymous listener holds the final target captured in the constructor, so removing it
    // stops the view from keeping the fragment reachable.
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
