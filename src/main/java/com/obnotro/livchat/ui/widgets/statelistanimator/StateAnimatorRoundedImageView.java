package com.obnotro.livchat.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

import model.CloneableModel;
import model.StateListAnimatorDelegate;

public class StateAnimatorRoundedImageView extends RoundedImageView {

	private StateListAnimatorDelegate mStateListAnimatorDelegate;

	// region Constructor

	public StateAnimatorRoundedImageView(Context context) {
		super(context);
		// The hook runs after super(...), so RoundedImageView has finished its own construction
		// first.
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initStateListAnimatorDelegateIfNeed();
	}
	// endregion


	private void initStateListAnimatorDelegateIfNeed() {
	}


	@Override
	public void drawableStateChanged() {
		// Dropping the super call would cut RoundedImageView, and the views above it, out of
		// drawable state updates.
		super.drawableStateChanged();
	}


	@Override
	public void jumpDrawablesToCurrentState() {
		// Super lets drawables jump to the current state rather than animating.
		super.jumpDrawablesToCurrentState();
	}


	public CloneableModel getStateListAnimatorCompat() {
		return null;
	}


	public void setStateListAnimatorCompat(CloneableModel stateListAnimator) {
	}


}
