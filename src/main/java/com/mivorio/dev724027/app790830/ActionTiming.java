/*
 * Int codes for InterstitialHelperBase.getState; NoOpInterstitialHelper answers IMMEDIATELY, and
 * the PartsTest helper answers ON_FINISH.
 */
package com.mivorio.dev724027.app790830;

/**
 * When an interstitial runs its caller's action.
 */
final class ActionTiming {
    static final int IMMEDIATELY = 0;
    static final int AFTER_SHOW = 1;
    static final int ON_FINISH = 2;
    static final int ON_DISMISS = 3;

    private ActionTiming() {
    }
}
