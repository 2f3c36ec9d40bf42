/*
 * Base for interstitial ad helpers: show stores a follow-up action and runs it at most once,
 * before the ad, right after showing it, or when the ad finishes or is dismissed, according to the
 * ActionTiming value from getState. Subclasses supply the ad through isAvailable and showAd, and
 * call onFinished or onDismissed from their ad callbacks. Each path that runs the action also
 * calls AdBannerHelper.onInterstitialDone. A static nested receiver handles a playback-state
 * broadcast and stores the paused audio item in shared static fields.
 */
package com.mivorio.dev724027.app790830;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static Context appContext;
    static AudioItem currentAudio;
    static boolean awaitingAudio;
    static AudioServiceReceiver audioReceiver;
    private Runnable pendingAction;
    boolean canShow = true;

    protected abstract int getState();

    protected abstract boolean isLoaded();

    protected abstract boolean showAd(Activity activity);

    protected abstract boolean isAvailable();

    protected abstract void load();

    protected void onHidden() {
    }

    protected final void onFinished() {
        // A finish also releases an action that was waiting for dismissal, so ON_DISMISS actions
        // run on whichever event comes first.
        if(this.getState() == ActionTiming.ON_FINISH || this.getState() == ActionTiming.ON_DISMISS) {
            this.runPendingAction();
        }

        AdBannerHelper.onInterstitialDone();
    }

    protected final void onDismissed() {
        if(this.getState() == ActionTiming.ON_DISMISS) {
            this.runPendingAction();
        }

        AdBannerHelper.onInterstitialDone();
    }

    // Runs the action right away, or once the interstitial is gone, depending on the state.
    public final boolean show(Activity activity, Runnable onHiddenAction) {
        // Replaces any earlier action that had not run yet.
        this.pendingAction = onHiddenAction;
        if(this.getState() == ActionTiming.IMMEDIATELY) {
            this.runPendingAction();
            AdBannerHelper.onInterstitialDone();
        }

        boolean adShown = this.isAvailable() && this.showAd(activity);
        // With no ad shown the action runs now, so it is never left waiting.
        if(!adShown || this.getState() == ActionTiming.AFTER_SHOW) {
            this.runPendingAction();
            AdBannerHelper.onInterstitialDone();
        }

        // Returns whether the ad showed, not whether the action has run.
        return adShown;
    }

    private void runPendingAction() {
        if(this.pendingAction != null) {
            this.pendingAction.run();
            // Cleared after running, so a later callback or a second call here does nothing.
            this.pendingAction = null;
        }

    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                if("".equals(intent.getAction())) {
                    String callResult = intent.getStringExtra("");
                    switch(AudioPlayer.PlaybackState.valueOf(callResult)) {
                    case Paused:
                        // Only the first Paused broadcast after awaitingAudio is set stores the
                        // item, because the flag is cleared right after.
                        if(InterstitialHelperBase.awaitingAudio) {
                            InterstitialHelperBase.currentAudio = intent.getParcelableExtra("");
                            InterstitialHelperBase.awaitingAudio = false;
                        }
                        break;
                    default:
                        break;
                    }
                }
            }
        }
    }
}
