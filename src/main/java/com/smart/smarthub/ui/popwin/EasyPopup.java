/*
 * Wraps one PopupWindow and configures it through chained setters. setContentView inflates the
 * layout, the two flags are only stored, and createPopup copies the view and the flags into the
 * window. Calls must come in that order, because createPopup reads whatever was set before it and
 * showAtAnchorView measures the inflated view. Showing turns the two gravities into x and y
 * shifts, then dims the screen if that was asked for.
 */
package com.smart.smarthub.ui.popwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built from a layout, shown next to an anchor view by vertical and horizontal gravity.
 */
public class EasyPopup {

    private final Context context;
    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private boolean focusAndOutsideEnable;
    private boolean backgroundDimEnable;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(@LayoutRes int layoutId) {
        // Inflating with no parent leaves the root's own layout params unused; the window sizes
        // itself with wrap_content instead.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(@StyleRes int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background lets outside touches and back dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both window settings follow the one flag, so the popup is focusable exactly when outside
        // taps close it.
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Shows the popup placed by the gravities, then moved by x and y.
     */
    public void showAtAnchorView(View anchor, @VerticalGravity int vertGravity, @HorizontalGravity int horizGravity, int x, int y) {
        // Measuring with UNSPECIFIED gives the view's natural size before it is shown, which the
        // offsets below need.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // Offsets are from the anchor's bottom-left corner.
        switch (vertGravity) {
            // Example: anchor 40 tall, popup 100 tall. y drops by 70, so the popup's top sits 70
            // above the anchor's bottom and both centers meet 20 above it.
            case VerticalGravity.CENTER: y -= (anchor.getHeight() + height) / 2; break;
            case VerticalGravity.ABOVE: y -= anchor.getHeight() + height; break;
            case VerticalGravity.ALIGN_TOP: y -= anchor.getHeight(); break;
            case VerticalGravity.ALIGN_BOTTOM: y -= height; break;
        }
        switch (horizGravity) {
            // Example: anchor 200 wide, popup 80 wide. x grows by 60, which centers the popup. A
            // gravity not listed leaves x or y as given, so the popup hangs below the anchor from
            // its left edge.
            case HorizontalGravity.CENTER: x += (anchor.getWidth() - width) / 2; break;
            case HorizontalGravity.LEFT: x -= width; break;
            case HorizontalGravity.RIGHT: x += anchor.getWidth(); break;
            case HorizontalGravity.ALIGN_RIGHT: x += anchor.getWidth() - width; break;
        }
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, x, y, Gravity.NO_GRAVITY);
        if (backgroundDimEnable) {
            // Dims the screen behind the popup's window.
            View root = contentView.getRootView();
            // This cast and update only work once the popup is attached to a window, which is why
            // dimming comes after showAsDropDown.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
