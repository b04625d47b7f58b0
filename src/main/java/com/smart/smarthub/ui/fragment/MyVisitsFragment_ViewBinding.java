/*
 * Connects MyVisitsFragment's two view fields to the inflated layout. The constructor stores the
 * target and finds rl_view and rv_content in source by id, and unbind clears both fields and the
 * target. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.smart.smarthub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.smarthub.R;

public class MyVisitsFragment_ViewBinding implements Unbinder {
    private MyVisitsFragment target;

    @UiThread
    public MyVisitsFragment_ViewBinding(MyVisitsFragment target, View source) {
        this.target = target;

        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        MyVisitsFragment target = this.target;
        // A second unbind call throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_view = null;
        target.rv_content = null;

    }
}
