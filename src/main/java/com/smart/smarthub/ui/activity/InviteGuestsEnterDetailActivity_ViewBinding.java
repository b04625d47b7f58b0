/*
 * Connects InviteGuestsEnterDetailActivity's annotated fields and its send-invitation click to
 * views found under a source view, and clears them again in unbind. The one-argument constructor
 * uses the activity window's decor view as that source. Each lookup is required: a missing id
 * makes it fail, and the failure names the field or method in the description string. unbind works
 * only once, because target is nulled on the first call.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class InviteGuestsEnterDetailActivity_ViewBinding implements Unbinder {
  private InviteGuestsEnterDetailActivity target;

  /**
   * The send button is kept so unbind can remove its click listener.
   */
  private View view2131755336;

  @UiThread
  public InviteGuestsEnterDetailActivity_ViewBinding(InviteGuestsEnterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteGuestsEnterDetailActivity_ViewBinding(final InviteGuestsEnterDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_full_name = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tv_full_name'", EditText.class);
    target.tv_mobile_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_number, "field 'tv_mobile_phone_number'", EditText.class);
    target.tv_email_address = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'tv_email_address'", EditText.class);
    target.tv_vehicle_plate_number = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_plate_number, "field 'tv_vehicle_plate_number'", EditText.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_invitation, "method 'sendInvitation'");
    view2131755336 = view;
    // The debouncing listener filters out rapid repeat taps before calling the no-argument
    // sendInvitation, which guards against sending the same guest twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendInvitation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteGuestsEnterDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.tv_full_name = null;
    target.tv_mobile_phone_number = null;
    target.tv_email_address = null;
    target.tv_vehicle_plate_number = null;
    target.tv_message = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131755336.setOnClickListener(null);
    view2131755336 = null;
  }
}
