/* Stand-in for SmoothCompoundButton (no Maven Central coordinate): the app uses SmoothRadioButton only as a RadioButton. */
package com.mixiaoxiao.smoothcompoundbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class SmoothRadioButton extends RadioButton {
    public SmoothRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
