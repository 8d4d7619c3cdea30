/*
 * Animator listener that serves a DislikeCountDownView in one of three roles, chosen by kind. Kind
 * 0 reacts when the countdown animation ends: the view must have a countDownListener, which has to
 * be a DiscoverFragment, and that fragment's match state must be MATCH_RESULT; then it logs an
 * analytics event and, if the fragment is attached, swipes the panel out. Kind 1 hides the view
 * when a fade ends. Kind 2 shows the view when a fade starts.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.analytics2.AnalyticsEvents;
import app.jalrito.DiscoverFragment;
import app.jalrito.MatchState;

public final class CountDownAnimatorListener extends AnimatorListenerAdapter
{
    public final DislikeCountDownView view;
    public final int kind;
    public CountDownAnimatorListener(DislikeCountDownView view, int kind)
    {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Animator.cancel() also delivers onAnimationEnd, so a cancelled countdown takes the kind
        // 0 path as well.
        switch (kind) {
            case 0: {
                DislikeCountDownView view = this.view;
                super.onAnimationEnd(animation);
                if (view.countDownListener != null) {
                    // The cast requires the listener to be a DiscoverFragment; any other
                    // implementer fails here.
                    DiscoverFragment fragment = (DiscoverFragment) view.countDownListener;
                    if (fragment.matchState.getValue() == MatchState.MATCH_RESULT) {
                        AnalyticsEvents.logSimpleEvent("event_card_count_down_finish");
                        // getHost() is null while the fragment is not attached, so the swipe runs
                        // only while it is attached.
                        if (fragment.getHost() != null) {
                            fragment.binding.panelLayout.swipeOut(0);
                        }
                    }
                }
                break;
            }
            case 1: {
                final DislikeCountDownView view = this.view;
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                // Alpha goes back to 1 after hiding, so the view is opaque when it is shown again.
                // Removing all listeners stops this one from hiding the view on a later run of the
                // same animator.
                view.setAlpha(1f);
                animation.removeAllListeners();
                break;
            }
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        switch (kind) {
            case 2: {
                final DislikeCountDownView view = this.view;
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
                break;
            }
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
