/*
 * Sets item gaps in a RecyclerView. Type 0 puts spacing on both sides of every item. Any other
 * type puts spacing only on the leading side, which is the right side in RTL layouts and the left
 * otherwise, and gives the first item none.
 */
package com.obnotro.livchat.module.camera;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.utility.DeviceUtils;

/**
 * 素材列表item之间的间距
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Starts at 0 and is read on every layout pass, so it must be assigned before layout for any
     * gap to appear.
     */
    public int spacing;
    public final int type;

    public SpacingItemDecoration(int type) {
        this.type = type;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (type) {
            case 0:
                super.getItemOffsets(outRect, view, parent, state);
                // With spacing 8, neighbours end up 16 apart here but only 8 apart in the other
                // mode.
                outRect.right = outRect.left = spacing;
                break;
            default:
                // 除首项外，在起始一侧留出间距
                int position = parent.getChildAdapterPosition(view);
                int lastPosition = 0;
                if (DeviceUtils.isRtl()) {
                    if (position == lastPosition) {
                        outRect.right = 0;
                        return;
                    }
                    outRect.right = spacing;
                    outRect.top = 0;
                } else {
                    if (position == lastPosition) {
                        outRect.left = 0;
                        return;
                    }
                    outRect.left = spacing;
                    outRect.top = 0;
                }
        }
    }
}
