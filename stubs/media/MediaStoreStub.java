/*
 * Stand-in for the device's MediaStore images provider (authority "media"), which is outside code:
 * Robolectric's own refuses an insert with _data. It keeps rows of _id and _data, and answers only
 * the insert and the query by _data that the app makes.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreStub extends ContentProvider {
    /** The _data of each row; a row's _id is its index plus one. */
    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        // Matches selectionArgs[0] against _data and returns only _id, whatever the selection and
        // projection ask for; MediaStore applies both.
        int index = paths.indexOf(selectionArgs[0]);
        if (index >= 0) {
            cursor.addRow(new Object[]{index + 1});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString("_data"));
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing and returns 0, whereas MediaStore deletes the matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
