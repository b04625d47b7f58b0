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

public class AddNewCommunityActivity_ViewBinding implements Unbinder {
  private AddNewCommunityActivity target;

  private View llCommunityView;

  private View btnSubmitView;

  @UiThread
  public AddNewCommunityActivity_ViewBinding(AddNewCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewCommunityActivity_ViewBinding(final AddNewCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_community = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tv_community'", TextView.class);
    target.et_full_name = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'et_full_name'", EditText.class);
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'onClick'");
    llCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_community = null;
    target.et_full_name = null;
    target.et_ver_code = null;
    target.et_address = null;

    llCommunityView.setOnClickListener(null);
    llCommunityView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
