/*
 * Binds the voice-call screen's views into VoiceCallActivity's fields and sends clicks on seven
 * buttons to the activity's single onClick method. The binding keeps its own reference to each
 * clickable view, so unbind can detach the listeners after the activity's fields are already
 * nulled. Call a constructor once the layout exists, and call unbind exactly once.
 */
package com.smart.smarthub.emutil.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class VoiceCallActivity_ViewBinding implements Unbinder {
  private VoiceCallActivity target;

  /**
   * These seven fields are separate from the target's fields. unbind nulls the target's fields
   * first and still needs these views to remove the listeners.
   */
  private View minimizeCallView;

  private View micSwitchView;

  private View speakerSwitchView;

  private View recordSwitchView;

  private View rejectCallView;

  private View endCallView;

  private View answerCallView;

  @UiThread
  public VoiceCallActivity_ViewBinding(VoiceCallActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
    this.target = target;

    // rootView is bound as a plain View with no cast, unlike the typed lookups that follow.
    target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
    target.callStateView = Utils.findRequiredViewAsType(source, R.id.text_call_state, "field 'callStateView'", TextView.class);
    target.callTimeView = Utils.findRequiredViewAsType(source, R.id.text_call_time, "field 'callTimeView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.img_call_avatar, "field 'avatarView'", ImageView.class);
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.text_call_username, "field 'usernameView'", TextView.class);
    View view;
    // The view is first fetched untyped so the same object can take the listener, then cast for
    // the field. The text names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_minimize_call_ui, "field 'exitFullScreenBtn' and method 'onClick'");
    target.exitFullScreenBtn = Utils.castView(view, R.id.btn_minimize_call_ui, "field 'exitFullScreenBtn'", ImageButton.class);
    minimizeCallView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main loop runs again, so
    // a fast double tap triggers one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onClick, so the activity must tell
        // the buttons apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mic_switch, "field 'micSwitch' and method 'onClick'");
    target.micSwitch = Utils.castView(view, R.id.btn_mic_switch, "field 'micSwitch'", ImageButton.class);
    micSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaker_switch, "field 'speakerSwitch' and method 'onClick'");
    target.speakerSwitch = Utils.castView(view, R.id.btn_speaker_switch, "field 'speakerSwitch'", ImageButton.class);
    speakerSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_switch, "field 'recordSwitch' and method 'onClick'");
    target.recordSwitch = Utils.castView(view, R.id.btn_record_switch, "field 'recordSwitch'", ImageButton.class);
    recordSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three call-action buttons are cast to FloatingActionButton, while the four buttons above
    // are ImageButton.
    view = Utils.findRequiredView(source, R.id.fab_reject_call, "field 'rejectCallFab' and method 'onClick'");
    target.rejectCallFab = Utils.castView(view, R.id.fab_reject_call, "field 'rejectCallFab'", FloatingActionButton.class);
    rejectCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_end_call, "field 'endCallFab' and method 'onClick'");
    target.endCallFab = Utils.castView(view, R.id.fab_end_call, "field 'endCallFab'", FloatingActionButton.class);
    endCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_answer_call, "field 'answerCallFab' and method 'onClick'");
    target.answerCallFab = Utils.castView(view, R.id.fab_answer_call, "field 'answerCallFab'", FloatingActionButton.class);
    answerCallView = view;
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
    VoiceCallActivity target = this.target;
    // Calling unbind twice throws here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.callStateView = null;
    target.callTimeView = null;
    target.avatarView = null;
    target.usernameView = null;
    target.exitFullScreenBtn = null;
    target.micSwitch = null;
    target.speakerSwitch = null;
    target.recordSwitch = null;
    target.rejectCallFab = null;
    target.endCallFab = null;
    target.answerCallFab = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from the
    // view. Nulling the field afterwards keeps the binding from holding the view.
    minimizeCallView.setOnClickListener(null);
    minimizeCallView = null;
    micSwitchView.setOnClickListener(null);
    micSwitchView = null;
    speakerSwitchView.setOnClickListener(null);
    speakerSwitchView = null;
    recordSwitchView.setOnClickListener(null);
    recordSwitchView = null;
    rejectCallView.setOnClickListener(null);
    rejectCallView = null;
    endCallView.setOnClickListener(null);
    endCallView = null;
    answerCallView.setOnClickListener(null);
    answerCallView = null;
  }
}
