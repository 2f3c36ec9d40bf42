/*
 * Unit checks of the parts under the screens. Two tests drive InterstitialHelperBase.show, once
 * with the app's no-op helper and once with an always-available helper that runs its action only
 * on onFinished. The others check Glide's decode format through reflection, that the recycler list
 * loses its adapter on detach, and how AudioServiceReceiver updates the static currentAudio and
 * awaitingAudio fields.
 */
package com.mivorio.dev724027.app790830;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The parts the screens rest on: the interstitial, Glide's module, the recycler view and the audio
 * receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void theInterstitialRunsItsActionAtOnceAndOnlyOnceWithNoAd() {
        // One-element arrays let the anonymous Runnable count runs, since it can capture only
        // effectively final locals.
        final int[] runs = {0};
        // Passes a null activity; this relies on show not needing one when no ad is available.
        boolean shown = AdBannerHelper.interstitial.show(null, new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        });
        assertFalse(shown);
        // Exactly one run: the action must be neither skipped nor repeated.
        assertEquals(1, runs[0]);
    }

    @Test
    public void anAvailableInterstitialShowsAndRunsTheActionOnFinish() {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        final Activity[] shownOn = {null};
        final int[] runs = {0};
        InterstitialHelperBase ad = new InterstitialHelperBase() {
            // ON_FINISH ties the action to onFinished, so show alone must not run it.
            protected int getState() { return ActionTiming.ON_FINISH; }
            protected boolean isLoaded() { return true; }
            protected boolean showAd(Activity on) { shownOn[0] = on; return true; }
            protected boolean isAvailable() { return true; }
            protected void load() { }
        };
        assertTrue(ad.show(activity, new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        }));
        assertSame(activity, shownOn[0]);
        // Zero right after show proves the action waits for the ad to finish.
        assertEquals(0, runs[0]);
        ad.onFinished();
        assertEquals(1, runs[0]);
    }

    @Test
    public void glideTakesTheDecodeFormatFromTheManifestsModule() throws Exception {
        // decodeFormat is a private Glide field, so it is read by reflection, and a rename inside
        // Glide would fail here with NoSuchFieldException.
        Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        // Glide.get builds Glide on first use from the module the manifest lists.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(Glide.get(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void theRecyclerViewDropsItsAdapterWhenDetached() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.recycler);
        assertNotNull(list.getAdapter());
        ((ViewGroup) list.getParent()).removeView(list);
        // Removing the list from its parent detaches it, which must leave it with no adapter.
        assertNull(list.getAdapter());
    }

    @Test
    public void theAudioReceiverKeepsTheFirstPausedItemWhileItAwaitsOne() {
        Intent paused = new Intent("").putExtra("", "Paused");
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        // The static fields are shared across tests, so both are set explicitly before the
        // receive.
        InterstitialHelperBase.currentAudio = new AudioItem();
        InterstitialHelperBase.awaitingAudio = true;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        // A Paused state received while awaiting ends the wait.
        assertFalse(InterstitialHelperBase.awaitingAudio);
        // The item travels under the same key as the state, so the one kept here is null.
        assertNull(InterstitialHelperBase.currentAudio);

        AudioItem kept = new AudioItem();
        InterstitialHelperBase.currentAudio = kept;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        // With awaitingAudio now false, the receiver leaves currentAudio as it is.
        assertSame(kept, InterstitialHelperBase.currentAudio);
    }
}
