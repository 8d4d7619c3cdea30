/*
 * Sets item offsets in a grid RecyclerView so columns get equal horizontal spacing. Each item's
 * column is its adapter position modulo spanCount, and the left and right insets come from integer
 * division on that column. With includeEdge the outer edges also get spacing and the first row
 * gets a top inset. Without it only the inner gaps are spaced, and only rows after the first get a
 * top inset. Right-to-left layouts swap the left and right values.
 */
package com.obnotro.livchat.ui.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.utility.DeviceUtils;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    public final int spacing;
    public final int spanCount;
    public final int verticalSpacing;

    public GridItemDecoration(int spanCount, int spacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        // For example, spanCount 3 and position 4 give column 1.
        int column = childAdapterPosition % spanCount;
        if (this.includeEdge) {
            if (DeviceUtils.isRtl()) {
                rect.right = this.spacing - ((this.spacing * column) / spanCount);
                rect.left = ((column + 1) * this.spacing) / spanCount;
            } else {
                // Spacing 30 with 3 columns: column 0 gets 30/10, column 1 gets 20/20, column 2
                // gets 10/30. Every edge is then 30, and every gap is 10 + 20 = 30.
                rect.left = this.spacing - ((this.spacing * column) / spanCount);
                rect.right = ((column + 1) * this.spacing) / spanCount;
            }
            // Only the first row gets a top inset; every row gets a bottom inset.
            if (childAdapterPosition < spanCount) {
                rect.top = this.verticalSpacing;
            }
            rect.bottom = this.verticalSpacing;
            return;
        }
        if (DeviceUtils.isRtl()) {
            rect.right = (this.spacing * column) / spanCount;
            rect.left = this.spacing - (((column + 1) * this.spacing) / spanCount);
        } else {
            // Spacing 30 with 3 columns: column 0 gets 0/20, column 1 gets 10/10, column 2 gets
            // 20/0. The outer edges are 0 and each gap is 30.
            rect.left = (this.spacing * column) / spanCount;
            rect.right = this.spacing - (((column + 1) * this.spacing) / spanCount);
        }
        // Without edges, the vertical gap goes above every row except the first.
        if (childAdapterPosition >= spanCount) {
            rect.top = this.verticalSpacing;
        }
    }
}
