/*
 * A bare LinearLayout subclass that layouts inflate by name; it only forwards its XML constructor
 * and adds no behavior of its own.
 */
package com.smart.smarthub.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel for emojicons below the chat input; no emojicon group is registered in this app.
 */
public class EaseEmojiconMenu extends LinearLayout {

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
