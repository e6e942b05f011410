/*
 * Turns an image Uri into a file path in up to three steps. A file-scheme Uri gives its own path.
 * Otherwise the media store's DATA column is queried. The Uri's path is the last resort. A null
 * Uri yields null.
 */
package com.telsanex.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's Uri: a file Uri's path, or the media store's data column.
 */
public class ImageFilePath {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources tolerates a null cursor from query, and closes the cursor on every
        // return path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the provider lacks the column; that case falls
                // through to the Uri path.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Reached when the query fails, is empty, or lacks the column.
        return uri.getPath();
    }
}
