/*
 * LinearLayout version of the pressable button, with the same touch animation. A press cancels the
 * previous animation, then scales to MIN_SCALE or MAX_SCALE over 100 ms while tinting toward the
 * mask color. A release or cancel returns the scale to 1 and fades the tint out over 500 ms.
 * LinearButtonUpdateListener feeds the color frames back through the static dispatch methods.
 * ButtonReleaseListener with kind 1 decides on the click when the release ends.
 */
package com.obnotro.livchat.ui.widgets.animtebtn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;


import anim.FactorInterpolator;

import com.obnotro.livchat.R;

public class BasicButtonLinearLayout extends LinearLayout implements View.OnTouchListener
{
	/** Quintic ease-out, the curve ViewPager scrolls with. */
	private static final TimeInterpolator VIEW_PAGER_INTERPOLATOR = t -> {
		// Example: at t = 0.2, (-0.8)^5 + 1 ≈ 0.672, so two thirds of the change is done in the
		// first fifth of the time.
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	};

	/**
	 * Pressed scale targets; MAX_SCALE also decides the padding set after construction.
	 */
	private float MAX_SCALE;
	private float MIN_SCALE;

	private ScaleStyle style = ScaleStyle.SCALE_MIN;

	/**
	 * Last touch position from any event, used for the bounds check when the release ends.
	 */
	float lastX;
	float lastY;

	private int maskColor;

	/**
	 * Press or release set still possibly running; the next touch cancels it first.
	 */
	protected Animator prevAnim;

	/**
	 * True from ACTION_DOWN until a click release finishes; after a cancel-only release it is not
	 * cleared.
	 */
	protected volatile boolean isInTouch = false;

	/**
	 * Last applied tint, which is the start value of the next color animation.
	 */
	private int curColor = 0;

	public BasicButtonLinearLayout(Context context) {
		this(context, null);
	}

