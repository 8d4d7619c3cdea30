package com.obnotro.livchat.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import model.CloneableModel;
import model.StateListAnimatorDelegate;

public class StateAnimatorLinearLayout extends LinearLayout {

	private StateListAnimatorDelegate mStateListAnimatorDelegate;

	// region Constructor

	public StateAnimatorLinearLayout(Context context) {
		super(context);
		// The call follows super(...), so LinearLayout has already read its attributes and set
		// orientation before the hook runs.
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStateListAnimatorDelegateIfNeed();
	}

	public StateAnimatorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initStateListAnimatorDelegateIfNeed();
	}
	// endregion


	private void initStateListAnimatorDelegateIfNeed() {
	}


	@Override
	public void drawableStateChanged() {
		// The super call keeps the layout's background drawable tracking state changes such as
		// pressed.
		super.drawableStateChanged();
	}


	@Override
	public void jumpDrawablesToCurrentState() {
		// Super makes drawables jump to their current state without animating.
		super.jumpDrawablesToCurrentState();
	}


	public CloneableModel getStateListAnimatorCompat() {
		return null;
	}


	public void setStateListAnimatorCompat(CloneableModel stateListAnimator) {
	}


}
