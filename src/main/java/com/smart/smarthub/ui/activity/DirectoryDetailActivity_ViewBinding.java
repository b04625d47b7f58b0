/*
 * Binds DirectoryDetailActivity's banner, placeholder image and three text views, and makes a
 * debounced tap on tv_phone call the activity's phone method. With no root given, lookups start
 * from the window's decor view. unbind clears every field, removes the tap listener, and throws if
 * it is repeated.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.smart.smarthub.R;

public class DirectoryDetailActivity_ViewBinding implements Unbinder {
  private DirectoryDetailActivity target;

  private View tvPhoneView;

  @UiThread
  public DirectoryDetailActivity_ViewBinding(DirectoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectoryDetailActivity_ViewBinding(final DirectoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // ConvenientBanner is looked up like any view; the type check throws if the layout holds
    // something else under this id.
    target.banners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'banners'", ConvenientBanner.class);
    target.iv_no_banner = Utils.findRequiredViewAsType(source, R.id.iv_no_banner, "field 'iv_no_banner'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The lookup description names both the field and the phone handler, since this one view
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'phone'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed; phone takes no argument.
        target.phone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryDetailActivity target = this.target;
    // Once target has been set to null, any later unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banners = null;
    target.iv_no_banner = null;
    target.tv_location = null;
    target.tv_name = null;
    target.tv_phone = null;

    // Clearing the listener drops the last reference from tv_phone back to the activity.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
