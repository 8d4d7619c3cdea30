/*
 * Base for widget panels that inflate their own data-bound layout and slide vertically in and out
 * of view. Each constructor inflates getLayoutId() into the view and then calls initView. Because
 * Java runs subclass field initializers only after the super constructor returns, initView cannot
 * rely on them. showView and hideView both go through updateViewVision, which animates translation
 * by the view's height together with alpha over 300 ms. Progress is reported to the vision
 * listener and to an optional end callback, and a tap on the v_touch view hides the panel.
 */
package com.obnotro.livchat.module.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.StateChangeListener;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.utility.ViewAnimations;

public abstract class AbsWidgetView<D, T extends ViewDataBinding> extends ConstraintLayout implements View.OnClickListener {

    public static final int DURATION_SHORT = 200;
    public static final int DURATION_NORMAL = 300;
    public T binding;
    public FragmentManager fragmentManager;
    public StateChangeListener visibilityListener;
    public ItemClickCallback clickListener;
    /**
     * Only stored and returned here.
     */
    private boolean isVideoView = false;
    /**
     * The current show or hide animation, kept so that a new move or onDestroy can cancel it.
     */
    private AnimatorSet animatorSet;

    public abstract int getLayoutId();

    public abstract void initView();

    public AbsWidgetView(Context context) {
        super(context);
        init();
    }

    public AbsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with attach set to true, so the layout's root becomes a child of this
        // ConstraintLayout.
        binding = (T) DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), this, true);
        initView();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


    public void isVideoView(boolean videoView) {
        isVideoView = videoView;
    }

    public boolean isVideoView() {
        return isVideoView;
    }

    public boolean hideView(ResultCallback animationEndCallback, boolean hasAlphaProperty) {
        return updateViewVision(false, animationEndCallback, hasAlphaProperty);
    }

    public boolean hideView(ResultCallback animationEndCallback) {
        return hideView(animationEndCallback, false);
    }

    public boolean hideView() {
        return hideView(null, false);
    }

    public boolean showView(ResultCallback animationEndCallback) {
        return updateViewVision(true, animationEndCallback, false);
    }

    public boolean showView() {
        return updateViewVision(true, null, false);
    }

    /**
     * Cancelling an AnimatorSet still fires its listeners' onAnimationEnd, so a pending hide
     * finishes GONE and its callback runs.
     */
    public void onDestroy() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void setOnVisionChangeListener(StateChangeListener listener) {
        visibilityListener = listener;
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only v_touch is handled; clicks on any other id do nothing.
        switch (v.getId()) {
            case R.id.v_touch:
                hideView();
                break;
        }
    }

    private boolean updateViewVision(final boolean show, final ResultCallback animationEndCallback, final boolean hasAlphaProperty) {
        // Shown means a translationY of 0, and hidden means pushed down by the view's own height:
        // with a height of 400, show animates 400 to 0 and hide animates 0 to 400.
        int startY = show ? getHeight() : 0;
        int endY = show ? 0 : getHeight();
        int endVisibility = show ? View.VISIBLE : View.GONE;
        // When the view is already at the target offset and visibility, nothing animates and false
        // is returned.
        if (getTranslationY() == endY && getVisibility() == endVisibility) {
            return false;
        }
        float startAlpha = show ? 0 : 1;
        float endAlpha = show ? 1 : 0;
        // Snaps to the start values first, so an interrupted move restarts from the fully off or
        // fully on position rather than from mid-way.
        setTranslationY(startY);
        setAlpha(startAlpha);

        // Cancelling the previous set runs its end listener, so an interrupted hide sets GONE just
        // before this show's start makes the view VISIBLE again.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        ObjectAnimator alphaAnimator = ViewAnimations.alphaAnimator(this, DURATION_NORMAL, new LinearInterpolator(), startAlpha, endAlpha);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, startY, endY)
                .setDuration(DURATION_NORMAL);
        animator.setInterpolator(new LinearInterpolator());
        animatorSet = ViewAnimations.playTogether(alphaAnimator, animator);
        // Shown at the start and gone at the end; the vision listener hears the move as it starts,
        // and the end callback gets whether the view is now shown.
        animatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                if (show) {
                    setVisibility(View.VISIBLE);
                }
                if (visibilityListener != null) {
                    visibilityListener.onStateChanged(endY, show, hasAlphaProperty);
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!show) {
                    setVisibility(View.GONE);
                }
                if (animationEndCallback != null) {
                    animationEndCallback.onResult(show);
                }
            }
        });
        animatorSet.start();

        // True tells the caller that an animation was started.
        return true;
    }
}
