/*
 * Inflates the chat input layout into itself, binds its children and routes taps: send passes the
 * typed text to an OnSendListener, while the expand and emojicon buttons switch a shared panel
 * between two menus. The panel shows at most one menu, and toggleMenu keeps that rule. The
 * listener is optional; without one, send does nothing.
 */
package com.smart.smarthub.emutil.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.easeui.widget.EaseChatExtendMenu;
import com.smart.smarthub.easeui.widget.emojicon.EaseEmojiconMenu;

/**
 * Chat input bar: a text field with send, mic, emojicon and more buttons, and a panel below it
 * that shows either the extend menu or the emojicon menu.
 */
public class ChatInputView extends LinearLayout {
    @BindView(R.id.edt_msg_content)
    EditText mEditText;
    @BindView(R.id.img_send)
    ImageView mSendView;
    @BindView(R.id.img_mic)
    ImageView mMicView;
    @BindView(R.id.img_expand)
    ImageView mExpandView;
    @BindView(R.id.img_emojicon)
    ImageView mEmojiconToggleView;
    @BindView(R.id.extend_menu)
    EaseChatExtendMenu mExtendMenu;
    @BindView(R.id.emojicon_menu)
    EaseEmojiconMenu mEmojiconMenu;
    @BindView(R.id.extend_menu_container)
    FrameLayout mExtendMenuContainer;

    private OnSendListener mOnSendListener;

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_chat_input, this);
        // Binding must follow the inflate so the annotated fields and click handlers find the
        // children just added.
        ButterKnife.bind(this);
    }

    public void setOnSendListener(OnSendListener listener) {
        mOnSendListener = listener;
    }

    /**
     * Hands a non-empty text to the listener and clears the field.
     */
    @OnClick(R.id.img_send)
    void onSendClick() {
        String text = mEditText.getText().toString();
        // The text stays in the field when no listener is set, so nothing typed is lost;
        // whitespace-only text is still sent, since isEmpty rejects only length zero.
        if (!TextUtils.isEmpty(text) && mOnSendListener != null) {
            mOnSendListener.onSend(text);
            mEditText.setText("");
        }
    }

    /**
     * Voice messages are not recorded in this app.
     */
    @OnClick(R.id.img_mic)
    void onMicClick() {
    }

    @OnClick(R.id.img_expand)
    void onToggleMoreClick() {
        toggleMenu(mExtendMenu);
    }

    @OnClick(R.id.img_emojicon)
    void OnEmojiconClick() {
        toggleMenu(mEmojiconMenu);
    }

    /**
     * Closes the panel if it already shows this menu, otherwise opens it on this menu.
     */
    private void toggleMenu(View menu) {
        // Example: the panel is open on the emojicon menu and expand is tapped, so shown is false,
        // the panel stays visible and switches to the extend menu; tapping expand again makes
        // shown true and closes the panel.
        boolean shown = mExtendMenuContainer.getVisibility() == VISIBLE && menu.getVisibility() == VISIBLE;
        mExtendMenuContainer.setVisibility(shown ? GONE : VISIBLE);
        mExtendMenu.setVisibility(menu == mExtendMenu ? VISIBLE : GONE);
        mEmojiconMenu.setVisibility(menu == mEmojiconMenu ? VISIBLE : GONE);
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
