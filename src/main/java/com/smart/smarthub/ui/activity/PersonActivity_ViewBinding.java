/*
 * Binds eleven views of the person screen to fields of a PersonActivity: title, logo, phone, name,
 * alias, phone item, address, enter button, alias and phone rows, and a switch. No click handlers
 * are attached here, so any listeners on these views are set elsewhere. unbind nulls every field
 * once and throws on a repeat call.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.smart.smarthub.widget.SwitchButton;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // Some field names differ from their ids, for example tvTitle for tv_title and btnEnter for
    // btn_enter. The message uses the field name, so a missing id is reported under the name of
    // the field that needed it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_alias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tv_alias'", TextView.class);
    target.tv_phone_item = Utils.findRequiredViewAsType(source, R.id.tv_phone_item, "field 'tv_phone_item'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", Button.class);
    // rl_alias and rl_phone are cast to RelativeLayout, so changing those rows to another layout
    // class makes binding throw.
    target.rl_alias = Utils.findRequiredViewAsType(source, R.id.rl_alias, "field 'rl_alias'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    // The switch must be a SwitchButton; any other class at sw_check throws during binding.
    target.swCheck = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'swCheck'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails at the check above and never
    // reaches the field assignments.
    this.target = null;

    target.tvTitle = null;
    target.imgLogo = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tv_alias = null;
    target.tv_phone_item = null;
    target.tv_addr = null;
    target.btnEnter = null;
    target.rl_alias = null;
    target.rl_phone = null;
    target.swCheck = null;
  }
}
