/*
 * Text view for marquee labels that must keep scrolling while other views hold the focus.
 */
package com.smart.smarthub.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports focus, so a marquee ellipsize keeps scrolling without focus.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus always lets several of these labels scroll at once, although only one
        // view can really be focused.
        return true;
    }
}
