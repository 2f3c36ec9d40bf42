/*
 * Routes screen changes through the shared interstitial, which decides whether the start happens
 * now or around an ad.
 */
package com.mivorio.dev724027.app790830;

import android.app.Activity;
import android.content.Intent;

final class Navigator {

    private Navigator() {
    }

    /**
     * Starts the intent as the interstitial's action, so it runs around the ad when one shows.
     */
    static void launch(final Activity activity, final Intent intent) {
        // With NoOpInterstitialHelper the start runs at once, as PartsTest and DashboardTest rely
        // on.
        AdBannerHelper.interstitial.show(activity, new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
