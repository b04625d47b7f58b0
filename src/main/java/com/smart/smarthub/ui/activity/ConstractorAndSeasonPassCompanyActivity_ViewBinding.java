/*
 * Binds ConstractorAndSeasonPassCompanyActivity's four EditText fields and its proceed button for
 * ButterKnife. The constructor looks each view up under a root view, stores it on the activity,
 * and sends debounced clicks on tv_proceed to proceed(). unbind() clears the four fields and
 * removes the listener, and throws if called a second time.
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

public class ConstractorAndSeasonPassCompanyActivity_ViewBinding implements Unbinder {
  private ConstractorAndSeasonPassCompanyActivity target;

  private View view2131755282;

  @UiThread
  public ConstractorAndSeasonPassCompanyActivity_ViewBinding(
      ConstractorAndSeasonPassCompanyActivity target) {
    // Uses the window's decor view as the lookup root, so all bound ids must exist in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstractorAndSeasonPassCompanyActivity_ViewBinding(
      final ConstractorAndSeasonPassCompanyActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw an IllegalStateException that names the field if the id is
    // missing or the view has the wrong type, so a layout change fails at bind time rather than
    // later.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", EditText.class);
    target.tv_contact_number = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tv_contact_number'", EditText.class);
    target.tv_email_address = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'tv_email_address'", EditText.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_proceed, "method 'proceed'");
    // The button is kept only so unbind() can take its listener off again.
    view2131755282 = view;
    // The debouncing listener keeps a quick double tap from calling proceed() twice, which would
    // otherwise set the result and call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstractorAndSeasonPassCompanyActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
    target.tv_contact_number = null;
    target.tv_email_address = null;
    target.tv_remarks = null;

    view2131755282.setOnClickListener(null);
    view2131755282 = null;
  }
}
