/*
 * Looks up the four child views of a VoiceRecordView by resource id and stores them in its fields.
 * unbind clears them again. No click listeners are attached, so unbinding only nulls fields and
 * marks the binding as cleared.
 */
package com.smart.smarthub.emutil.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class VoiceRecordView_ViewBinding implements Unbinder {
  private VoiceRecordView target;

  @UiThread
  public VoiceRecordView_ViewBinding(VoiceRecordView target) {
    this(target, target);
  }

  @UiThread
  public VoiceRecordView_ViewBinding(VoiceRecordView target, View source) {
    this.target = target;

    // The shadow is stored as a plain View, so only its presence is checked, not its type as in
    // the next three lookups.
    target.mShadowView = Utils.findRequiredView(source, R.id.view_speaking_shadow, "field 'mShadowView'");
    target.mVoiceButton = Utils.findRequiredViewAsType(source, R.id.iv_voice_btn, "field 'mVoiceButton'", ImageView.class);
    target.mRecordingHint = Utils.findRequiredViewAsType(source, R.id.txt_recording_hint, "field 'mRecordingHint'", TextView.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRecordView target = this.target;
    // A null target means unbind has already run, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowView = null;
    target.mVoiceButton = null;
    target.mRecordingHint = null;
    target.mChronometer = null;
  }
}
