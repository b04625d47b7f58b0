/* Stand-in for QMUI Android 1.x (served only as the androidx 2.x): only the members this app calls.
 * A clickable span drawn in its normal colours, without underline; the pressed colours are not drawn. */
package com.qmuiteam.qmui.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class QMUITouchableSpan extends ClickableSpan {
    private final int mNormalTextColor;
    private final int mNormalBgColor;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor) {
        mNormalTextColor = normalTextColor;
        mNormalBgColor = normalBgColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        // Runs for a detached widget too; QMUI's calls onSpanClick only while the widget is
        // attached.
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mNormalTextColor);
        ds.bgColor = mNormalBgColor;
        ds.setUnderlineText(false);
    }
}
