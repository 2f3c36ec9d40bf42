/*
 * Shows the photo assets listed in the Gallery148672_photo_files array in a swipeable pager, one
 * PhotoViewerFragment per entry, and lets the user toggle captions, share the current photo or use
 * it as wallpaper. The caption flag captionsShown is shared state: it is read from the saved
 * bundle, passed by getItem to each new page, and pushed to live pages by the page-change
 * callbacks and the captions menu item. Wallpaper requests go through setWallpaperWithPermission,
 * which needs storage write permission and resumes in onRequestPermissionsResult when it has to
 * ask. setAsWallpaper then exports the asset, finds or inserts it in MediaStore and offers an
 * attach chooser, or sets it through WallpaperManager. The wallpaperPending flag links a direct
 * set to the wallpaper-changed receiver, which shows the success toast.
 */
package com.mivorio.dev724027.app790830;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery148672_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance shares one checker; isAdEnabled is its only use here.
     */
    private static MivorioActivity.SettingsChecker settingsChecker = new MivorioActivity.SettingsChecker();
    Gallery148672_Content.PhotoPagerAdapter pagerAdapter;
    int pendingIndex = -1;
    /**
     * When true, onCreate opens the pager at the index passed in the launching intent's
     * index_position extra.
     */
    private boolean restorePosition = true;
    /**
     * Fixed when the activity is constructed; gates the wallpaper context item, the wallpaper
     * options item and setAsWallpaper.
     */
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean canShare = true;
    /**
     * Never changed in this class; it is the starting caption state and decides whether the
     * captions menu item is kept.
     */
    private boolean captionsEnabled = true;
    PhotoViewPager viewPager;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only hears wallpaper changes
     * while the activity exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new Gallery148672_Content.WallpaperChangeReceiver();
    /**
     * Set just before a direct WallpaperManager set, cleared when that set fails or when the
     * receiver reports the change.
     */
    private boolean wallpaperPending = false;
    private boolean captionsShown;
    private ImageCache imageCache;
    /**
     * Holds 2 from setWallpaperWithPermission onward, so the dialog listener requests with the
     * code that onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;

    public Gallery148672_Content() {
        // Only a default; onCreate overwrites it from the saved bundle or captionsEnabled.
        this.captionsShown = this.captionsEnabled;
        this.imageCache = null;
    }

    // Copies the photo asset into the public pictures folder and returns its file:// uri.
    private Uri exportImage(int pageNum, boolean forWallpaper) {
        Uri targetUri = null;
        // getPhotoPath gives an empty string for an out-of-range index or a blank entry, and then
        // no file is written.
        String assetPath = this.getPhotoPath(pageNum);
        if(assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if(assetUri != null) {
                String filename = assetUri.getLastPathSegment();
                String extension = filename.substring(filename.lastIndexOf("."));
                // For wallpaper the asset's extension is kept but the base name becomes
                // "wallpaper", so "hero.png" is copied as "wallpaper.png", or "wallpaper1.png" if
                // that name is taken.
                if(forWallpaper) {
                    if(filename == null || "".equals(filename)) {
                        filename = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                } else if(filename == null || "".equals(filename)) {
                    filename = "image";
                    extension = ".jpg";
                }

                File targetFile = null;
                File targetDir;
                // From API 8 the public pictures directory comes from the platform; older releases
                // build the same Pictures path under external storage by hand.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Marvel DC Superhero Wallpaper");
                } else {
                    targetDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Marvel DC Superhero Wallpaper");
                }

                // The folder is created before uniqueFilePath checks names in it and before the
                // copy opens a file there.
                if(!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                String targetPath = targetDir.getAbsolutePath();
                if(targetPath != null) {
                    targetPath = uniqueFilePath(targetPath, filename, extension);
                }

                if(targetPath != null) {
                    targetUri = Uri.parse(targetPath);
                    if(targetUri != null) {
                        targetFile = new File(targetUri.getPath());
                    }
                }

                if(targetFile != null) {
                    try {
                        AssetFileDescriptor descriptor = this.getResources().getAssets().openFd(assetPath);
                        copyAssetToFile(descriptor, targetFile);
                        // Asks the media scanner to index the new file so it shows up in
                        // MediaStore and gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
                        this.sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy removes the partial file, so the exists check in
                        // setAsWallpaper sees no file.
                        targetFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                // Returned whether or not the copy succeeded; a failed copy is deleted, and
                // setAsWallpaper checks file.exists() before inserting into MediaStore.
                return targetUri;
            }
        }

        return null;
    }

    // Appends a counter to the file name until no file with that name exists.
    private static String uniqueFilePath(String directory, String filename, String extension) {
        String filenameAndExtension = filename + extension;
        File outFile = new File(directory, filenameAndExtension);

        int counter;
        // The first candidate has no number; each clash tries the next counter, e.g. with
        // "image.jpg" and "image1.jpg" present the result ends in "image2.jpg".
        for(counter = 0; outFile.exists(); outFile = new File(directory, filenameAndExtension)) {
            ++counter;
            filenameAndExtension = filename + counter + extension;
        }

        return "file://" + directory + File.separator + filenameAndExtension;
    }

    @Override
    protected final boolean isNavigationEnabled() {
        return true;
    }

    /**
     * instantiateItem hands back the adapter's existing fragment for the position or creates one;
     * positions outside 0..count-1 are ignored, so callers may pass position + 1 on the last page.
     */
    private void applyCaptionState(int position, boolean visible, boolean animate) {
        if(position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment photoFragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
            if(photoFragment != null) {
                photoFragment.setCaptionVisible(visible, animate);
            }
        }

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While swiping, the page at position and the one to its right can both be on screen, so
        // both get the current caption state, without animation.
        this.applyCaptionState(position, this.captionsShown, false);
        this.applyCaptionState(position + 1, this.captionsShown, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.e = null;
        // The newly selected page is brought in line with captionsShown, without animation.
        this.applyCaptionState(position, this.captionsShown, false);
    }

    /**
     * Streams the asset into outFile in 8 KB chunks; an IOException from reading or writing is
     * logged and rethrown to the caller after both streams are closed.
     */
    private static void copyAssetToFile(AssetFileDescriptor asset, File outFile) throws IOException {
        BufferedOutputStream output = null;
        BufferedInputStream input = null;

        try {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(asset.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(outFile));

            int bytesRead;
            while((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(input != null) {
                    input.close();
                }

                if(output != null) {
                    output.close();
                }

            } catch (IOException closeException) {
                closeException.printStackTrace();
                throw closeException;
            }
        }
    }

    @Override
    public final String[] getActivityClasses() {
        // The class list is read from the activity_000_classes string array resource.
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Returns null when sharing is off or the page has no asset path; otherwise a chooser titled
     * share_using around an ACTION_SEND image/jpeg intent.
     */
    private Intent createShareIntent(int pageNum) {
        Intent shareIntent = null;
        if(this.canShare) {
            Intent extraIntent = null;
            if(this.canShare) {
                Intent assetIntent = new Intent(Intent.ACTION_SEND);
                assetIntent.setType("image/jpeg");
                String assetPath = this.getPhotoPath(pageNum);
                if(assetPath != "") {
                    assetIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev724027.app790830.provider.FileAssetProvider/" + assetPath));
                    extraIntent = assetIntent;
                }
            }

            if(extraIntent != null) {
                shareIntent = Intent.createChooser(extraIntent, this.getString(R.string.share_using));
            }
        }

        return shareIntent;
    }

    private String getPhotoPath(int pageNum) {
        String[] assetFiles = this.getResources().getStringArray(R.array.Gallery148672_photo_files);
        // Prefixes the asset folder, so entry "a.jpg" gives
        // "Gallery148672/gallery_790830_724027_148672/a.jpg"; a negative or too-large index, or an
        // empty entry, gives "".
        return pageNum >= 0 && pageNum < assetFiles.length && !"".equals(assetFiles[pageNum]) ? "Gallery148672/gallery_790830_724027_148672/" + assetFiles[pageNum] : "";
    }

    private void setAsWallpaper(int pageNum) {
        Uri targetUri = null;
        if(this.canSetWallpaper) {
            // From API 9, or when WallpaperHelper.requiresChooser says so, the photo goes to a
            // "set as" chooser through MediaStore; otherwise it is streamed straight into
            // WallpaperManager.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.requiresChooser()) {
                if(this.canSetWallpaper) {
                    String assetPath = this.getPhotoPath(pageNum);
                    if(assetPath != "") {
                        // canSetWallpaper is true here, so the export is named as a wallpaper
                        // file.
                        Uri exportedUri = exportImage(pageNum, this.canSetWallpaper);
                        File file = new File(exportedUri.getPath());
                        String absolutePath = file.getAbsolutePath();
                        // Looks for an existing MediaStore row whose DATA column equals the
                        // exported file's path, so repeated exports to one path reuse that row.
                        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{absolutePath}, null);
                        if(cursor != null && cursor.moveToFirst()) {
                            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                            // The row id is appended to the images uri, e.g. id 42 gives
                            // EXTERNAL_CONTENT_URI/42.
                            targetUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                        } else if(file.exists()) {
                            // With no matching row, a new one is inserted for the exported file.
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.ImageColumns.DATA, absolutePath);
                            targetUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        // The cursor is closed whichever branch produced the uri.
                        if(cursor != null) {
                            cursor.close();
                        }

                        if(targetUri != null) {
                            Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            attachIntent.setDataAndType(targetUri, "image/*");
                            attachIntent.putExtra("mimeType", "image/*");
                            // The chosen app gets both read and write uri permission.
                            attachIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(attachIntent, this.getString(R.string.set_as_chooser_title));
                            // NEW_TASK is added to the chooser intent, so it can start outside
                            // this activity's task.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.getString(R.string.Gallery148672_activity_title);

                            try {
                                this.startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                // No "set as" handler: fall back to setting the wallpaper directly.
                                if(WallpaperHelper.hasWallpaperFallback()) {
                                    // When WallpaperHelper.hasWallpaperFallback is true, the
                                    // fallback is left to WallpaperHelper.runWallpaperFallback;
                                    // otherwise the asset is streamed into WallpaperManager here.
                                    WallpaperHelper.runWallpaperFallback(this);
                                } else {
                                    try {
                                        if(assetPath != "") {
                                            try {
                                                // Set before setStream so the WALLPAPER_CHANGED
                                                // broadcast that follows is recognised by the
                                                // receiver as this screen's.
                                                this.wallpaperPending = true;
                                                InputStream stream = this.getResources().getAssets().open(assetPath);
                                                WallpaperManager.getInstance(this).setStream(stream);
                                                stream.close();
                                                this.getString(R.string.Gallery148672_activity_title);
                                            } catch (IOException ioException) {
                                                this.wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException ignored) {
                                    }
                                }
                            }
                        }

                    }
                }
            } else if(this.canSetWallpaper) {
                String assetPath = this.getPhotoPath(pageNum);
                if(assetPath != "") {
                    try {
                        // Same direct path as the chooser fallback; the flag is raised first so
                        // the receiver can confirm success.
                        this.wallpaperPending = true;
                        InputStream stream = this.getResources().getAssets().open(assetPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(stream);
                        stream.close();
                        this.getString(R.string.Gallery148672_activity_title);
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

            }
        }
    }

    private void setWallpaperWithPermission() {
        this.permissionRequestCode = 2;
        // With permission already granted the current page is used at once, without any request.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the platform says a rationale is due, a dialog explains the need and only its
            // OK button triggers the permission request.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
                        switch(buttonIndex) {
                        // Any button but the positive one leaves the permission unrequested.
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Gallery148672_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery148672_Content.this.permissionRequestCode);
                        default:
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
            } else {
                // No rationale needed: the request goes out directly with code 2, handled in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            this.setAsWallpaper(this.viewPager.getCurrentItem());
        }

    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getActionBarTitle() {
        return this.getString(R.string.Gallery148672_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        // Ads depend on settingsChecker's answer for the key "none".
        return settingsChecker.isEnabled(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        this.setContentView(R.layout.photo_main);
    }

    @Override
    public final int getThemeResId() {
        // Swaps the two unpinned detail themes for their pinned counterparts; any other theme id
        // passes through unchanged.
        int themeId = super.getThemeResId();
        if(themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if(themeId == R.style.DetailOverrides_UnpinnedNoImage) {
            themeId = R.style.DetailOverrides_PinnedNoImage;
        }

        return themeId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The action applies to the page showing now, not necessarily the one that was
        // long-pressed.
        int pageNum = this.viewPager.getCurrentItem();
        boolean handled = true;
        if(pageNum != -1) {
            // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share; group 2 is
            // consumed with no action; any other group goes to the superclass.
            switch(item.getGroupId()) {
            case 1:
                if(this.canSetWallpaper) {
                    this.setWallpaperWithPermission();
                }
                break;
            case 2:
                break;
            case 3:
                if(this.canShare) {
                    Intent shareIntent = this.createShareIntent(pageNum);
                    if(shareIntent != null) {
                        this.startActivity(shareIntent);
                    }
                }
                break;
            default:
                handled = super.onContextItemSelected(item);
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        this.setUpContent();
        if(state != null) {
            // A saved state wins over the default; a bundle without the key gives true.
            this.captionsShown = state.getBoolean("CaptionState", true);
        } else {
            this.captionsShown = this.captionsEnabled;
        }

        // Set before the adapter is attached because getItem passes imageCache and captionsShown
        // to every new page.
        this.imageCache = ImageCache.getInstance(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(this.wallpaperReceiver, filter);
        this.pagerAdapter = new Gallery148672_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = (PhotoViewPager)this.findViewById(R.id.pager);
        // 16 dp between pages, converted to pixels for this screen, e.g. 32 px at density 2.0.
        int pageSpacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics());
        this.viewPager.setPageMargin(pageSpacing);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        if(this.restorePosition) {
            Bundle extras = this.getIntent().getExtras();
            int position;
            if(extras != null) {
                // With no extras or no index_position extra the pager stays on page 0.
                position = extras.getInt("index_position", -1);
            } else {
                position = -1;
            }

            if(position != -1) {
                // false jumps straight to the page without a scroll animation.
                this.viewPager.setCurrentItem(position, false);
            }
        }

        LinearLayout adLayout = (LinearLayout)this.findViewById(R.id.contentAdLayout);
        // The banner goes into contentAdLayout with the CONTENT placement.
        AdBannerHelper.showBanner(this, adLayout, AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if(this.canSetWallpaper) {
            // The group id, not the item id, tells the items apart in onContextItemSelected.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            // Items for disabled features are removed from the inflated menu.
            if(!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if(!this.canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(this.canShare) {
            // The share item is added in code under the R.id.share id handled in
            // onOptionsItemSelected, always shown in the action bar with a share icon.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if(shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch(item.getItemId()) {
        case R.id.captions:
            int selectedIndex;
            // The current page animates the change; every other page still held by the adapter
            // switches without animation.
            this.captionsShown = !this.captionsShown;
            selectedIndex = this.viewPager.getCurrentItem();
            this.applyCaptionState(selectedIndex, this.captionsShown, true);

            for(int index = 0; index < this.pagerAdapter.getCount(); ++index) {
                // Positions never instantiated have no entry, and cleared or collected references
                // give null; both are skipped.
                WeakReference<Fragment> ref = this.pagerAdapter.fragmentRefs.get(index);
                PhotoViewerFragment photoFragment = null;
                if(ref != null) {
                    photoFragment = (PhotoViewerFragment)ref.get();
                }

                if(index != selectedIndex && photoFragment != null) {
                    photoFragment.setCaptionVisible(this.captionsShown, false);
                }
            }
            break;
        case R.id.share:
            Intent shareIntent = this.createShareIntent(this.viewPager.getCurrentItem());
            this.startActivity(shareIntent);
            break;
        case R.id.set_as_wallpaper:
            this.setWallpaperWithPermission();
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
        case 2:
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the page showing when the permission result arrives.
                int pageNum = this.viewPager.getCurrentItem();
                this.setAsWallpaper(pageNum);
            }
            break;

        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        if(state != null) {
            // Same key and default as onCreate, read before the superclass restores its own state.
            this.captionsShown = state.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if(state != null) {
            // Saved under CaptionState, the key onCreate and onRestoreInstanceState read.
            state.putBoolean("CaptionState", this.captionsShown);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Confirms a wallpaper that this screen set directly.
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A wallpaper change this screen did not start directly leaves the flag false and
            // shows nothing.
            if(Gallery148672_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

                // Cleared after the toast so later wallpaper changes are not reported as this
                // screen's.
                Gallery148672_Content.this.wallpaperPending = false;
            }

        }
    }

    /**
     * Pages the photo list with a FragmentStatePagerAdapter and records each created fragment by
     * position through a WeakReference, so the activity can reach pages that are alive without
     * keeping them in memory; destroyed positions have their reference cleared but stay in the
     * map.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The map entry stays; the cleared reference then returns null to the captions loop.
            WeakReference<Fragment> ref = this.fragmentRefs.get(position);
            if(ref != null) {
                ref.clear();
            }

        }

        @Override
        public final int getCount() {
            // The page count is the length of the photo_files array, read on every call.
            Resources resources = Gallery148672_Content.this.getResources();
            String[] items = resources.getStringArray(R.array.Gallery148672_photo_files);
            return items.length;
        }

        @Override
        public final Fragment getItem(int position) {
            PhotoViewerFragment fragment = null;

            Resources resources = Gallery148672_Content.this.getResources();
            if(resources != null) {
                String[] imageFileNames = resources.getStringArray(R.array.Gallery148672_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Gallery148672_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Gallery148672_photo_captions);
                if(imageFileNames != null && photoTitles != null && photoCaptions != null) {
                    // The three arrays are indexed together, so titles and captions need at least
                    // as many entries as the photo files array.
                    fragment = PhotoViewerFragment.newInstance("Gallery148672/gallery_790830_724027_148672/" + imageFileNames[position], photoTitles[position], photoCaptions[position], Gallery148672_Content.this.captionsShown, Gallery148672_Content.this.imageCache);
                }
            }

            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already held for the position or creates one
            // through getItem; any older reference for that position is cleared and replaced.
            Object result = super.instantiateItem(container, position);
            if(result != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)result;
                WeakReference<Fragment> ref = this.fragmentRefs.get(position);
                if(ref != null) {
                    ref.clear();
                }

                this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return result;
        }
    }
}
