/*
 * Animator listener that shows or hides a RoundFrameLayout around a fade. Kind 0 hides the layout
 * when the animation ends, kind 1 makes it visible when the animation starts, and other kinds add
 * nothing.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeVisibilityListener extends AnimatorListenerAdapter
{
	public final RoundFrameLayout layout;
	public final int kind;
	public FadeVisibilityListener(RoundFrameLayout layout, int kind)
	{
		super();
		this.kind = kind;
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		switch (kind) {
			case 0: {
				final RoundFrameLayout layout = this.layout;
				super.onAnimationEnd(animation);
				layout.setVisibility(View.GONE);
				// Restores full alpha so the next show is opaque, then drops all listeners so the
				// animator will not hide the layout again.
				layout.setAlpha(1f);
				animation.removeAllListeners();
				break;
			}
			default:
				super.onAnimationEnd(animation);
		}
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		switch (kind) {
			case 1: {
				final RoundFrameLayout layout = this.layout;
				super.onAnimationStart(animation);
				layout.setVisibility(View.VISIBLE);
				break;
			}
			default:
				super.onAnimationStart(animation);
		}
	}
}
