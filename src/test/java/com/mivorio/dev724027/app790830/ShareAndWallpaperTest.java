/*
 * Tests start the share and wallpaper actions in three ways: long-press a grid thumbnail,
 * long-press the viewer's photo, or pick a viewer menu item. Each test then reads the intents the
 * activity started from its shadow. A long press opens an AlertDialog whose list items are the
 * WALLPAPER and SHARE indexes. Sharing has to start a chooser around an ACTION_SEND whose stream
 * is a FileAssetProvider URI, and reading that URI must give the asset's bytes. Setting a
 * wallpaper first asks for storage permission with request code 2. It then copies the photo into
 * the one folder under Pictures, registers the copy in MediaStoreStub and offers an ATTACH_DATA
 * chooser. If nothing can resolve that chooser, the app sets the wallpaper itself and shows a
 * toast.
 */
package com.mivorio.dev724027.app790830;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import media.MediaStoreStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share and set-as-wallpaper, from the photo index's context menu and the photo viewer's menus.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {
    private static final String PHOTO_DIR = "Gallery148672/gallery_790830_724027_148672/";
    /**
     * Positions of the items in the long-press dialog's list: 0 sets the wallpaper and 1 shares.
     */
    private static final int WALLPAPER = 0;
    private static final int SHARE = 1;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void registerMediaStore() {
        // MediaStoreStub is registered under the authority media before any activity is built, so
        // the app's query and insert reach its rows.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
    }

    @Test
    public void shareSendsTheAssetUriFromBothScreens() throws Exception {
        Gallery148672 index = Robolectric.buildActivity(Gallery148672.class).setup().get();
        // Grid positions start at 0 and file names at 1, so position 2 shares photo_3.jpg, and
        // viewer position 1 shares photo_2.jpg.
        longPressAndChoose(thumbnail(index, 2), SHARE);
        assertSharesPhoto(index, "photo_3.jpg");

        Gallery148672_Content viewer = viewer(1);
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertSharesPhoto(viewer, "photo_2.jpg");
        longPressAndChoose(viewer.findViewById(R.id.photo), SHARE);
        assertSharesPhoto(viewer, "photo_2.jpg");
    }

    @Test
    public void wallpaperAsksForStorageThenCopiesThePhotoAndOffersSetAs() throws Exception {
        Gallery148672 index = Robolectric.buildActivity(Gallery148672.class).setup().get();
        longPressAndChoose(thumbnail(index, 2), WALLPAPER);
        // The first copy is named wallpaper.jpg and becomes row 1, so the URI ends in 1.
        grantStorageWhenAsked(index);
        File copy = new File(picturesFolder(), "wallpaper.jpg");
        assertArrayEquals(asset("photo_3.jpg"), Files.readAllBytes(copy.toPath()));
        assertEquals("content://media/external/images/media/1", setAsUri(index));

        // A second copy takes the next free name and a new MediaStore row.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        Gallery148672_Content viewer = viewer(0);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        grantStorageWhenAsked(viewer);
        // wallpaper.jpg is taken, so this copy becomes wallpaper1.jpg and is inserted as row 2.
        assertArrayEquals(asset("photo_1.jpg"), Files.readAllBytes(new File(picturesFolder(), "wallpaper1.jpg").toPath()));
        assertEquals("content://media/external/images/media/2", setAsUri(viewer));

        // A path MediaStore already holds is found, not added again.
        copy.delete();
        longPressAndChoose(viewer.findViewById(R.id.photo), WALLPAPER);
        assertEquals("content://media/external/images/media/1", setAsUri(viewer));
    }

    @Test
    public void wallpaperIsSetDirectlyWhereNothingTakesSetAs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // checkActivities(true) makes Robolectric fail to start an intent that no activity
        // resolves. Nothing resolves the set-as chooser here, so the app must set the wallpaper
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());

        Gallery148672 index = Robolectric.buildActivity(Gallery148672.class).setup().get();
        longPressAndChoose(thumbnail(index, 1), WALLPAPER);
        // Position 1 is photo_2.jpg, and the system wallpaper must now hold a bitmap.
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertWallpaperChangedToast();

        Gallery148672_Content viewer = viewer(2);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertWallpaperChangedToast();
    }

    private static Gallery148672_Content viewer(int position) {
        return PhotoViewerTest.viewer(position).get();
    }

    private static View thumbnail(Gallery148672 index, int position) {
        RecyclerView grid = index.findViewById(R.id.recycler);
        // Returns null, and so fails, unless that position has been laid out, which setup does for
        // the three photos.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void longPressAndChoose(View view, int item) {
        view.performLongClick();
        // The long press must have shown an AlertDialog; the chosen list item is clicked on the
        // newest one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static void assertSharesPhoto(Activity activity, String file) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.mivorio.dev724027.app790830.provider.FileAssetProvider/" + PHOTO_DIR + file, uri.toString());
        // Opening the URI through the resolver checks that the provider really serves the asset's
        // bytes, not just that the URI text matches.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(asset(file), in.readAllBytes());
        }
    }

    private static void grantStorageWhenAsked(Activity activity) {
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity, and reading it here
        // consumes it, so the next getNextStartedActivity returns the set-as chooser.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // The permission is granted in the shadow before the result is delivered, so any check the
        // app makes on the result passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static String setAsUri(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        return attach.getData().toString();
    }

    private static void assertWallpaperChangedToast() {
        // The toast comes from handling this broadcast, and idling the looper delivers it before
        // the toast text is read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        // Clearing the toast record stops the second check from passing on the first toast.
        ShadowToast.reset();
    }

    /** The one folder under Pictures that the app copies into. */
    private static File picturesFolder() {
        // listFiles gives null if Pictures doesn't exist, and [0] fails on an empty folder, so
        // this must only be called after a copy has been made.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()[0];
    }

    private static byte[] asset(String file) throws Exception {
        // Reads the packaged asset directly, as the expected bytes for share and copy checks.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTO_DIR + file)) {
            return in.readAllBytes();
        }
    }
}
