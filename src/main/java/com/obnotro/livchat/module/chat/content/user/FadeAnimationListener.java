package com.obnotro.livchat.module.chat.content.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Listener of the chat's tip fade-ins, told apart by kind. Kind 0 is the translate tip: once it has
 * faded in, its hide timer (translateTipDisposable) fades it out again after 5 seconds, as long as
 * the chat's warning tip stays; turning the switch on again first disposes the timer
 * (onConfigurationChange) before the next fade-in.
 */
public final class FadeAnimationListener extends AnimatorListenerAdapter {
    public final MessageUserFragment fragment;
    public final int kind;

    public FadeAnimationListener(MessageUserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.translateTipDisposable = Completable.timer(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(fragment::hideTranslateTip);
    }
}
