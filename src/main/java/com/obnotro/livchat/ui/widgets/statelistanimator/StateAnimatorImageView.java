package com.obnotro.livchat.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import model.CloneableModel;
import model.StateListAnimatorDelegate;

public class StateAnimatorImageView extends androidx.appcompat.widget.AppCompatImageView {

	private StateListAnimatorDelegate mStateListAnimatorDelegate;

	// region Constructor

	public StateAnimatorImageView(Context context) {
		super(context);
		// The hook runs only after super(...) returns, so the image view's own setup, including
		// attributes read from XML, is already complete.
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initStateListAnimatorDelegateIfNeed();
	}
	// endregion


	private void initStateListAnimatorDelegateIfNeed() {
	}


	@Override
	public void drawableStateChanged() {
		// Without the super call the image view would no longer refresh its drawables when its
		// state changes.
		super.drawableStateChanged();
	}


	@Override
	public void jumpDrawablesToCurrentState() {
		// Super lets drawables skip their transition and show the current state at once.
		super.jumpDrawablesToCurrentState();
	}


	public CloneableModel getStateListAnimatorCompat() {
		return null;
	}


	public void setStateListAnimatorCompat(CloneableModel stateListAnimator) {
	}


}
