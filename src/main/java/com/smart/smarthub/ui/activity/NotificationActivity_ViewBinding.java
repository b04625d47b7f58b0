/*
 * Connects NotificationActivity's seven SwitchButton fields to the views with matching ids, and
 * clears them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches whatever root it is given. unbind nulls the fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.smart.smarthub.widget.SwitchButton;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // The activity's content layout must already be in the window, because every lookup below is
    // required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a SwitchButton. The
    // quoted field name appears in that error message.
    target.sb_enable_all_notifications = Utils.findRequiredViewAsType(source, R.id.sb_enable_all_notifications, "field 'sb_enable_all_notifications'", SwitchButton.class);
    target.sb_enable_message = Utils.findRequiredViewAsType(source, R.id.sb_enable_message, "field 'sb_enable_message'", SwitchButton.class);
    target.sb_message_vibrate = Utils.findRequiredViewAsType(source, R.id.sb_message_vibrate, "field 'sb_message_vibrate'", SwitchButton.class);
    target.sb_enable_video_intercom = Utils.findRequiredViewAsType(source, R.id.sb_enable_video_intercom, "field 'sb_enable_video_intercom'", SwitchButton.class);
    target.sb_video_vibrate = Utils.findRequiredViewAsType(source, R.id.sb_video_vibrate, "field 'sb_video_vibrate'", SwitchButton.class);
    target.sb_access_card_use = Utils.findRequiredViewAsType(source, R.id.sb_access_card_use, "field 'sb_access_card_use'", SwitchButton.class);
    target.sb_incoming_visitors = Utils.findRequiredViewAsType(source, R.id.sb_incoming_visitors, "field 'sb_incoming_visitors'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.sb_enable_all_notifications = null;
    target.sb_enable_message = null;
    target.sb_message_vibrate = null;
    target.sb_enable_video_intercom = null;
    target.sb_video_vibrate = null;
    target.sb_access_card_use = null;
    target.sb_incoming_visitors = null;
  }
}
