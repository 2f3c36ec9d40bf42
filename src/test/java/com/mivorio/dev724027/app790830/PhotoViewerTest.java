/*
 * Robolectric tests of the photo viewer Gallery148672_Content, opened with an index_position
 * extra. It pages through the photos, hides and shows the captions from a menu item, keeping that
 * choice across recreation, and finishes on Up. The viewer helper is shared with
 * ShareAndWallpaperTest, and pages are reached through the fragments the pager adapter keeps in
 * fragmentRefs.
 */
package com.mivorio.dev724027.app790830;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /**
     * Builds the activity with the same extra the index sends on a tap and returns the controller
     * after setup, so callers can also recreate it.
     */
    static ActivityController<Gallery148672_Content> viewer(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery148672_Content.class).putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery148672_Content.class, intent).setup();
    }

    private static View page(Gallery148672_Content viewer, int position) {
        // Assumes a fragment is held at that position and still has a view; otherwise the chained
        // get() calls fail.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    @Test
    public void pagesStartAtTheChosenPhotoAndShowItsPhotoTitleAndCaption() {
        // Only this test loads images inline, since it is the only one that checks the photo's
        // drawable.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Gallery148672_Content viewer = viewer(1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, viewer.findViewById(R.id.contentAdLayout).getVisibility());
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        // The pager starts on the position passed in the intent, not on the first page.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        View page = page(viewer, 1);
        assertEquals("Green", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A green placeholder photo", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
    }

    @Test
    public void captionsItemHidesAndShowsTheCaptionsAndTheStateSurvivesRecreation() {
        ActivityController<Gallery148672_Content> controller = viewer(1);
        Gallery148672_Content viewer = controller.get();
        // Toggling hides the captions on every page, but only the current page's panel animates;
        // the other page is switched at once with no animation.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        View current = page(viewer, 1).findViewById(R.id.caption_panel);
        View other = page(viewer, 0).findViewById(R.id.caption_panel);
        assertEquals(View.INVISIBLE, current.getVisibility());
        assertNotNull(current.getAnimation());
        assertEquals(View.INVISIBLE, other.getVisibility());
        assertNull(other.getAnimation());

        // After recreation, the captions must still be hidden, so the setting outlives the
        // activity.
        viewer = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());

        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());
        // The second toggle shows the panels again, including page 2, which was not checked
        // before.
        assertEquals(View.VISIBLE, page(viewer, 2).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void upFinishesTheViewer() {
        Gallery148672_Content viewer = viewer(0).get();
        // android.R.id.home is the Up button; choosing it must finish the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }
}
