/*
 * ConstraintLayout that behaves as a pressable button by animating itself on touch. ACTION_DOWN
 * cancels any running animation, then over 100 ms scales the view to MIN_SCALE or MAX_SCALE,
 * depending on style, and tints the background toward the mask color. ACTION_UP or ACTION_CANCEL
 * scales it back to 1 and fades the tint to transparent over 500 ms. The update listeners call
 * back through the static dispatch methods. ButtonReleaseListener fires the click when the release
 * ends. curColor and prevAnim carry state from one animation to the next.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.FactorInterpolator;

import com.obnotro.livchat.R;

public class BasicButtonLayout extends ConstraintLayout implements View.OnTouchListener
{
	/** Quintic ease-out, the curve ViewPager scrolls with. */
	private static final TimeInterpolator VIEW_PAGER_INTERPOLATOR = t -> {
		// Example: t = 0.5 becomes -0.5, and (-0.5)^5 + 1 = 0.96875, so most of the motion happens
		// early.
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	};

	/**
	 * Pressed scale targets read from attributes; MAX_SCALE also sets the padding in
	 * applyScalePadding.
	 */
	private float MAX_SCALE;
	private float MIN_SCALE;

	private ScaleStyle style = ScaleStyle.SCALE_MIN;

	/**
	 * Position of the most recent touch event of any action. ButtonReleaseListener reads it to
	 * decide whether the release still lies inside the view.
	 */
	float lastX;
	float lastY;

	private int maskColor;

	/**
	 * The last started press or release set, kept so that a new touch can cancel it before
	 * starting its own.
	 */
	protected Animator prevAnim;

	/**
	 * Set true on ACTION_DOWN and cleared only when a release started with isClickAnim true
	 * finishes; after a cancelled gesture it stays true.
	 */
	protected volatile boolean isInTouch = false;

	/**
	 * Tint currently applied as the color filter. Each color animation starts from here, so an
	 * interrupted fade continues without a jump.
	 */
	private int curColor = 0;

	public BasicButtonLayout(Context context) {
		this(context, null);
	}

	public BasicButtonLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BasicButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonLayout);
		// Attributes are read by index into R.styleable.BasicButtonLayout. The style default of 1
		// means SCALE_MIN; any other value means SCALE_MAX.
		int styleValue = ta.getInt(2, 1);
		this.setStyle(styleValue != 1 ? ScaleStyle.SCALE_MAX : ScaleStyle.SCALE_MIN);
		this.MAX_SCALE = ta.getFloat(0, 1.1f);
		this.MIN_SCALE = ta.getFloat(1, 0.9f);
		ta.recycle();

		Resources resource = getResources();
		// The same mask color serves as the pressed tint and as the disabled tint.
		maskColor = resource.getColor(R.color.mask_color);

		// Listening to its own touches and returning true consumes every event, so the framework
		// never runs its own click handling. Clicks come only from ButtonReleaseListener calling
		// callOnClick.
		this.setOnTouchListener(this);

		// Posted so the padding uses the size the view has when the message runs, not the zero
		// size it has during construction; it is never recomputed afterwards.
		post(() -> dispatchScalePadding(this));
	}

	/**
	 * Public static bridges that let the update listener reach the private color handlers.
	 */
	public static void dispatchDownColorUpdate(BasicButtonLayout layout, ValueAnimator valueAnimator)
	{
		layout.onDownColorUpdate(valueAnimator);
	}

	public static void dispatchUpColorUpdate(BasicButtonLayout layout, ValueAnimator valueAnimator)
	{
		layout.onUpColorUpdate(valueAnimator);
	}

	public static void dispatchScalePadding(BasicButtonLayout layout)
	{
		layout.applyScalePadding();
	}

	private void applyScalePadding()
	{
		// Insets each side by half the growth at MAX_SCALE. Example: width 200 at 1.1 gives (220 -
		// 200) / 2 = 10 px, truncated by the int cast.
		int horizontalPadding = (int)((getWidth() * MAX_SCALE - getWidth()) / 2f);
		int verticalPadding = (int)((getHeight() * MAX_SCALE - getHeight()) / 2f);
		setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
	}

	private void onDownColorUpdate(ValueAnimator valueAnimator)
	{
		// In SCALE_MAX style the press leaves the tint and curColor untouched, so only shrinking
		// buttons take the mask tint.
		if (style != ScaleStyle.SCALE_MAX) {
			curColor = (Integer) valueAnimator.getAnimatedValue();
			Drawable drawable = getBackground();
			if (drawable != null) {
				// mutate() keeps the filter on this view's own drawable instead of on state shared
				// with other views of the same resource. SRC_ATOP paints the color only over the
				// drawable's opaque pixels.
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
		// getAction() is unmasked, so actions of extra pointers match no case; ACTION_MOVE only
		// updates lastX and lastY.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startActionDownAnimation();
				break;
			case MotionEvent.ACTION_UP:
				startActionUpAnimation(true);
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancel animates back without any click, because shouldClick is false.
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
			// A transparent color under SRC_ATOP leaves the drawable unchanged, so 0 removes the
			// disabled tint.
			drawable.mutate().setColorFilter(enabled ? 0 : maskColor, PorterDuff.Mode.SRC_ATOP);
		}
	}

	public void setStyle(ScaleStyle style) {
		this.style = style;
	}

	public void startActionDownAnimation()
	{
		// Cancelling also sends onAnimationEnd, so a release cut short here still runs its click
		// check, using this new press's coordinates.
		if (prevAnim != null && prevAnim.isRunning()) {
			prevAnim.cancel();
		}
		isInTouch = true;
		// Each axis starts from its current scale, so a press that interrupts a release begins
		// wherever the view is.
		Animator animatorX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), style == ScaleStyle.SCALE_MIN ? MIN_SCALE : MAX_SCALE);
		animatorX.setInterpolator(VIEW_PAGER_INTERPOLATOR);
		Animator animatorY = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), style == ScaleStyle.SCALE_MIN ? MIN_SCALE : MAX_SCALE);
		animatorY.setInterpolator(VIEW_PAGER_INTERPOLATOR);
		// ofArgb interpolates each channel from curColor to the mask color; the kind 0 listener
		// applies each value.
		ValueAnimator animatorColor = ValueAnimator.ofArgb(curColor, maskColor);
		animatorColor.addUpdateListener(new ButtonLayoutUpdateListener(this, 0));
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
		// Fades the tint to 0, fully transparent, which leaves the background looking untinted.
		ValueAnimator animatorColor = ValueAnimator.ofArgb(curColor, 0);
		animatorColor.addUpdateListener(new ButtonLayoutUpdateListener(this, 1));
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorX, animatorY, animatorColor);
		animatorSet.setDuration(500);
		// Kind 0 tells ButtonReleaseListener to treat this group as a BasicButtonLayout.
		animatorSet.addListener(new ButtonReleaseListener(this, isClickAnim, 0));
		animatorSet.start();
		prevAnim = animatorSet;
	}

	/**
	 * Empty hook run after a release started with isClickAnim true ends; subclasses can override
	 * it.
	 */
	public void onActionUpEnd(){}
}
