/*
 * Unlike the device's media store, query here ignores the URI, selection and sort order and always
 * lists the folder's video files by name; insert, update and delete throw.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;

/**
 * Stand-in for the device's media store, which Robolectric lacks: registered for the "media"
 * authority, it answers a query with the video files in one folder, as the media scanner would,
 * by name, with each file's name, path and size.
 */
public class MediaStoreProvider extends ContentProvider {
    public File folder;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = folder.listFiles();
        if (files == null) {
            return cursor;
        }
        Arrays.sort(files);
        for (File file : files) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (!file.isFile() || mimeType == null || !mimeType.startsWith("video/")) {
                continue;
            }
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            row.add(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            row.add(MediaStore.Video.Media.SIZE, file.length());
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
