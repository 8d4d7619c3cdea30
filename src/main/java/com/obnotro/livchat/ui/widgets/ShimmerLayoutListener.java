/*
 * Global-layout callback that restarts a shimmer after each layout pass. Kind 0 casts the layout
 * to ShimmerButtonLayout and any other kind casts it to ShimmerFrameLayout. Both branches then run
 * the same steps: note the running state, reset, and restart when needed.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final FrameLayout layout;
	public final int kind;
	public ShimmerLayoutListener(FrameLayout layout, int kind)
	{
		this.kind = kind;
		this.layout = layout;
	}

	@Override
	public final void onGlobalLayout() {
		switch (kind) {
			case 0: {
				final FrameLayout target = this.layout;
				final ShimmerButtonLayout layout = (ShimmerButtonLayout) target;
				// Read before resetAll so the decision uses the state before the reset; the
				// shimmer restarts if auto-start is on or if it was already running.
				boolean appliedShimmer = layout.mAnimationStarted;
				layout.resetAll();
				if (!layout.mAutoStart && !appliedShimmer) {
					break;
				}
				layout.startShimmerAnimation();
				break;
			}
			default: {
				final FrameLayout target = this.layout;
				final ShimmerFrameLayout layout = (ShimmerFrameLayout) target;
				boolean appliedShimmer = layout.mAnimationStarted;
				layout.resetAll();
				if (!layout.mAutoStart && !appliedShimmer) {
					break;
				}
				layout.startShimmerAnimation();
				break;
			}
		}
	}
}
