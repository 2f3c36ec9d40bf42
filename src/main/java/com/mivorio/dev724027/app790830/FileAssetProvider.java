/*
 * Read-only content provider that serves files from the application's assets. A URI path without
 * its leading slash is the asset name, for example "/img/a.jpg" becomes "img/a.jpg". The
 * asset-file methods return a descriptor from the AssetManager. Query returns one row of name,
 * size when known, and type. Insert, update and delete change nothing.
 */
package com.mivorio.dev724027.app790830;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate and shared by the open and query methods.
     */
    private AssetManager assets;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever the asset holds.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        this.assets = getContext().getAssets();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Plain file opening yields nothing; content is served only through the asset-descriptor
        // methods.
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String asset = uri.getPath().substring(1);
        if (asset == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            // AssetManager.openFd throws IOException for assets stored compressed or missing; both
            // become FileNotFoundException here.
            return this.assets.openFd(asset);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // The MIME filter and options are ignored, so the lookup matches openAssetFile.
        String asset = uri.getPath().substring(1);
        if (asset == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return this.assets.openFd(asset);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Stays 0 when the asset cannot be opened, which also drops the _size column below.
        long length = 0;
        String asset = uri.getPath().substring(1);
        if (asset != null) {
            try {
                AssetFileDescriptor afd = this.assets.openFd(asset);
                if (afd != null) {
                    length = afd.getLength();
                    // The descriptor is only needed for its length, so it is closed at once.
                    afd.close();
                }
            } catch (IOException e) {
            }
        }
        // A known length gives four columns; length 0 gives three, without _size.
        String[] columns = length == 0 ? new String[]{"_display_name", "mime_type", "_data"} : new String[]{"_display_name", "_size", "mime_type", "_data"};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (length == 0) {
            // Name and _data both take the last path segment, for example "a.jpg" for
            // "/img/a.jpg".
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    private static String buildErrorMessage(Uri uri) {
        // The URI fills the string resource's format argument.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }
}
