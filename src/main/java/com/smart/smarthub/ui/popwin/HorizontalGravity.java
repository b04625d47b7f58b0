/*
 * Names five int codes for horizontal placement; with source retention the annotation itself is
 * invisible at runtime.
 */
package com.smart.smarthub.ui.popwin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalGravity {
    int CENTER = 0x00;
    int LEFT = 0x01;
    int RIGHT = 0x02;
    int ALIGN_LEFT = 0x03;
    int ALIGN_RIGHT = 0x04;

}
