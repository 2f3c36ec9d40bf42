/*
 * Background decoder behind ImageCache misses. doInBackground decodes the asset twice: first only
 * its bounds, to pick a power-of-two sample size, then the pixels. onPostExecute runs on the main
 * thread, stores the result in ImageCache, and sets it on the view only if the view still exists
 * and its tag still equals the asset path.
 */
package com.mivorio.dev724027.app790830;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes an asset image off the main thread, sampled down to fit TextureLimits, caches it, and
 * sets it on the view if the view's tag still names that asset.
 */
final class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    /**
     * Weak, so a pending decode doesn't keep a closed page's view alive.
     */
    private final WeakReference<ImageView> viewRef;
    private final Context context;
    private final String assetPath;

    ImageLoadTask(ImageView imageView, String assetPath) {
        this.viewRef = new WeakReference<ImageView>(imageView);
        // Application context, so the task holds no activity once the view goes away.
        this.context = imageView.getContext().getApplicationContext();
        this.assetPath = assetPath;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated.
            decode(options);
            // Halves the size until both sides fit the texture limits.
            options.inSampleSize = 1;
            // Example: a 5000x3000 image with 2048 limits goes 1, then 2 (2500 is still too wide),
            // then 4 (1250x750 fits), so inSampleSize ends at 4.
            while (options.outWidth / options.inSampleSize > TextureLimits.maxWidth || options.outHeight / options.inSampleSize > TextureLimits.maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(options);
            return bitmap == null ? null : new BitmapDrawable(this.context.getResources(), bitmap);
        } catch (IOException e) {
            // A missing or unreadable asset gives null, which onPostExecute ignores.
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        // Opens a fresh stream on each call because the bounds pass has already read the first
        // one.
        InputStream in = this.context.getAssets().open(this.assetPath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable != null) {
            // Cached even when the view is gone, so the next request for this path is a hit.
            ImageCache.getInstance(this.context).put(this.assetPath, drawable);
            ImageView imageView = this.viewRef.get();
            // The tag check stops a view that was since tagged with another path from showing this
            // photo.
            if (imageView != null && this.assetPath.equals(imageView.getTag())) {
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
