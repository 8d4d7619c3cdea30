/*
 * Rearranges the call room page in one pass: it fades and slides containerLayout and labelSix out,
 * moves layoutRight, and slides the bottom bars, hiding them when animate is true and showing them
 * otherwise.
 */
package com.obnotro.livchat.utility;

import com.obnotro.livchat.App;

import app.databinding.CallRoomBinding;

public final class LayoutOffsetRunnable implements Runnable {

    public LayoutOffsetRunnable(final CallRoomBinding callRoomBinding, final int topOffset, final boolean animate) {
        this.page = callRoomBinding;
        this.offset = topOffset;
        this.animate = animate;
    }

    public final CallRoomBinding page;
    public final int offset;
    public final boolean animate;

    @Override
    public final void run() {
        final int _topOffset = DeviceUtils.dipToPixels(App.instance, 4);
        // If DeviceUtils.dipToPixels returns 8 and offset is 100, layoutRight moves to
        // translationY 92.
        final int offset = this.offset - _topOffset;
        ViewAnimations.slideViewsInOut(false, page.containerLayout, page.labelSix);
        ViewAnimations.translateViewsY(offset, page.layoutRight);

        ViewAnimations.slideBottomBars(page, animate);
    }
}
