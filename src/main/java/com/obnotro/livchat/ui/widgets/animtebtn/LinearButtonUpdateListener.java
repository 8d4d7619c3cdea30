/*
 * Color-animation update listener for BasicButtonLinearLayout. Kind 0 routes each animated value
 * to the press tint handler and every other kind to the release handler, via the layout's static
 * bridges.
 */
package com.obnotro.livchat.ui.widgets.animtebtn;

import android.animation.ValueAnimator;

public final class LinearButtonUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final int kind;
	public final BasicButtonLinearLayout layout;
	public LinearButtonUpdateListener(BasicButtonLinearLayout layout, int kind)
	{
		this.kind = kind;
		this.layout = layout;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator){
		switch (kind) {
			case 0:
				BasicButtonLinearLayout.dispatchDownColorUpdate(layout, animator);
				break;
			default:
				BasicButtonLinearLayout.dispatchUpColorUpdate(layout, animator);
		}
	}
}
