/*
 * Connects RegisterAuthActivity's layout to its click handler. The submit, front photo and back
 * photo views are looked up in the given root, and all of them send clicks to the single onClick,
 * which tells them apart by the view passed in. The views are held here rather than in the
 * activity only so that unbind can detach their listeners; unbind may run at most once.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class RegisterAuthActivity_ViewBinding implements Unbinder {
  private RegisterAuthActivity target;

  private View tvSubmitView;

  private View tvFrontPhotoView;

  private View tvBackPhotoView;

  @UiThread
  public RegisterAuthActivity_ViewBinding(RegisterAuthActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAuthActivity_ViewBinding(final RegisterAuthActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time with the handler named in the message, rather than failing
    // later on a click.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_front_photo, "method 'onClick'");
    tvFrontPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_photo, "method 'onClick'");
    tvBackPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvFrontPhotoView.setOnClickListener(null);
    tvFrontPhotoView = null;
    tvBackPhotoView.setOnClickListener(null);
    tvBackPhotoView = null;
  }
}
