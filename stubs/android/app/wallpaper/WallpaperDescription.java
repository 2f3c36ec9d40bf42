/*
 * Stand-in for Android 16's WallpaperDescription, which android-all 35 lacks: Robolectric 4.18.1's
 * WallpaperManager shadow names it in a method signature, so WallpaperManager can't load without it.
 */
package android.app.wallpaper;

/**
 * Has no members, unlike Android's WallpaperDescription.
 */
public final class WallpaperDescription {
}
