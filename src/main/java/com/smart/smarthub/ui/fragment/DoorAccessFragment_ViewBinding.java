/*
 * Binds the fragment's three icon image views and makes the three card views around them call its
 * Onclick when tapped. The cards are held only here, not in the fragment, so unbind uses these
 * references to drop their listeners after clearing the image fields. A second unbind throws.
 */
package com.smart.smarthub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class DoorAccessFragment_ViewBinding implements Unbinder {
  private DoorAccessFragment target;

  private View cvAccessCardView;

  private View cvInOutRecordsView;

  private View cvPreAppointmentView;

  @UiThread
  public DoorAccessFragment_ViewBinding(final DoorAccessFragment target, View source) {
    this.target = target;

    View view;
    // The image lookups check the class and throw if a view is missing or is not an ImageView.
    target.iv_access_card = Utils.findRequiredViewAsType(source, R.id.iv_access_card, "field 'iv_access_card'", ImageView.class);
    target.iv_in_out_records = Utils.findRequiredViewAsType(source, R.id.iv_in_out_records, "field 'iv_in_out_records'", ImageView.class);
    target.iv_pre_appointment = Utils.findRequiredViewAsType(source, R.id.iv_pre_appointment, "field 'iv_pre_appointment'", ImageView.class);
    // The card lookups accept any view type, since only a click listener is attached to them.
    view = Utils.findRequiredView(source, R.id.cv_access_card, "method 'Onclick'");
    cvAccessCardView = view;
    // The debouncing listener ignores a repeat tap that comes before the main thread's next posted
    // task, so a double tap on a card calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_in_out_records, "method 'Onclick'");
    cvInOutRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_pre_appointment, "method 'Onclick'");
    cvPreAppointmentView = view;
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
    DoorAccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_access_card = null;
    target.iv_in_out_records = null;
    target.iv_pre_appointment = null;

    cvAccessCardView.setOnClickListener(null);
    cvAccessCardView = null;
    cvInOutRecordsView.setOnClickListener(null);
    cvInOutRecordsView = null;
    cvPreAppointmentView.setOnClickListener(null);
    cvPreAppointmentView = null;
  }
}
