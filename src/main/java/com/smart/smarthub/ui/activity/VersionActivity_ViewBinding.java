/*
 * Assigns VersionActivity's two TextViews from the layout and sends taps on tv_version_update to
 * versionUpdate. The tapped view is kept in view2131755459 so unbind can remove its listener
 * later. Both fields use the required-view lookups, which throw if an id is missing or of the
 * wrong type.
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

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  private View view2131755459;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_version_update, "field 'tv_version_update' and method 'versionUpdate'");
    target.tv_version_update = Utils.castView(view, R.id.tv_version_update, "field 'tv_version_update'", TextView.class);
    view2131755459 = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until its reset is posted on
    // the main thread, so a quick double tap starts only one version check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionUpdate();
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version_update = null;
    target.tv_version = null;

    // Removing the listener drops the anonymous listener's reference to target. A second unbind
    // never gets here because it throws at the null check above.
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
  }
}
