package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class AddNewDeviceActivity_ViewBinding implements Unbinder {
  private AddNewDeviceActivity target;

  private View btnSubmitView;

  @UiThread
  public AddNewDeviceActivity_ViewBinding(AddNewDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewDeviceActivity_ViewBinding(final AddNewDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.et_device_name = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    target.et_port = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'et_port'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    AddNewDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_device_name = null;
    target.et_address = null;
    target.et_username = null;
    target.et_psw = null;
    target.et_port = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
