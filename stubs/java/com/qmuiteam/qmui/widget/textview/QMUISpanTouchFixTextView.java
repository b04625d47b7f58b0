/* Stand-in for QMUI Android 1.x (served only as the androidx 2.x): only the members this app calls. */
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class QMUISpanTouchFixTextView extends TextView {

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovementMethodDefault() {
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** When true, a touch that is not on a span is not consumed, so it reaches the parent. */
    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        setFocusable(!needForceEventToParent);
        setClickable(!needForceEventToParent);
        setLongClickable(!needForceEventToParent);
    }
}
