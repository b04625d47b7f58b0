/* Stand-in for Android's media provider (authority "media"), which Robolectric does not have: only
 * what the framework asks of it here. Since Android 11, Intent hands the file:// camera output of an
 * app that targets an older SDK to MediaStore.scanFile and gives the camera the content Uri that the
 * scan answers; the camera then writes its picture through that Uri into the app's file. */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {
    /** The scanned files; a file's id is its place in this list plus one. */
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** "scan_file" with a file's path (MediaStore.scanFile): indexes the file and answers its content Uri. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Every method name is taken as a scan here; the real provider checks the name and throws
        // for calls it does not support.
        File file = new File(arg);
        if (!files.contains(file)) {
            files.add(file);
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri("external", files.indexOf(file) + 1));
        return out;
    }

    /** The indexed file of the Uri, opened in the mode asked ("w" for a camera's picture). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Gives null here; the real provider answers a cursor.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
