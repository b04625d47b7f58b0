/*
 * Binds the profile screen to a ProfileActivity. It fills the avatar, the name and address texts
 * with their edit boxes, the email and phone texts, and the two edit icons. Taps go to five
 * different handlers. editName, editAddress, icInfo and changePassword take no argument, and
 * onChangeProfileClick receives the tapped view. Clicked views are kept here so unbind can remove
 * their listeners after nulling the activity's fields. unbind runs once.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.smart.smarthub.widget.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value makes unbind throw.
   */
  private ProfileActivity target;

  /**
   * The same object as target.iv_edit_name, kept because unbind nulls that field before detaching
   * listeners.
   */
  private View ivEditNameView;

  private View ivEditAddressView;

  private View tvChangeProfileView;

  private View itemIdView;

  private View itemChangePasswordView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Throws unless circleImageView is a CircleImageView, so the layout and this type must change
    // together.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The edit-name icon is both a field and a click target; it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'iv_edit_name' and method 'editName'");
    target.iv_edit_name = Utils.castView(view, R.id.iv_edit_name, "field 'iv_edit_name'", ImageView.class);
    ivEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because editName takes no argument.
        target.editName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_address, "field 'iv_edit_address' and method 'editAddress'");
    target.iv_edit_address = Utils.castView(view, R.id.iv_edit_address, "field 'iv_edit_address'", ImageView.class);
    ivEditAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress();
      }
    });
    // The change-profile text is not a field, so only this binding holds it, and its handler,
    // unlike the others, receives the view.
    view = Utils.findRequiredView(source, R.id.tv_change_profile, "method 'onChangeProfileClick'");
    tvChangeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeProfileClick(p0);
      }
    });
    // The item_id row calls icInfo with no argument, which makes it the only way into that method
    // from this layout.
    view = Utils.findRequiredView(source, R.id.item_id, "method 'icInfo'");
    itemIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.icInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_change_password, "method 'changePassword'");
    itemChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second call throws here before touching listeners that are
    // already detached.
    this.target = null;

    target.circleImageView = null;
    target.tv_name = null;
    target.et_name = null;
    target.tv_address = null;
    target.et_address = null;
    target.tv_email = null;
    target.tv_phone = null;
    target.iv_edit_name = null;
    target.iv_edit_address = null;

    // Listeners go before the references, so the views stop holding the activity through the
    // anonymous listeners.
    ivEditNameView.setOnClickListener(null);
    ivEditNameView = null;
    ivEditAddressView.setOnClickListener(null);
    ivEditAddressView = null;
    tvChangeProfileView.setOnClickListener(null);
    tvChangeProfileView = null;
    itemIdView.setOnClickListener(null);
    itemIdView = null;
    itemChangePasswordView.setOnClickListener(null);
    itemChangePasswordView = null;
  }
}
