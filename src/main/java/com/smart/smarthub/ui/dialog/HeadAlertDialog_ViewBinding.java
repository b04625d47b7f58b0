/*
 * Binds HeadAlertDialog's tvName, tvPhone, tvVoiceIntercom, tvVideoIntercom and blacokUser text
 * views, plus tv_title_name. Clicks on the first five go to one onViewClicked method, which
 * receives the clicked view. Each of those five is found once, cast into its dialog field and kept
 * here for listener removal; tv_title_name is a field only. unbind clears the six fields and then
 * the five listeners, and a second call throws.
 */
package com.smart.smarthub.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class HeadAlertDialog_ViewBinding implements Unbinder {
  private HeadAlertDialog target;

  private View tvNameView;

  private View tvPhoneView;

  private View tvVoiceIntercomView;

  private View tvVideoIntercomView;

  private View blacokUserView;

  @UiThread
  public HeadAlertDialog_ViewBinding(HeadAlertDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadAlertDialog_ViewBinding(final HeadAlertDialog target, View source) {
    this.target = target;

    View view;
    // The description mentions both the field and the method, so the error for a missing tv_name
    // shows which bindings failed.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // All five listeners are separate debouncing instances forwarding to onViewClicked, so the
    // handler has to branch on p0's id to know which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_intercom, "field 'tvVoiceIntercom' and method 'onViewClicked'");
    target.tvVoiceIntercom = Utils.castView(view, R.id.tv_voice_intercom, "field 'tvVoiceIntercom'", TextView.class);
    tvVoiceIntercomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_intercom, "field 'tvVideoIntercom' and method 'onViewClicked'");
    target.tvVideoIntercom = Utils.castView(view, R.id.tv_video_intercom, "field 'tvVideoIntercom'", TextView.class);
    tvVideoIntercomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blacok_user, "field 'blacokUser' and method 'onViewClicked'");
    target.blacokUser = Utils.castView(view, R.id.blacok_user, "field 'blacokUser'", TextView.class);
    blacokUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title_name has no click handler, so it is cast directly and no view is kept here.
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvVoiceIntercom = null;
    target.tvVideoIntercom = null;
    target.blacokUser = null;
    target.tv_title_name = null;

    // Clearing the listeners drops the anonymous classes that captured target, so these views no
    // longer keep the dialog reachable.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvVoiceIntercomView.setOnClickListener(null);
    tvVoiceIntercomView = null;
    tvVideoIntercomView.setOnClickListener(null);
    tvVideoIntercomView = null;
    blacokUserView.setOnClickListener(null);
    blacokUserView = null;
  }
}
