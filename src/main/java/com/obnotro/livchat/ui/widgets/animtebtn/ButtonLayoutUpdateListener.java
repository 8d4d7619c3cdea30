/*
 * Color-animation update listener for BasicButtonLayout. Kind 0 sends each frame to the press tint
 * handler and any other kind to the release handler, through the layout's static dispatch methods.
 */
package com.obnotro.livchat.ui.widgets.animtebtn;

import android.animation.ValueAnimator;

public final class ButtonLayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final int kind;
	public final BasicButtonLayout layout;
	public ButtonLayoutUpdateListener(BasicButtonLayout layout, int kind)
	{
		this.kind = kind;
		this.layout = layout;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator){
		switch (kind) {
			case 0:
				BasicButtonLayout.dispatchDownColorUpdate(layout, animator);
				break;
			default:
				BasicButtonLayout.dispatchUpColorUpdate(layout, animator);
		}
	}

}
