/*
 * Animator listener on the release animation of the pressable button layouts. Kind 0 handles a
 * BasicButtonLayout and any other kind a BasicButtonLinearLayout. Only the end callback acts: if
 * shouldClick is set and the last touch point lies within the view, it calls callOnClick, then
 * clears isInTouch and runs onActionUpEnd. Cancel, repeat and start go to empty methods.
 */
package com.obnotro.livchat.ui.widgets.animtebtn;

import android.animation.Animator;
import android.view.ViewGroup;

public final class ButtonReleaseListener implements Animator.AnimatorListener
{
	public final int kind;
	public final ViewGroup group;
	/**
	 * True for a release from ACTION_UP and false for ACTION_CANCEL, as passed by both layouts'
	 * onTouch.
	 */
	public final boolean shouldClick;
	public ButtonReleaseListener(ViewGroup group, boolean shouldClick, int kind)
	{
		this.kind = kind;
		this.group = group;
		this.shouldClick = shouldClick;
	}

	private void discardCancel(Animator animator){}

	private void discardEnd(Animator animator){}

	private void discardExtraOne(Animator animator){}

	private void discardExtraTwo(Animator animator){}

	private void discardRepeat(Animator animator){}

	private void discardStart(Animator animator){/* no-op */}

	@Override
	public final void onAnimationCancel(Animator animator)
	{
		// Does nothing. Animator.cancel() also calls onAnimationEnd, so the click check still runs
		// after a cancel.
		switch (kind) {
			case 0: {
				this.discardCancel(animator);
				break;
			}
			default: {
				this.discardExtraOne(animator);
			}
		}
	}

	@Override
	public final void onAnimationEnd(Animator animator){
		switch (kind) {
			case 0: {
				this.discardEnd(animator);
				// Without shouldClick it returns at once, leaving isInTouch set.
				if (!shouldClick) return;
				// The cast requires the group to be a BasicButtonLayout whenever kind is 0.
				BasicButtonLayout basicButtonLayout = (BasicButtonLayout) group;
				// Bounds are inclusive: on a 100 px wide view, lastX 100 counts as inside and
				// 100.5 does not.
				if (basicButtonLayout.lastX >= 0 && basicButtonLayout.lastX <= basicButtonLayout.getWidth() && basicButtonLayout.lastY >= 0 && basicButtonLayout.lastY <= basicButtonLayout.getHeight()) {
					basicButtonLayout.callOnClick();
				}
				basicButtonLayout.isInTouch = false;
				basicButtonLayout.onActionUpEnd();
				break;
			}
			default: {
				this.discardExtraTwo(animator);
				if (!shouldClick) return;
				// The cast requires the group to be a BasicButtonLinearLayout for any kind other
				// than 0.
				BasicButtonLinearLayout basicButtonLayout = (BasicButtonLinearLayout) group;
				if (basicButtonLayout.lastX >= 0 && basicButtonLayout.lastX <= basicButtonLayout.getWidth() && basicButtonLayout.lastY >= 0 && basicButtonLayout.lastY <= basicButtonLayout.getHeight()) {
					basicButtonLayout.callOnClick();
				}
				basicButtonLayout.isInTouch = false;
				basicButtonLayout.onActionUpEnd();
				break;
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animator)
	{
		switch (kind) {
			case 0: {
				this.discardRepeat(animator);
				break;
			}
			default:
				this.discardRepeat(animator);
		}
	}

	@Override
	public final void onAnimationStart(Animator animator)
	{
		switch (kind) {
			case 0: {
				this.discardStart(animator);
				break;
			}
			default:
				this.discardStart(animator);
		}
	}
}
