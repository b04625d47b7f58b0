/* Stand-in for blankj AndroidUtilCode 1.x (served only as 1.30.7, which needs androidx and has ToastUtils.setBgColor as an instance method): only the members this app calls. */
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap getBitmap(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
