/*
 * Adds sideSpacing to the left and right of every RecyclerView item, and topSpacing above every
 * item except the one at adapter position 0.
 */
package com.obnotro.livchat.module.live.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int sideSpacing;
    public int topSpacing;

    @Override
    public final void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        outRect.left = this.sideSpacing;
        outRect.right = this.sideSpacing;
        // With topSpacing 8 the first item sits flush at the top and each later one gets 8 px
        // above it; a view without an adapter position (-1) also gets topSpacing.
        if (childAdapterPosition == 0) {
            outRect.top = 0;
        } else {
            outRect.top = topSpacing;
        }
    }
}
