/*
 * Process-wide memory cache of decoded asset bitmaps. getDrawable either answers from the cache or
 * starts the caller's ImageLoadTask, which later calls put from onPostExecute. Callers set the
 * view themselves only on a hit.
 */
package com.mivorio.dev724027.app790830;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * One per process: decoded asset images by asset path, sized to an eighth of the app's memory
 * class.
 */
final class ImageCache {
    private static ImageCache instance;
    private final LruCache<String, BitmapDrawable> cache;

    private ImageCache(int maxBytes) {
        this.cache = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Counts each entry by its bitmap's byte size, so the limit is a byte budget
                // rather than an entry count.
                return value.getBitmap().getByteCount();
            }
        };
    }

    /**
     * synchronized so two threads can't both build the first instance; the context matters only on
     * that first call.
     */
    static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            // Example: a memory class of 64 gives 64 * 1024 * 1024 / 8 = 8,388,608 bytes.
            instance = new ImageCache(memoryClass * 1024 * 1024 / 8);
        }
        return instance;
    }

    /**
     * @return The cached drawable, or null after starting the task that loads and caches it.
     */
    BitmapDrawable getDrawable(String assetPath, ImageLoadTask task) {
        BitmapDrawable drawable = this.cache.get(assetPath);
        if (drawable == null) {
            // Each miss starts the given task, even if a task for the same path is already
            // running; the thread pool lets several pages decode in parallel.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        this.cache.put(assetPath, drawable);
    }
}
