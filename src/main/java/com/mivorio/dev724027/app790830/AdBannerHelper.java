/*
 * Picks a banner source for a screen and keeps one shared interstitial loaded. showBanner tries
 * the handlers in array order and stops at the first one that is enabled, can show and loads. The
 * interstitial is reloaded when an activity is created and again after each interstitial is done.
 */
package com.mivorio.dev724027.app790830;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Fills a screen's ad layout from the first ad handler that can, and keeps the interstitial
 * loaded.
 */
final class AdBannerHelper {
    /**
     * Order matters: the first handler that succeeds wins, so later handlers are tried only when
     * earlier ones decline.
     */
    private static final AdHandler[] HANDLERS = {new NoOpAdHandlerOne(), new NoOpAdHandlerTwo(), new NoOpAdHandlerThree(), new NoOpAdHandlerFour()};
    static final InterstitialHelperBase interstitial = new NoOpInterstitialHelper();

    private AdBannerHelper() {
    }

    /**
     * Keeps the layout visible when a handler loads a banner into it; otherwise the layout is GONE.
     */
    static void showBanner(MivorioActivity activity, LinearLayout layout, AdConfig.AdPlacement placement) {
        if (activity.isAdEnabled()) {
            for (AdHandler handler : HANDLERS) {
                // Short-circuit order means canShowAd and loadAd are never called on a disabled
                // handler.
                if (handler.isAdEnabled() && handler.canShowAd(activity, layout) && handler.loadAd(activity, layout, placement.ordinal())) {
                    layout.setVisibility(View.VISIBLE);
                    Analytics.trackBannerAd();
                    return;
                }
            }
        }
        layout.setVisibility(View.GONE);
    }

    static void onActivityCreated() {
        interstitial.load();
    }

    static void onInterstitialDone() {
        interstitial.load();
    }
}
