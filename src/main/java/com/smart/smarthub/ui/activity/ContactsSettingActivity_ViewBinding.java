/*
 * Binds ContactsSettingActivity's two SwitchButtons and the block-users TextView for ButterKnife.
 * The block-users view is found once and serves as both a field and a click source, with debounced
 * clicks forwarded to onClick(View). unbind() clears the three fields and the listener, and
 * refuses a second call.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.smart.smarthub.widget.SwitchButton;

public class ContactsSettingActivity_ViewBinding implements Unbinder {
  private ContactsSettingActivity target;

  private View view2131755286;

  @UiThread
  public ContactsSettingActivity_ViewBinding(ContactsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsSettingActivity_ViewBinding(final ContactsSettingActivity target, View source) {
    this.target = target;

    View view;
    target.sw_btn = Utils.findRequiredViewAsType(source, R.id.sw_btn, "field 'sw_btn'", SwitchButton.class);
    target.sw_btn1 = Utils.findRequiredViewAsType(source, R.id.sw_btn1, "field 'sw_btn1'", SwitchButton.class);
    // One lookup covers both uses; castView then throws if the view is not a TextView, with a
    // message naming the field.
    view = Utils.findRequiredView(source, R.id.tv_block_users, "field 'tv_block_users' and method 'onClick'");
    target.tv_block_users = Utils.castView(view, R.id.tv_block_users, "field 'tv_block_users'", TextView.class);
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because the activity's onClick takes a View.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsSettingActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_btn = null;
    target.sw_btn1 = null;
    target.tv_block_users = null;

    view2131755286.setOnClickListener(null);
    view2131755286 = null;
  }
}
