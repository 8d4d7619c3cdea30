/*
 * Adds even spacing between FAQ items in a RecyclerView, laid out either as a single list or as a
 * grid with an optional trailing footer. getItemOffsets gathers plain values from the
 * RecyclerView: the child's adapter position, the item count, whether the last position is a
 * footer (checked only for a FaqCardLayoutAdapter), and the grid's span count. It hands them to
 * the static computeOffsets, which clears the Rect and then fills in the gaps.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.garrimex.ui.adapter.faq.FaqCardLayoutAdapter;
import net.garrimex.utils.Styles;

public class FaqItemGapDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in dp; create converts it to pixels for the current screen density.
     */
    public static final int GAP_DP = 8;

    private final boolean displayAsList;
    private final int gapPx;

    public FaqItemGapDecoration(boolean displayAsList, int gapPx) {
        this.displayAsList = displayAsList;
        this.gapPx = gapPx;
    }

    public static FaqItemGapDecoration create(Context context, boolean displayAsList) {
        return new FaqItemGapDecoration(displayAsList, Styles.dpToPx(context, (float) GAP_DP));
    }

    // Lists get a gap below every item but the last; grids split the gap evenly between columns and rows
    public static void computeOffsets(Rect outRect, boolean displayAsList, int position, int itemCount,
                                      int spanCount, boolean isFooter, int regularCount, int gapPx) {
        outRect.left = 0;
        outRect.top = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        // Invalid positions, an empty adapter or a non-positive gap leave all four offsets at
        // zero.
        if (itemCount <= 0 || position < 0 || position >= itemCount || gapPx <= 0) {
            return;
        }
        if (displayAsList) {
            // In list mode the footer gets no special case; only the very last item skips its
            // bottom gap.
            if (position < itemCount - 1) {
                outRect.bottom = gapPx;
            }
            return;
        }
        // Clamped to at least 1 so the modulo and division below never divide by zero.
        int safeSpan = Math.max(spanCount, 1);
        if (isFooter) {
            // The footer gets its top gap only when grid items sit above it.
            if (regularCount > 0) {
                outRect.top = gapPx;
            }
            return;
        }
        if (regularCount <= 0 || position >= regularCount) {
            return;
        }
        int column = position % safeSpan;
        int row = position / safeSpan;
        // Ceiling of regularCount / span: 7 items with span 3 give 6 / 3 + 1 = 3 rows.
        int totalRows = (regularCount - 1) / safeSpan + 1;
        // Each column's share of the horizontal gap shifts left to right, so every adjacent pair
        // sums to gapPx and the outer edges get 0. With gap 8 and span 3: column 0 is 0/6, column
        // 1 is 2/3, column 2 is 5/0, and the pairs give 6+2 and 3+5.
        int leftGap = column * gapPx / safeSpan;
        int rightGap = gapPx - (column + 1) * gapPx / safeSpan;
        // Each row boundary gets half the gap above and half below, so gap 8 gives 4 + 4. An odd
        // gap loses a pixel: 7 gives 3 + 3.
        int verticalGap = gapPx / 2;
        outRect.left = leftGap;
        outRect.right = rightGap;
        outRect.top = row == 0 ? 0 : verticalGap;
        outRect.bottom = row < totalRows - 1 ? verticalGap : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int adapterCount = adapter != null ? adapter.getItemCount() : 0;
        boolean hasFooter = adapter instanceof FaqCardLayoutAdapter
                && adapterCount > 0
                && ((FaqCardLayoutAdapter) adapter).isFooterPosition(adapterCount - 1);
        boolean isFooter = adapter instanceof FaqCardLayoutAdapter
                && ((FaqCardLayoutAdapter) adapter).isFooterPosition(position);
        // The footer, if present, is excluded from the grid's row and column math.
        int regularCount = hasFooter ? adapterCount - 1 : adapterCount;

        int spanCount = 1;
        // The span count is read only in grid mode from a GridLayoutManager; otherwise 1 is
        // passed.
        if (!displayAsList && parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        computeOffsets(outRect, displayAsList, position, adapterCount, spanCount, isFooter, regularCount, gapPx);
    }
}
