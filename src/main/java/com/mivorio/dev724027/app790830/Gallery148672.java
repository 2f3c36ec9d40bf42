/*
 * Shows a grid of images bundled in the app's assets and offers two actions on each one: set it as
 * wallpaper, or share it. A tap opens a detail screen at the tapped position. A long press builds
 * a context menu whose item id is the adapter position and whose group id selects the action.
 * Setting a wallpaper first makes sure external-storage write permission is held, then goes
 * through applyWallpaper. applyWallpaper either copies the asset to the public Pictures folder and
 * opens a Set As chooser, or hands the asset stream straight to WallpaperManager. A
 * wallpaper-changed receiver and the wallpaperPending flag together report success only for the
 * direct stream route.
 */
package com.mivorio.dev724027.app790830;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery148672 extends MivorioActivity implements ItemClickListener {
    /**
     * Worked out once when the class loads and shared by every instance. It gates the wallpaper
     * menu entry, whether the holder registers a context menu listener, and the whole of
     * applyWallpaper.
     */
    private static boolean canSetWallpaper = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Nothing in this class sets it to false. It gates the share menu entry and the share branch
     * of onContextItemSelected.
     */
    private static boolean canShare = true;

    /**
     * Shared by all instances; used only by isAdEnabled.
     */
    private static SettingsChecker settingsChecker = new SettingsChecker();
    PhotoAdapter adapter;
    private int lastIndex = -1;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens only while the activity
     * exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before a direct WallpaperManager.setStream call and back to false on
     * IOException. The receiver clears it after showing the success toast, so each direct set
     * produces one toast. Wallpaper changes made through the chooser leave it false and show
     * nothing.
     */
    private boolean wallpaperPending = false;
    protected RecyclerView recyclerView;
    /**
     * -1 means the theme has not been read yet; onCreate loads it from MenuActionHelper only in
     * that case.
     */
    int themeIndex = -1;
    /**
     * Computed in onCreate from the display size and passed to the adapter as the side of each
     * square thumbnail.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 1 gives a grid with spacing decoration; 0, or any other value, gives a single-column list
     * without decoration.
     */
    private int layoutMode = 1;
    /**
     * Holds the chosen item across the asynchronous permission request, so
     * onRequestPermissionsResult knows which image to apply.
     */
    private int pendingItemPosition;
    /**
     * Set to 2 before the rationale dialog, whose positive button reads it back. It matches the
     * case 2 handled in onRequestPermissionsResult.
     */
    int permissionRequestCode;

    private Uri copyAssetToStorage(int position, boolean asWallpaper) {
        String assetPath = null;

        File target = null;
        Uri targetFileUri = null;

        assetPath = getAssetPath(position);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String assetFile = assetUri.getLastPathSegment();
                // The extension keeps its dot: "hero.png" gives ".png".
                String extension = assetFile.substring(assetFile.lastIndexOf("."));
                String fileName = null;

                // A wallpaper copy is always named "wallpaper" plus the asset's extension, so
                // "hero.png" becomes "wallpaper.png" (or "wallpaper1.png" if that name is taken).
                // Otherwise the asset's file name is the base name.
                if (asWallpaper) {
                    if (assetFile == null || "".equals(assetFile)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = assetFile.substring(assetFile.lastIndexOf("."));
                        fileName = "wallpaper";
                    }

                } else {
                    if (assetFile == null || "".equals(assetFile)) {
                        fileName = "image";
                        extension = ".jpg";
                    } else {
                        fileName = assetFile;
                    }
                }

                File externalLoc;
                // From API 8 the public Pictures directory comes from the platform. Older builds
                // assemble the same path from the external storage root. Both end in the same
                // app-named subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalLoc = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Marvel DC Superhero Wallpaper");
                } else {
                    externalLoc = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Marvel DC Superhero Wallpaper");
                }
                // mkdirs also creates any missing parents; without the folder, opening the output
                // file would fail.
                if (!externalLoc.exists()) {
                    externalLoc.mkdirs();
                }
                String targetDir = externalLoc.getAbsolutePath();

                String fileUri = null;
                if (targetDir != null) {
                    fileUri = uniqueFileUri(targetDir, fileName, extension);
                }
                if (fileUri != null) {
                    targetFileUri = Uri.parse(fileUri);
                    if (targetFileUri != null) {
                        target = new File(targetFileUri.getPath());
                    }
                }

                // Copy file
                if (target != null) {
                    try {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // package; otherwise it throws, and the catch below handles it like any
                        // other copy failure.
                        copyStream(getResources().getAssets().openFd(assetPath), target);
                        // Asks the media scanner to index the new file so it appears in MediaStore
                        // and gallery apps. Scanning is asynchronous, so applyWallpaper may not
                        // find the row yet.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetFileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes the partly written file so a failed copy leaves nothing behind.
                        target.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

            }
        }
        return targetFileUri;
    }

    private static String uniqueFileUri(String targetDir, String fileName, String extension) {
        String targetFile = fileName + extension;
        File fileObj = new File(targetDir, targetFile);
        int counter = 0;
        while (fileObj.exists()) {
            counter++;
            targetFile = fileName + counter + extension;
            fileObj = new File(targetDir, targetFile);
        }
        return "file://" + targetDir + File.separator + targetFile;
    }

    /**
     * Streams the asset into target through an 8 KB buffer and closes both streams in finally. Any
     * IOException is printed and then rethrown, so the caller sees the failure.
     */
    private static void copyStream(AssetFileDescriptor assetFd, File target) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(target));
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a grid position to an asset path through the photo_files array, so position must be
     * within that array's bounds. An empty entry yields "", which every caller treats as "no image
     * here". The adapter reads a separate index array, so the two arrays are matched by position.
     */
    private String getAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery148672_photo_files);
        String assetPath = null;
        if (!"".equals(photoFiles[position])) {
            assetPath = "Gallery148672/gallery_790830_724027_148672/" + photoFiles[position];
        } else {
            assetPath = "";
        }
        return assetPath;
    }

    /**
     * Does nothing unless canSetWallpaper is true. Called either straight from the context menu or
     * after write permission has been granted.
     */
    private void applyWallpaper(int position) {
        if (canSetWallpaper) {

            // From API 9, or where the stream method can't be used, go through the Set As chooser
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.requiresChooser()) {
                if (canSetWallpaper) {
                    String assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        // canSetWallpaper is known to be true at this point, so the copy is always
                        // named as a wallpaper.
                        Uri fileUri = copyAssetToStorage(position, canSetWallpaper);
                        File targetFile = new File(fileUri.getPath());
                        String targetPath = targetFile.getAbsolutePath();
                        Uri jpgUri = null;
                        ContentResolver contentResolver = getContentResolver();
                        // Looks up an existing MediaStore image row whose DATA column equals the
                        // copied file's path. A match gives a content Uri such as
                        // …/images/media/42 for _ID 42.
                        Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                                MediaStore.Images.ImageColumns.DATA + "=? ",
                                new String[]{targetPath}, null);
                        if (c != null && c.moveToFirst()) {
                            int id = c.getInt(c.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                            jpgUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (targetFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.ImageColumns.DATA, targetPath);
                            jpgUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (c != null) {
                            c.close();
                        }

                        if (jpgUri != null) {
                            // ACTION_ATTACH_DATA with an image content Uri lets the user pick
                            // which app applies the picture. The grant flags let that app read and
                            // write the Uri.
                            final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(jpgUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            String title = getString(R.string.set_as_chooser_title);
                            Intent chooserIntent = Intent.createChooser(intent, title);
                            // NEW_TASK lets the chosen app start in its own task.
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            getString(R.string.Gallery148672_activity_title);
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException exception) {
                                if (WallpaperHelper.hasWallpaperFallback()) {
                                    WallpaperHelper.runWallpaperFallback(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                // Raised before setStream so that the
                                                // WALLPAPER_CHANGED broadcast which follows triggers
                                                // the success toast.
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(assetPath);
                                                WallpaperManager manager = WallpaperManager.getInstance(this);
                                                manager.setStream(is);
                                                is.close();
                                                getString(R.string.Gallery148672_activity_title);
                                            } catch (IOException e) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e1) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Set the asset stream directly on older devices
                String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        // Same flag protocol as the fallback above: true before setStream, false
                        // again if the asset cannot be read.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(assetPath);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(is);
                        is.close();
                        getString(R.string.Gallery148672_activity_title);
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Reacts to every wallpaper-changed broadcast but shows a toast only when this activity
     * started the change through setStream.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Binds one square thumbnail per entry of the photo index array. Each thumbnail comes from
     * ImageCache or, when not cached yet, from an ImageLoadTask. It is static, so it reaches the
     * activity only through the ItemClickListener passed in.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageCache imageCache = null;
        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        int photoIndexResId = R.array.Gallery148672_photo_index_files;
        private ItemClickListener listener;
        /**
         * Side length in pixels of each thumbnail; the activity passes its computed column width.
         */
        private int thumbnailSize;

        public PhotoAdapter(final Context context, final int defaultThumbSize, final ItemClickListener itemListener) {
            this.inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = resources.getStringArray(photoIndexResId);

            thumbnailSize = defaultThumbSize;
            listener = itemListener;
        }

        /**
         * Forwards taps to the listener and builds the long-press menu for its item.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener itemListener;

            public PhotoViewHolder(View view, int defaultThumbSize, ItemClickListener itemClickListener) {
                super(view);
                view.setOnClickListener(this);
                itemListener = itemClickListener;

                // The context menu listener is registered only when at least one action is
                // enabled, so a long press does nothing otherwise.
                if (canSetWallpaper || canShare) {
                    view.setOnCreateContextMenuListener(this);
                }

                // Square thumbnail of the given size
                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                if (null != thumbnail) {
                    // Equal width and height make the thumbnail square at one column's width.
                    LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(defaultThumbSize, defaultThumbSize);
                    thumbnail.setLayoutParams(newParams);
                }
            }

            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION while the holder is
                    // being laid out; the value is passed on unchanged.
                    int itemPosition = this.getAdapterPosition();
                    itemListener.onItemClick(itemPosition);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id. onContextItemSelected reads it back as
                // the image index, and sends NO_POSITION on to the superclass.
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    // Group 1 means set as wallpaper and group 3 means share;
                    // onContextItemSelected switches on these group ids.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        @Override
        public final int getItemCount() {
            // The grid length follows the index array, not the photo_files array that getAssetPath
            // reads.
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if (viewHolder != null) {
                // Bind content to layout views
                ImageView imageView = viewHolder.thumbnail;
                if (null != imageView) {
                    // Same asset folder prefix as getAssetPath, but the entry comes from the index
                    // array.
                    String assetFilename = "Gallery148672/gallery_790830_724027_148672/" + photoFiles[position];
                    ImageLoadTask imageTask = new ImageLoadTask(viewHolder.thumbnail, assetFilename);
                    // The tag records which asset the view is waiting for. A non-null cache hit is
                    // shown at once and the tag cleared.
                    viewHolder.thumbnail.setTag(assetFilename);
                    // see if it's in the cache
                    BitmapDrawable cached = imageCache.getDrawable(assetFilename, imageTask);
                    if (null != cached) {
                        viewHolder.thumbnail.setImageDrawable(cached);
                        viewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, thumbnailSize, listener);
        }
    }


    @Override
    public final void onItemClick(final int position) {
        try {
            Class<?> activityClazz = Class.forName("com.mivorio.dev724027.app790830.Gallery148672_Content");
            Intent intent = new Intent(this, activityClazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            Navigator.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected final boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    @Override
    protected final String getActionBarTitle() {
        return getString(R.string.Gallery148672_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        // Ads show only when the settings checker enables the "none" key for this context.
        return settingsChecker.isEnabled(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Decodes the menu built by PhotoViewHolder: the item id is the image position and the group
     * id is the action. Returns true for every handled group, including the empty group 2.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retValue = true;
        // The item id is the adapter position the context menu was built with. NO_POSITION is
        // handed to the superclass.
        int position = item.getItemId();
        switch (position) {
            case RecyclerView.NO_POSITION: {
                retValue = super.onContextItemSelected(item);
                break;
            }
            default: {
                switch (item.getGroupId()) {
                    case 1: {
                        if (canSetWallpaper) {
                            permissionRequestCode = 2;
                            // Saved before any permission prompt so the result callback can finish
                            // the same request.
                            pendingItemPosition = position;
                            if (ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // When Android asks for a rationale, a dialog explains the need
                                // first. Only its OK button goes on to request the permission;
                                // Cancel does nothing.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    String message = getString(R.string.file_save_permission_request);
                                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    ActivityCompat.requestPermissions(Gallery148672.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                    break;
                                            }
                                        }

                                    };
                                    new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                                } else {
                                    // Requests the permission directly with code 2, which
                                    // onRequestPermissionsResult handles.
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                                }
                            } else {
                                // With permission already held, the wallpaper is applied straight
                                // away without a round trip.
                                applyWallpaper(pendingItemPosition);
                            }
                        }
                        break;
                    }
                    case 2: {
                        break;
                    }
                    case 3: {
                        if (canShare) {
                            // Context and share action
                            Intent shareIntent = null;
                            if (canShare) {
                                Intent resendIntent = new Intent(Intent.ACTION_SEND);
                                resendIntent.setType("image/jpeg");
                                String assetPath = getAssetPath(position);
                                if (assetPath != "") {
                                    // Shares the asset through the app's content provider by
                                    // appending the asset path to the provider authority. No copy
                                    // to storage and no write permission are needed for this.
                                    Uri data = Uri.parse("content://com.mivorio.dev724027.app790830.provider.FileAssetProvider/" + assetPath);
                                    resendIntent.putExtra(Intent.EXTRA_STREAM, data);
                                    shareIntent = Intent.createChooser(resendIntent, getString(R.string.share_using));
                                }
                            }
                            if (shareIntent != null) {
                                startActivity(shareIntent);
                            }
                        }
                        break;
                    }
                    default: {
                        // Unknown groups go to the superclass so menus added there keep working.
                        retValue = super.onContextItemSelected(item);
                    }
                }
            }
        }
        return retValue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the layout is built and undone in onDestroy; this pairing must be kept
        // or the receiver leaks.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (themeIndex == -1) {
            themeIndex = MenuActionHelper.getThemeIndex(this);
        }
        setUpContent();

        recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        if (null != recyclerView) {
            Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The base width is one third of the shorter display side, and columns are rounded up
            // to fill the width. For a 1080×1920 portrait display: min(360, 640)=360, 1080/360=3
            // columns of 360. For 1920×1080 landscape: min(640, 360)=360, 1920/360=5, but 5 < 5.33
            // gives 6 columns, and the width becomes 1920/6=320.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;
            if (columnCount < ((double) display.getWidth() / columnWidth)) {
                columnCount += 1;
            }
            columnWidth = display.getWidth() / columnCount;

            // Item size never depends on the adapter's content, since every cell is the same
            // square.
            recyclerView.setHasFixedSize(true);

            // Pick linear or grid layout
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, columnWidth, this);

            // Add spacing decoration if grid format
            if (layoutMode == 1) {
                // Spacing is added only to the grid; the linear layout gets none.
                SpacingDecoration itemDecoration = new SpacingDecoration(this, 4.0F);
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout adContentLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // The banner goes into the content ad container that the content layout provides.
        AdBannerHelper.showBanner(this, adContentLayout, AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; skipping it would leak the receiver.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only code 2 belongs to this class. A grant applies the remembered position; a denial or
        // an empty result (such as a cancelled prompt) does nothing. Any other code goes to the
        // superclass.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pendingItemPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
