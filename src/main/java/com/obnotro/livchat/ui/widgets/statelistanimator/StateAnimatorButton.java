/*
 * Subclass of AppCompatButton whose three standard view constructors each call a shared private
 * init hook once the superclass setup is done. It overrides the drawable-state callbacks only to
 * forward them to the superclass.
 */
package com.obnotro.livchat.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import model.CloneableModel;
import model.StateListAnimatorDelegate;

public class StateAnimatorButton extends androidx.appcompat.widget.AppCompatButton {

	private StateListAnimatorDelegate mStateListAnimatorDelegate;

	// region Constructor

	public StateAnimatorButton(Context context) {
		super(context);
		// The hook runs after super(...), so the base button and any XML attributes are already
		// applied when it starts.
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initStateListAnimatorDelegateIfNeed();
	}
	// endregion


	private void initStateListAnimatorDelegateIfNeed() {
	}


	@Override
	public void drawableStateChanged() {
		// Calling super keeps pressed, focused and similar drawable states updating as in
		// AppCompatButton.
		super.drawableStateChanged();
	}


	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
	}


	public CloneableModel getStateListAnimatorCompat() {
		return null;
	}


	public void setStateListAnimatorCompat(CloneableModel stateListAnimator) {
	}


}
