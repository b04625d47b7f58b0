/*
 * Puts the library banner in the app's own package, with the two-argument constructor that layout
 * inflation calls.
 */
package com.smart.smarthub.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's banner view for layouts; it adds nothing to the library class.
 */
public class ConvenientBanner<T> extends com.bigkoo.convenientbanner.ConvenientBanner<T> {

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
