/*
 * Gives popup windows a shared constructor that makes them focusable and dismissible by outside
 * touches and fixes their size. It then inflates the subclass layout, binds it with ButterKnife
 * and sets it as content.
 */
package com.smart.smarthub.ui.base;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BasePopupWindow extends PopupWindow {
    private Context context;

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        //不设置不消失，按返回键
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // A non-null background is what lets outside touches dismiss the popup on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(width);
        setHeight(height);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getContentViewId is called from this constructor, so a subclass's version runs before
        // that subclass's own fields are initialised.
        View view = layoutInflater.inflate(getContentViewId(), null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    public
    @LayoutRes
    abstract int getContentViewId();

    public Context getContext() {
        return context;
    }
}
