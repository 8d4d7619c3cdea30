/*
 * Keeps a CycleViewPager2 looping and forwards page events to its indicator. Pages selected during
 * a drag are recorded; once scrolling goes idle, landing on the first or last position jumps
 * without animation to the matching inner position. The indicator receives the real page index,
 * not the virtual one.
 */
package com.obnotro.livchat.module.billing.ui.vip.widgets;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class CyclePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final CycleViewPager2 pager;
    public boolean userDragging;//用户拖动标记
    public int pendingPosition;//即将前往的虚拟位置

    public CyclePageChangeCallback(CycleViewPager2 pager) {
        this.pager = pager;
        pendingPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // While auto-turning, settling also counts as dragging, so the page reached by an
        // automatic scroll is still recorded for the edge jump.
        if (pager.isTurning) {
            if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                userDragging = true;
            }
        }
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            userDragging = true;
        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
            userDragging = false;
            int targetPosition = RecyclerView.NO_POSITION;
            if (pendingPosition != RecyclerView.NO_POSITION) {
                int itemCount = pager.getAdapter().getItemCount();
                int lastPosition = itemCount - 1;
                // With 5 positions, landing on 0 jumps to 3 and landing on 4 jumps to 1; with one
                // position the target 0 equals the pending position, so no jump happens.
                if (pendingPosition == 0) {//第一个位置
                    if (lastPosition == 0) {
                        targetPosition = 0;
                    } else {
                        targetPosition = itemCount - 2;
                    }
                } else if (pendingPosition == lastPosition) {//最后一个位置
                    targetPosition = 1;
                }
            }
            // pendingPosition is cleared only when a jump is made.
            if (targetPosition != RecyclerView.NO_POSITION && targetPosition != pendingPosition)
            {
                pendingPosition = RecyclerView.NO_POSITION;
                pager.setCurrentItem(targetPosition, false);
            }
        }
        if (pager.mIndicator != null) pager.mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int vPosition, float positionOffset, int positionOffsetPixels) {
        if (pager.mIndicator != null) {
            pager.mIndicator.onPageScrolled(vPosition, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int vPosition) {
        // Only selections made while dragging are remembered; plain selections leave
        // pendingPosition as it was.
        if (userDragging) pendingPosition = vPosition;
        if (pager.mIndicator != null) {
            pager.mIndicator.onPageSelected(pager.getRealCurrentItem());
        }
    }
}