	public BasicButtonLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BasicButtonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Reads the same R.styleable.BasicButtonLayout attributes by index. Style 1, the default,
		// selects SCALE_MIN; any other value selects SCALE_MAX.
		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonLayout);
		int styleValue = ta.getInt(2, 1);
		this.setStyle(styleValue != 1 ? ScaleStyle.SCALE_MAX : ScaleStyle.SCALE_MIN);
		this.MAX_SCALE = ta.getFloat(0, 1.1f);
		this.MIN_SCALE = ta.getFloat(1, 0.9f);
		ta.recycle();

		Resources resource = getResources();
		maskColor = resource.getColor(R.color.mask_color);

		// Returning true from onTouch consumes all events, so clicks only happen through
		// callOnClick at the end of a release.
		this.setOnTouchListener(this);

		// Deferred so the padding uses a measured width and height rather than the zeros present
		// in the constructor; it runs only once.
		post(() -> dispatchScalePadding(this));
	}

	/**
	 * Static entry points so LinearButtonUpdateListener can call the private color handlers.
	 */
	public static void dispatchDownColorUpdate(BasicButtonLinearLayout layout, ValueAnimator valueAnimator)
	{
		layout.onDownColorUpdate(valueAnimator);
	}

	public static void dispatchUpColorUpdate(BasicButtonLinearLayout layout, ValueAnimator valueAnimator)
	{
		layout.onUpColorUpdate(valueAnimator);
	}

	public static void dispatchScalePadding(BasicButtonLinearLayout layout)
	{
		layout.applyScalePadding();
	}

	private void applyScalePadding()
	{
		// Example: height 50 and MAX_SCALE 1.1 give (55 - 50) / 2 = 2.5, which the cast truncates
		// to 2 px top and bottom.
		int horizontalPadding = (int)((getWidth() * MAX_SCALE - getWidth()) / 2f);
		int verticalPadding = (int)((getHeight() * MAX_SCALE - getHeight()) / 2f);
		setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
	}

	private void onDownColorUpdate(ValueAnimator valueAnimator)
	{
		// SCALE_MAX presses skip the tint, so curColor keeps its value and only shrinking buttons
		// get the mask color.
		if (style != ScaleStyle.SCALE_MAX) {
			curColor = (Integer) valueAnimator.getAnimatedValue();
			Drawable drawable = getBackground();
			if (drawable != null) {
				// mutate() keeps the filter off drawable state shared with other views; SRC_ATOP
				// tints only the drawable's opaque pixels.
				drawable.mutate().setColorFilter(curColor, PorterDuff.Mode.SRC_ATOP);
			}
		}
	}

	private void onUpColorUpdate(ValueAnimator valueAnimator)
	{
		curColor = (Integer) valueAnimator.getAnimatedValue();
		Drawable drawable = getBackground();
		if (drawable != null) {
			drawable.mutate().setColorFilter(curColor, PorterDuff.Mode.SRC_ATOP);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		lastX = event.getX();
		lastY = event.getY();
		// Actions are compared unmasked, so actions of a second pointer fall through; moves only
		// record the position.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startActionDownAnimation();
				break;
			case MotionEvent.ACTION_UP:
				startActionUpAnimation(true);
				break;
			// Cancel runs the release animation with shouldClick false, so no click follows.
			case MotionEvent.ACTION_CANCEL:
				startActionUpAnimation(false);
				break;
		}
		return true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		final Drawable drawable = getBackground();
		if (drawable != null) {
			// Filter color 0 under SRC_ATOP shows the drawable as it is; disabling applies the
			// mask tint.
			drawable.mutate().setColorFilter(enabled ? 0 : maskColor, PorterDuff.Mode.SRC_ATOP);
		}
	}

	public void setStyle(ScaleStyle style) {
		this.style = style;
	}

	public void startActionDownAnimation()
	{
		// A cancelled set still receives onAnimationEnd, so an interrupted release performs its
		// click check now, with this press's coordinates.
		if (prevAnim != null && prevAnim.isRunning()) {
			prevAnim.cancel();
		}
		isInTouch = true;
		// Scaling starts from the current scale, so a press mid-release continues from the present
		// size.
		Animator animatorX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), style == ScaleStyle.SCALE_MIN ? MIN_SCALE : MAX_SCALE);
		animatorX.setInterpolator(VIEW_PAGER_INTERPOLATOR);
		Animator animatorY = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), style == ScaleStyle.SCALE_MIN ? MIN_SCALE : MAX_SCALE);
		animatorY.setInterpolator(VIEW_PAGER_INTERPOLATOR);
		// Color moves from curColor to maskColor; the kind 0 listener writes it to the background.
		ValueAnimator animatorColor = ValueAnimator.ofArgb(curColor, maskColor);
		animatorColor.addUpdateListener(new LinearButtonUpdateListener(this, 0));
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorX, animatorY, animatorColor);
		animatorSet.setDuration(100);
		animatorSet.start();
		prevAnim = animatorSet;
	}

	public void startActionUpAnimation(final boolean isClickAnim)
	{
		if (prevAnim != null && prevAnim.isRunning()) {
			prevAnim.cancel();
		}
		Animator animatorX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 1f);
		animatorX.setInterpolator(new FactorInterpolator(0.2f));
		Animator animatorY = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), 1f);
		animatorY.setInterpolator(new FactorInterpolator(0.2f));
		// Tint fades to transparent 0, which is also what enabled views use.
		ValueAnimator animatorColor = ValueAnimator.ofArgb(curColor, 0);
		animatorColor.addUpdateListener(new LinearButtonUpdateListener(this, 1));
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorX, animatorY, animatorColor);
		animatorSet.setDuration(500);
		// Kind 1 tells ButtonReleaseListener to cast the group to BasicButtonLinearLayout.
		animatorSet.addListener(new ButtonReleaseListener(this, isClickAnim, 1));
		animatorSet.start();
		prevAnim = animatorSet;
	}

	/**
	 * Empty hook called after a click release finishes; subclasses may override it.
	 */
	public void onActionUpEnd(){}
}
