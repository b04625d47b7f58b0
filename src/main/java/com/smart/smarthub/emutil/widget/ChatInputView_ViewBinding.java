/*
 * Looks up the child views of a ChatInputView by resource id, stores them in its fields, and sends
 * clicks on the send, mic, expand and emoji icons to the view's handler methods through debounced
 * listeners. The constructor runs on the UI thread once the layout is inflated. unbind reverses
 * every step: it nulls each field the constructor set and detaches the four listeners. It reaches
 * those four views through its own fields, because the target's fields are already null by then.
 */
package com.smart.smarthub.emutil.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.smart.smarthub.easeui.widget.EaseChatExtendMenu;
import com.smart.smarthub.easeui.widget.emojicon.EaseEmojiconMenu;

public class ChatInputView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind runs. Null afterwards marks the binding as cleared, so a
   * second unbind throws.
   */
  private ChatInputView target;

  /**
   * These four are kept apart from the target's fields so unbind can still remove each listener
   * after nulling mSendView and the others.
   */
  private View sendView;
  private View micView;
  private View expandView;
  private View emojiconToggleView;

  @UiThread
  public ChatInputView_ViewBinding(ChatInputView target) {
    // Passes the view itself as the search root, so every id must be found among its own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public ChatInputView_ViewBinding(final ChatInputView target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws, and the quoted text names
    // the field in the error.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt_msg_content, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_send, "field 'mSendView' and method 'onSendClick'");
    target.mSendView = Utils.castView(view, R.id.img_send, "field 'mSendView'", ImageView.class);
    sendView = view;
    // A debounced listener ignores a second tap that arrives before the first has been handled, so
    // a quick double tap calls onSendClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mic, "field 'mMicView' and method 'onMicClick'");
    target.mMicView = Utils.castView(view, R.id.img_mic, "field 'mMicView'", ImageView.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_expand, "field 'mExpandView' and method 'onToggleMoreClick'");
    target.mExpandView = Utils.castView(view, R.id.img_expand, "field 'mExpandView'", ImageView.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleMoreClick();
      }
    });
    // The handler's name starts with a capital O, and the listener calls it exactly as declared.
    view = Utils.findRequiredView(source, R.id.img_emojicon, "field 'mEmojiconToggleView' and method 'OnEmojiconClick'");
    target.mEmojiconToggleView = Utils.castView(view, R.id.img_emojicon, "field 'mEmojiconToggleView'", ImageView.class);
    emojiconToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEmojiconClick();
      }
    });
    // These three views get no listener, so unbind only nulls their fields.
    target.mExtendMenu = Utils.findRequiredViewAsType(source, R.id.extend_menu, "field 'mExtendMenu'", EaseChatExtendMenu.class);
    target.mEmojiconMenu = Utils.findRequiredViewAsType(source, R.id.emojicon_menu, "field 'mEmojiconMenu'", EaseEmojiconMenu.class);
    target.mExtendMenuContainer = Utils.findRequiredViewAsType(source, R.id.extend_menu_container, "field 'mExtendMenuContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mSendView = null;
    target.mMicView = null;
    target.mExpandView = null;
    target.mEmojiconToggleView = null;
    target.mExtendMenu = null;
    target.mEmojiconMenu = null;
    target.mExtendMenuContainer = null;

    // Clearing the listeners stops the anonymous classes, which capture target, from keeping it
    // reachable through these views.
    sendView.setOnClickListener(null);
    sendView = null;
    micView.setOnClickListener(null);
    micView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    emojiconToggleView.setOnClickListener(null);
    emojiconToggleView = null;
  }
}
