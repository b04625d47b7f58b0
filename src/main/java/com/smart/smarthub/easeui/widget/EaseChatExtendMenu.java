/*
 * A bare GridView subclass that layouts inflate by name; it only forwards the XML constructor and
 * adds no behavior of its own.
 */
package com.smart.smarthub.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of extra input actions below the chat input; no action is registered in this app.
 */
public class EaseChatExtendMenu extends GridView {

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
