/*
 * Ad settings, holding only the placement enum whose ordinal showBanner passes as the ad type.
 */
package com.mivorio.dev724027.app790830;

public final class AdConfig {

    private AdConfig() {
    }

    /**
     * Where a banner is placed; its ordinal is the type passed to AdHandler.loadAd.
     */
    public enum AdPlacement {
        CONTENT
    }
}
