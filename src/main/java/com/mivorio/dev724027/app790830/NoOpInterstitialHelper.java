/*
 * An interstitial that reports nothing to show: it is not loaded and not available, showAd fails,
 * and load does nothing.
 */
package com.mivorio.dev724027.app790830;

import android.app.Activity;

/**
 * An interstitial that never loads and is never available, so every action runs at once.
 */
final class NoOpInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected int getState() {
        // Matches the rest of this class: with no ad, show runs the action straight away, and
        // PartsTest sees show return false after exactly one run.
        return ActionTiming.IMMEDIATELY;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean showAd(Activity activity) {
        return false;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected void load() {
    }
}
