package com.obnotro.livchat.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import model.CloneableModel;
import model.StateListAnimatorDelegate;

public class StateAnimatorImageButton extends androidx.appcompat.widget.AppCompatImageButton {

	private StateListAnimatorDelegate mStateListAnimatorDelegate;

	// region Constructor

	public StateAnimatorImageButton(Context context) {
		super(context);
		// The hook always runs after super(...), so the image button and its XML attributes are
		// set up by then.
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initStateListAnimatorDelegateIfNeed();
	}
	// endregion


	private void initStateListAnimatorDelegateIfNeed() {
	}


	@Override
	public void drawableStateChanged() {
		// The super call keeps the image and background drawables in step with pressed and focused
		// states.
		super.drawableStateChanged();
	}


	@Override
	public void jumpDrawablesToCurrentState() {
		// Super makes drawables jump to the current state instead of animating.
		super.jumpDrawablesToCurrentState();
	}


	public CloneableModel getStateListAnimatorCompat() {
		return null;
	}


	public void setStateListAnimatorCompat(CloneableModel stateListAnimator) {
	}


}
