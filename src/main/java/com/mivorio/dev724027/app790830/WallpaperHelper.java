/*
 * Wallpaper helpers: whether the chooser is needed, and whether and how to open the system picker
 * through ACTION_SET_WALLPAPER.
 */
package com.mivorio.dev724027.app790830;

import android.app.Activity;
import android.content.Intent;

final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /**
     * False: every release this app runs on takes the wallpaper through the "Set as" chooser.
     */
    static boolean requiresChooser() {
        return false;
    }

    /**
     * True when an activity handles ACTION_SET_WALLPAPER.
     */
    static boolean hasWallpaperFallback() {
        // Resolves through the application's package manager, so MivorioApplication.onCreate must
        // have run; a null result means no activity handles the action.
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    static void runWallpaperFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
