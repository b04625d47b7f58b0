/*
 * Wires VisitAFriendNextStepActivity's views and its send button by id, and undoes that wiring on
 * unbind. The constructor looks up each required view in the given root, assigns it to the
 * activity's fields and attaches the click handler. unbind clears those fields and the listener so
 * the binding no longer holds the activity, and it may run only once.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class VisitAFriendNextStepActivity_ViewBinding implements Unbinder {
  private VisitAFriendNextStepActivity target;

  private View sendRequestView;

  @UiThread
  public VisitAFriendNextStepActivity_ViewBinding(VisitAFriendNextStepActivity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitAFriendNextStepActivity_ViewBinding(final VisitAFriendNextStepActivity target,
      View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.tv_full_name = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tv_full_name'", TextView.class);
    target.tv_mobile_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_number, "field 'tv_mobile_phone_number'", TextView.class);
    target.tv_email_address = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'tv_email_address'", EditText.class);
    target.tv_vehicle_plate_number = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_plate_number, "field 'tv_vehicle_plate_number'", EditText.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_send_request, "method 'sendRequest'");
    sendRequestView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap sends the request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitAFriendNextStepActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_full_name = null;
    target.tv_mobile_phone_number = null;
    target.tv_email_address = null;
    target.tv_vehicle_plate_number = null;
    target.tv_message = null;

    // The listener is removed so the button no longer references the activity after unbinding.
    sendRequestView.setOnClickListener(null);
    sendRequestView = null;
  }
}
