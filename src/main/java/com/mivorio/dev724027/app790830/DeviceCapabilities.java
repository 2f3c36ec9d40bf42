/*
 * Device checks and a share intent. The wallpaper check reads through the application instance, so
 * it needs MivorioApplication.onCreate to have run first.
 */
package com.mivorio.dev724027.app790830;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;

final class DeviceCapabilities {

    private DeviceCapabilities() {
    }

    /**
     * True when this device can't take a wallpaper, or the app isn't allowed to set one.
     */
    static boolean isWallpaperUnsupported() {
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        // Either check failing is enough: a device that supports wallpapers but forbids this app
        // to set one still counts as unsupported.
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }

    /**
     * A chooser to share the app's name and its store page as text.
     */
    static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // share_app_text is formatted with the app name and the package name; DashboardTest
        // expects the name, a colon and the store page for this package.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, activity.getString(R.string.app_name), activity.getPackageName()));
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }
}
