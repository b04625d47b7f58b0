/*
 * Names five int codes for vertical placement; with source retention the annotation itself is
 * invisible at runtime.
 */
package com.smart.smarthub.ui.popwin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalGravity {
   int CENTER = 0;
   int ABOVE = 1;
   int BELOW = 2;
   int ALIGN_TOP = 3;
   int ALIGN_BOTTOM = 4;
}
