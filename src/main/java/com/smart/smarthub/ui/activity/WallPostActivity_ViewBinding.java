/*
 * Assigns WallPostActivity's photo grid, avatar, name and content fields from its layout and nulls
 * them in unbind; no click handlers are set. The photo grid's field name mPhotosSnpl differs from
 * its id snpl_moment_add_photos, so renaming either one means updating this lookup to match.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import com.smart.smarthub.R;

public class WallPostActivity_ViewBinding implements Unbinder {
  private WallPostActivity target;

  @UiThread
  public WallPostActivity_ViewBinding(WallPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallPostActivity_ViewBinding(WallPostActivity target, View source) {
    this.target = target;

    // The description string names the field, not the id, so a missing-view error points at
    // mPhotosSnpl.
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallPostActivity target = this.target;
    // No listeners were set, so after this guard, clearing the four fields is all that unbind
    // does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosSnpl = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.et_content = null;
  }
}
