/*
 * Switch whose change listener receives the SwitchButton itself instead of a plain CompoundButton.
 */
package com.smart.smarthub.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch. A tap toggles it before click listeners run; the change listener hears every
 * change of state, also from setChecked.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wraps the app's listener in the framework one; a later call replaces the earlier wrapper.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // SwitchButton.this is passed instead of buttonView, so the listener needs no
                // cast.
                listener.onCheckedChanged(SwitchButton.this, isChecked);
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
