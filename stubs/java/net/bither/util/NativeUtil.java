/* Stand-in for the bither JNI image compressor (no Maven Central coordinate): the same call done with Bitmap.compress. */
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    /** Writes the bitmap to fileName as a JPEG. */
    public static void compressBitmap(Bitmap bit, String fileName) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            bit.compress(Bitmap.CompressFormat.JPEG, 50, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
