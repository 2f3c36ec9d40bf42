/*
 * One pager page showing a photo with its title and caption. newInstance puts everything except
 * the cache into arguments, since only arguments survive re-creation. onCreateView tags the
 * ImageView with the asset path, uses a cached drawable at once or lets ImageLoadTask fill the
 * view later, and registers the photo for the activity's context menu. setCaptionVisible may be
 * called before or after the view exists.
 */
package com.mivorio.dev724027.app790830;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One photo page: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {
    private ImageCache imageCache;
    private View captionPanel;

    static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionVisible", captionVisible);
        fragment.setArguments(args);
        // A plain field, lost when the fragment is re-created; onCreateView then falls back to the
        // shared instance.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        this.captionPanel = view.findViewById(R.id.caption_panel);
        // INVISIBLE rather than GONE, so hiding the caption keeps its space and the layout doesn't
        // reflow.
        this.captionPanel.setVisibility(args.getBoolean("captionVisible") ? View.VISIBLE : View.INVISIBLE);

        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        String assetPath = args.getString("assetPath");
        // A page restored by the pager was built without a cache.
        if (this.imageCache == null) {
            this.imageCache = ImageCache.getInstance(getActivity());
        }
        // The tag must be set first: ImageLoadTask sets the bitmap only if the tag still equals
        // this path when it finishes.
        photo.setTag(assetPath);
        // A miss returns null and starts the task, leaving the view empty until the decode
        // finishes.
        BitmapDrawable cached = this.imageCache.getDrawable(assetPath, new ImageLoadTask(photo, assetPath));
        if (cached != null) {
            photo.setImageDrawable(cached);
        }
        getActivity().registerForContextMenu(photo);
        return view;
    }

    /**
     * Shows or hides the title and caption, fading them when animate is true.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        // Null until onCreateView runs, so earlier calls are dropped; a fresh view takes its state
        // only from the captionVisible argument.
        if (this.captionPanel != null) {
            this.captionPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (animate) {
                AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
                fade.setDuration(300);
                // AnimationStarter is run directly, on the calling thread, right after the
                // visibility change.
                new AnimationStarter(this.captionPanel, fade).run();
            }
        }
    }
}
