/*
 * Binds LinkActivity's link field to the required LinearLayout with id link inside the given view,
 * which defaults to the window's decor view. Unbind clears that field and the stored target, and
 * throws if called a second time.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class LinkActivity_ViewBinding implements Unbinder {
    private LinkActivity target;

    @UiThread
    public LinkActivity_ViewBinding(LinkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkActivity_ViewBinding(LinkActivity target, View source) {
        this.target = target;

        target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.link = null;
    }
}
