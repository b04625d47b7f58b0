/*
 * Looks up the views of the visit detail screen, stores them in VisitDetailActivity's fields, and
 * sends taps on the accept and reject buttons to that activity's updateVisitEntity. The
 * two-argument constructor does every lookup. unbind may run only once after that, and it clears
 * the fields and both click listeners so the views no longer hold the activity.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class VisitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private VisitDetailActivity target;

  /**
   * Accept button, kept only so unbind can remove its click listener; view2131755328 does the same
   * for the reject button.
   */
  private View view2131755327;

  private View view2131755328;

  /**
   * Uses the window's decor view as the root, so each id below is searched across the whole
   * activity window.
   */
  @UiThread
  public VisitDetailActivity_ViewBinding(VisitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitDetailActivity_ViewBinding(final VisitDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_full_name = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tv_full_name'", TextView.class);
    target.tv_mobile_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_number, "field 'tv_mobile_phone_number'", TextView.class);
    target.tv_email_address = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'tv_email_address'", TextView.class);
    target.tv_vehicle_plate_number = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_plate_number, "field 'tv_vehicle_plate_number'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
    target.tv_visit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tv_visit'", TextView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    // Both buttons call the same method, and the only difference between the two calls is the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.bt_accept, "method 'updateVisitEntity'");
    view2131755327 = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables, so a fast
    // double tap does not reach updateVisitEntity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVisitEntity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reject, "method 'updateVisitEntity'");
    view2131755328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVisitEntity(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    VisitDetailActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_full_name = null;
    target.tv_mobile_phone_number = null;
    target.tv_email_address = null;
    target.tv_vehicle_plate_number = null;
    target.tv_time = null;
    target.tv_validity = null;
    target.tv_visit = null;
    target.ll_tips = null;
    target.iv_qrcode = null;
    target.ll_buttons = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view2131755327.setOnClickListener(null);
    view2131755327 = null;
    view2131755328.setOnClickListener(null);
    view2131755328 = null;
  }
}
