/*
 * Links ICRegistrationActivity's annotated fields to layout views found by id. Taps on iv_front
 * and iv_back go to onUpdateImage, and taps on tv_submit go to onClick, each through a
 * DebouncingOnClickListener. Views that got listeners are kept in fields so unbind can detach
 * them.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class ICRegistrationActivity_ViewBinding implements Unbinder {
  private ICRegistrationActivity target;

  private View view2131755311;

  private View view2131755255;

  private View view2131755224;

  @UiThread
  public ICRegistrationActivity_ViewBinding(ICRegistrationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICRegistrationActivity_ViewBinding(final ICRegistrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.et_full_name = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'et_full_name'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_ic_number = Utils.findRequiredViewAsType(source, R.id.et_ic_number, "field 'et_ic_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'onUpdateImage'");
    target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
    view2131755311 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so one quick double tap opens one picker or sends one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onUpdateImage'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131755224 = view;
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
    ICRegistrationActivity target = this.target;
    // A second unbind throws. The first clears the view fields and click listeners so the views no
    // longer hold the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_full_name = null;
    target.et_address = null;
    target.et_ic_number = null;
    target.iv_front = null;
    target.iv_back = null;

    view2131755311.setOnClickListener(null);
    view2131755311 = null;
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
  }
}
