/*
 * Builds and shows a drop-down popup. PopupWindowBuilder collects the content view, focus, dimming
 * and dismiss callback, and create fixes them into a PopupWindow sized to its content.
 * showAsDropDown places it under an anchor and, when dimming is on, updates the popup's own window
 * so what lies behind it is darkened. The dim belongs to the popup's window, so it goes away when
 * the popup is dismissed.
 */
package com.smart.smarthub.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow around a given view, made by PopupWindowBuilder. With the background dark enabled,
 * the screen behind the shown popup is darkened to bgDarkAlpha.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // The focusable flag decides whether the popup takes key input and back presses from the
        // activity.
        popupWindow = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        // A background lets outside touches and back dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the background above, a touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        // A null listener is allowed and means nothing is called on dismiss.
        popupWindow.setOnDismissListener(builder.onDismissListener);
        backgroundDark = builder.backgroundDark;
        bgDarkAlpha = builder.bgDarkAlpha;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        // Dimming is set after showing because the root view only has window layout params once
        // the popup is attached to its window.
        if (backgroundDark) {
            View root = popupWindow.getContentView().getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // dimAmount is the inverse of the builder's alpha: the default 0.7 gives a dim of 0.3,
            // so 70 percent of the screen behind stays visible.
            params.dimAmount = 1f - bgDarkAlpha;
            ((WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
        }
        // Returns itself so showing can be chained right after create.
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;
        /**
         * Focusable by default, so back closes the popup first.
         */
        private boolean focusable = true;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            // Must be set before create; the view becomes the popup's content.
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        /**
         * How much of the screen behind stays visible: 1 is not darkened, 0 is black.
         */
        public PopupWindowBuilder setBgDarkAlpha(float bgDarkAlpha) {
            this.bgDarkAlpha = bgDarkAlpha;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            // Each call makes a new PopupWindow around the same content view.
            return new CustomPopWindow(this);
        }
    }
}
