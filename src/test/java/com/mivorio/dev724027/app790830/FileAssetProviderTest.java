/*
 * Checks the content provider that serves files from the app's assets. The part of a content URI's
 * path after the authority is read as an asset path, and query, getType and
 * openAssetFileDescriptor must agree with the asset itself. A missing asset still answers a query,
 * but without a _size column, and opening it throws.
 */
package com.mivorio.dev724027.app790830;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * The authority is followed by the asset folder path; each test appends a file name.
     */
    private static final String BASE = "content://com.mivorio.dev724027.app790830.provider.FileAssetProvider/Gallery148672/gallery_790830_724027_148672/";

    @Test
    public void servesAnAssetsNameSizeTypeAndBytes() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(BASE + "photo_1.jpg");
        long size;
        // The size is taken from the asset itself, so the provider is compared with the real
        // length and no number is hard-coded.
        try (AssetFileDescriptor asset = RuntimeEnvironment.getApplication().getAssets().openFd("Gallery148672/gallery_790830_724027_148672/photo_1.jpg")) {
            size = asset.getLength();
        }
        // Columns are looked up by name; getColumnIndex gives -1 for a column the cursor lacks.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
            assertEquals(size, cursor.getLong(cursor.getColumnIndex("_size")));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        try (AssetFileDescriptor served = resolver.openAssetFileDescriptor(uri, "r")) {
            assertEquals(size, served.getLength());
        }
    }

    @Test
    public void aMissingAssetHasNoSizeAndCannotBeOpened() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(BASE + "missing.jpg");
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // -1 means the column is missing altogether, not that the size is -1.
            assertEquals(-1, cursor.getColumnIndex("_size"));
        }
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            // Reached only if opening did not throw.
            fail();
        } catch (FileNotFoundException e) {
            // The message must name the full URI that failed.
            assertEquals("Unable to open file: " + uri, e.getMessage());
        }
    }
}
