/*
 * The contract showBanner drives for each banner source: it calls isAdEnabled, then canShowAd,
 * then loadAd, and stops at the first false.
 */
package com.mivorio.dev724027.app790830;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One ad network's banner: whether it is switched on, whether it can show, and loading it into a
 * container.
 */
public abstract class AdHandler {

    protected abstract boolean isAdEnabled();

    protected abstract boolean canShowAd(Activity activity, View view);

    /**
     * pType is an AdPlacement ordinal; returning true makes showBanner keep the layout visible and
     * stop trying handlers.
     */
    public abstract boolean loadAd(Activity activity, ViewGroup pContainer, int pType);

    protected abstract int getAdHeight();
}
