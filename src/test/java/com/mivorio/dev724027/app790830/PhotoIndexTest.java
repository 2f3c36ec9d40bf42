/*
 * Robolectric tests of the photo index activity Gallery148672: the thumbnail grid's layout and
 * cache, the loading of one photo through ImageLoadTask under a lowered TextureLimits, and a tap
 * opening Gallery148672_Content. Before each test, paused AsyncTasks are made to run on the
 * calling thread, so work only reaches the screen once the main looper is idled. After each test,
 * the static TextureLimits fields are reset, so a limit lowered in one test can't carry into the
 * next.
 */
package com.mivorio.dev724027.app790830;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {

    @Before
    public void decodeInPlace() {
        // Runnable::run makes each task's background step run inline when execute is called, so
        // the tests need no worker threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restoreTextureLimits() {
        // Both limits go back to 2048, undoing the maxWidth of 40 set in
        // photosAreSampledDownToTheTextureLimits.
        TextureLimits.maxWidth = 2048;
        TextureLimits.maxHeight = 2048;
    }

    /**
     * Builds and sets up the activity, checks that the ad layout is GONE, then idles the main
     * looper so the posted thumbnail results are delivered before the grid is read.
     */
    private static RecyclerView grid() {
        Gallery148672 index = Robolectric.buildActivity(Gallery148672.class).setup().get();
        assertEquals(View.GONE, index.findViewById(R.id.contentAdLayout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        return index.findViewById(R.id.recycler);
    }

    private static BitmapDrawable thumbnail(View item) {
        return (BitmapDrawable) ((ImageView) item.findViewById(R.id.thumbnail)).getDrawable();
    }

    @Test
    public void gridShowsEveryThumbnailInColumnsFromTheDisplayWithSpacing() {
        RecyclerView grid = grid();
        // Three children means every photo in the index is bound, none held back.
        assertEquals(3, grid.getChildCount());
        // 320 x 470 px: min(106, 156) = 106 px rounds up to 4 columns of 80 px.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = grid.getChildAt(0);
        // 80 px is the 320 px display width split over the 4 columns.
        assertEquals(80, first.findViewById(R.id.thumbnail).getLayoutParams().width);
        // 4 dp of spacing at mdpi: 2 px on each side of an item.
        assertEquals(2, first.getLeft() - grid.getLayoutManager().getDecoratedLeft(first));
        // The decoded bitmap is 96 px wide, so it is not scaled down to the 80 px cell.
        assertEquals(96, thumbnail(first).getBitmap().getWidth());

        // A second bind is served from the cache at once.
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A fresh holder bound to position 0 must get the same drawable object the grid already
        // shows, not an equal copy, and its tag must stay null.
        Gallery148672.PhotoAdapter.PhotoViewHolder again = (Gallery148672.PhotoAdapter.PhotoViewHolder) adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(again, 0);
        assertSame(thumbnail(first), again.thumbnail.getDrawable());
        assertNull(again.thumbnail.getTag());
    }

    @Test
    public void photosAreSampledDownToTheTextureLimits() {
        TextureLimits.maxWidth = 40;
        ImageView view = new ImageView(grid().getContext());
        // The view is tagged with the same path that is given to the task.
        view.setTag("Gallery148672/gallery_790830_724027_148672/photo_2.jpg");
        new ImageLoadTask(view, "Gallery148672/gallery_790830_724027_148672/photo_2.jpg").execute();
        shadowOf(Looper.getMainLooper()).idle();
        // With maxWidth lowered to 40, the decoded bitmap must come out 24 px wide, inside that
        // limit.
        assertEquals(24, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aTapOpensThePhotoViewerAtThatPosition() {
        RecyclerView grid = grid();
        // The third child is adapter position 2, so the started intent must carry 2 under
        // index_position.
        grid.getChildAt(2).performClick();
        Intent intent = shadowOf((Gallery148672) grid.getContext()).getNextStartedActivity();
        assertEquals(Gallery148672_Content.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("index_position", -1));
    }
}
