/*
 * Gives every item the same inset on all four sides, so neighbours are separated by the full gap
 * and the outer edges get half of it.
 */
package com.mivorio.dev724027.app790830;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spaces the items of a RecyclerView: half the gap on each side of an item.
 */
final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    SpacingDecoration(Context context, float dp) {
        // Converts dp to pixels, truncates, then halves with integer division: 8 dp at density 2.0
        // gives 16 px, so 8 per side; 5 dp at 1.5 gives 7 px, so 3 per side.
        this.halfSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.halfSpacing, this.halfSpacing, this.halfSpacing, this.halfSpacing);
    }
}
