/*
 * Binds the registration screen to a RegisterActivity. The prefix text, the agreement row and the
 * agreement text become fields and each gets its own handler: onPrefixClick, onCheck and
 * onAgreementClick. The get-code and register texts are click targets only, and both call onClick.
 * Construction attaches everything, and unbind, allowed once, nulls the fields and then detaches
 * all five listeners.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses a null value to reject a second call.
   */
  private RegisterActivity target;

  private View tvPrefixView;

  private View llAgreementView;

  private View tvAgreementView;

  /**
   * The get-code view has no activity field, so this reference is the only way for unbind to reach
   * its listener.
   */
  private View tvGetCodeView;

  private View tvRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Requires the content view to be set, since the decor view is where the lookups start.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup gives both the field and the listener target; the message names both for the
    // exception thrown if tv_prefix is missing.
    view = Utils.findRequiredView(source, R.id.tv_prefix, "field 'tv_prefix' and method 'onPrefixClick'");
    target.tv_prefix = Utils.castView(view, R.id.tv_prefix, "field 'tv_prefix'", TextView.class);
    tvPrefixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrefixClick(p0);
      }
    });
    // The agreement row must be a LinearLayout, or the cast throws at bind time.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'll_agreement' and method 'onCheck'");
    target.ll_agreement = Utils.castView(view, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onAgreementClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick(p0);
      }
    });
    // Get-code and register share onClick, so the activity must branch on the tapped view's id;
    // the debouncing listener keeps one of two taps that arrive close together.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onClick'");
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line target is null, so a repeat unbind fails at the check above.
    this.target = null;

    target.tv_prefix = null;
    target.ll_agreement = null;
    target.tv_agreement = null;

    // Detaching before dropping the references keeps the views from holding the activity through
    // their listeners.
    tvPrefixView.setOnClickListener(null);
    tvPrefixView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
