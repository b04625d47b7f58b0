/*
 * Scaling choices ImageLoader maps to fitCenter, centerCrop, or neither.
 */
package com.smart.smarthub.image;

@SuppressWarnings("unused")
public enum ImageScale {
    FIT_CENTER,
    CENTER_CROP,
    NONE
}
