/*
 * Binds RegisterAgreementActivity's ll_content to the view with id ll_content, looked up in the
 * window's decor view unless a source view is given, and clears it on unbind; because target is
 * nulled on the first unbind, a second one throws IllegalStateException.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class RegisterAgreementActivity_ViewBinding implements Unbinder {
    private RegisterAgreementActivity target;

    @UiThread
    public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no view with that id or it is not a LinearLayout.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
    }
}
