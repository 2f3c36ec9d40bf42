/*
 * Launches the app the way the launcher would and checks the Dashboard: its title, the hidden ad
 * layout, a single labelled page that opens Gallery148672, and the chooser the share item starts.
 */
package com.mivorio.dev724027.app790830;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Resolves the launch intent from the manifest first, so the test also fails if Dashboard
     * stops being the launcher activity.
     */
    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Dashboard.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume until it is visible, so the
        // list is laid out before the test reads it.
        return Robolectric.buildActivity(Dashboard.class, launch).setup().get();
    }

    @Test
    public void launcherListsThePagesByLabelAndATapOpensOne() {
        Activity dashboard = launch();
        assertEquals("Photo Gallery", dashboard.getTitle().toString());
        // GONE because Dashboard's isAdEnabled is always false.
        assertEquals(View.GONE, dashboard.findViewById(R.id.contentAdLayout).getVisibility());
        RecyclerView list = dashboard.findViewById(R.id.recycler);
        assertEquals(1, list.getChildCount());
        // The row shows the manifest label, not the class name from the array.
        assertEquals("Photos", ((TextView) list.getChildAt(0)).getText().toString());

        list.getChildAt(0).performClick();
        // With the no-op interstitial the click starts the activity at once, so the start is
        // already recorded here.
        assertEquals(Gallery148672.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareItemOffersTheAppAndItsStorePage() {
        Activity dashboard = launch();
        shadowOf(dashboard).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Photo Gallery: https://play.google.com/store/apps/details?id=com.mivorio.dev724027.app790830", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
