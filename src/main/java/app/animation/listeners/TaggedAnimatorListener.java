package app.animation.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.y0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.f_2;
import androidx.constraintlayout.widget.z_2;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.manager.p_2;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.floatingactionbutton.w_2;
import com.google.android.material.progressindicator.n_2;
import com.google.android.material.progressindicator.q_2;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.dialog.TapGuideDialog;
import com.obnotro.livchat.module.live.fragment.DeferredTask;
import com.obnotro.livchat.module.live.fragment.VideoCallFragment;
import com.obnotro.livchat.module.live.view.TipConsumer;
import com.obnotro.livchat.module.live.view.VideoChatInputView;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.module.match.MatchPageHeadView;
import com.obnotro.livchat.module.match.cover.CardCoverLayout;
import com.obnotro.livchat.module.show.view.WindowsView;
import com.obnotro.livchat.module.splash.SplashActivity;
import com.obnotro.livchat.ui.widgets.ChatBarView;
import com.obnotro.livchat.ui.widgets.CircleCountDownView;
import com.obnotro.livchat.ui.widgets.DislikeView;
import com.obnotro.livchat.ui.widgets.LikeDialog;
import com.obnotro.livchat.ui.widgets.LikeDialogCountDownListener;
import com.obnotro.livchat.ui.widgets.MarqueeTextView;
import com.obnotro.livchat.ui.widgets.SwitchTextView;
import com.obnotro.livchat.ui.widgets.like.LikeButton;
import com.obnotro.livchat.ui.widgets.rangeseekbar.RangeSeekBarThumb;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.ResultCallback;
import com.ytjojo.shadowlayout.ShadowLayout;

import app.animation.callbacks.ObservedAnimation;
import app.animation.callbacks.PlaybackListener;
import app.animation.tracking.AnimatorTracker;
import app.jalrito.DiscoverFragment;
import app.billing.channel.DispatchingCallback;
import app.chat.ui.DispatchingClickListener;
import app.executor.SchedulerProvider;
import app.functions.DefaultCallbacks;
import app.observers.SubscriptionHandle;
import io.reactivex.Observable;
import app.scheduling.MainScheduler;
import app.databinding.ActionListBinding2;
import app.databinding.CallRoomBinding;
import app.databinding.ChatEntryBinding;
import app.databinding.LottieBinding3;
import app.databinding.LottieLayoutBinding;
import app.databinding.MatchCardBinding;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

// Shared animator listener: the tag selects which behaviour is applied to the target.
public final class TaggedAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Picks the behaviour for each callback. The target's expected type depends on this value.
     */
    public final int tag;
    public final Object target;

    /**
     * The target is cast only when a callback fires, so a mismatched type fails then, not here.
     */
    public TaggedAnimatorListener(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (tag) {
            case 1:
                ObservedAnimation s = (ObservedAnimation) target;
                // Iterates over a copy so a listener can add or remove listeners from inside its
                // callback without a ConcurrentModificationException.
                for (PlaybackListener l : new ArrayList<>(s.listeners)) {
                    l.onPlaybackStart(s);
                }
                return;
            case 3:
                ((w_2) target).onAnimationStart(animation);
                return;
            case 23:
                AnimatorTracker c = (AnimatorTracker) target;
                androidx.activity.i.x(c.trackedAnimators.get(animation));
                throw null;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (tag) {
            case 0:
                ((CloseDialogClickListener) target).end();
                // Removes itself after running so a reused animator does not call end() again.
                animation.removeListener(this);
                return;
            case 1:
                ObservedAnimation s = (ObservedAnimation) target;
                for (PlaybackListener l : new ArrayList<>(s.listeners)) {
                    l.onPlaybackEnd(s);
                }
                return;
            case 2:
                super.onAnimationEnd(animation);
                // Clears all listeners before starting the breathing light, so a later run of the
                // same animator does not trigger it again.
                animation.removeAllListeners();
                ((ChatEntryBinding) this.target).entryView.startBreathingLight();
                return;
            case 3:
                ((w_2) target).b();
                return;
            case 4:
                y0_2 pair = (y0_2) target;
                // Clears the reference only if it still points at this animator, so a newer
                // animator stored in its place is kept.
                if ((ValueAnimator) pair.c == animation) {
                    pair.c = null;
                }
                return;
            case 6:
                super.onAnimationEnd(animation);
                ((ShadowLayout) this.target).setVisibility(View.GONE);
                return;
            case 7:
                super.onAnimationEnd(animation);
                n_2 b = (n_2) target;
                ((ViewDataBinding) b.a).getRoot().animate().setListener(null);
                // Removes the view from its current parent, or from b.b when the view is detached
                // and b.b is a ViewGroup.
                if (((ViewDataBinding) b.a).getRoot().getParent() != null) {
                    ((ViewGroup) ((ViewDataBinding) b.a).getRoot().getParent()).removeView(((ViewDataBinding) b.a).getRoot());
                } else if ((View) b.b instanceof ViewGroup) {
                    ((ViewGroup) b.b).removeView(((ViewDataBinding) b.a).getRoot());
                }
                DispatchingCallback callback = (DispatchingCallback) b.c;
                // The cover is dismissed and the next card loaded only when a callback was stored.
                if (callback != null) {
                    DiscoverFragment fragment = (DiscoverFragment) callback.target;
                    ((MatchCardBinding) fragment.binding).coverLayout.dismiss();
                    fragment.showCardAfterLoad();
                }
                return;
            case 8:
                TapGuideDialog view = (TapGuideDialog) target;
                f_2 lp = (f_2) view.binding.floatingView.getLayoutParams();
                // The floating view's current Y, translation included, becomes its top margin
                // before the translation is reset, so it stays where the animation left it. getY
                // must be read before setTranslationY(0).
                lp.j = -1;
                lp.i = 0;
                lp.topMargin = Math.round(view.binding.floatingView.getY());
                view.binding.floatingView.setTranslationY(0);
                view.binding.floatingView.setLayoutParams(lp);
                for (ImageView img : view.images) {
                    img.setTranslationY(0);
                }
                view.binding.companionView.setTranslationY(0);
                f_2 tapLayParams = (f_2) view.binding.bottomPanel.getLayoutParams();
                tapLayParams.j = R.id.tv_tap;
                // Sets the panel's top margin to 16 dp, converted to pixels.
                tapLayParams.topMargin = DimenUtils.dpToPx(16.0F);
                view.binding.bottomPanel.setLayoutParams(tapLayParams);
                // The panel and both buttons accept input only after the animation finishes.
                view.binding.bottomPanel.setEnabled(true);
                view.binding.secondaryButton.setEnabled(true);
                view.binding.actionButton.setEnabled(true);
                view.binding.actionButton.setOnClickListener(new DispatchingClickListener(this, 18));
                return;
            case 9:
                ResultCallback resultCallback = (ResultCallback) target;
                // A null callback is skipped. Otherwise it is called with a null result.
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                }
                return;
            case 10:
                super.onAnimationEnd(animation);
                VideoCallFragment object = (VideoCallFragment) target;
                // Drops the queue head before asking for the next item. If showNext reports
                // nothing shown, the overlay is hidden.
                object.presenter.pendingQueue.poll();
                boolean shown = object.presenter.showNext(true);
                if (!shown)
                    object.binding.overlayView.setVisibility(View.GONE);
                return;
            case 11:
                super.onAnimationEnd(animation);
                // Hides the tip 2000 ms after the show animation ends. The delay runs on the
                // computation scheduler and results arrive on the main thread. The handle is kept
                // on the view.
                SubscriptionHandle hideDisposable = Observable.just(0).delay(2000L, TimeUnit.MILLISECONDS).subscribeOn(SchedulerProvider.computationScheduler).observeOn(MainScheduler.mainThread()).subscribe(new TipConsumer(this, 0), new TipConsumer(this, 1), DefaultCallbacks.objectCallback);
                ((VideoChatInputView) this.target).hideTranslationDisposable = hideDisposable;
                return;
            case 12:
                ((CardCoverLayout) this.target).mDataBinding.coverView.setVisibility(View.INVISIBLE);
                ((CardCoverLayout) this.target).mDataBinding.animView.setVisibility(View.VISIBLE);
                ((CardCoverLayout) this.target).mDataBinding.animView.playAnimation();
                return;
            case 13:
                ChatBarView chatBarView = (ChatBarView) target;
                // When opened from a card, the activity gets result 1 and closes. Otherwise a like
                // request is posted.
                if (chatBarView.fromCard) {
                    ((VideoChatActivity) chatBarView.getContext()).setResult(1);
                    ((VideoChatActivity) chatBarView.getContext()).onBackPressed();
                } else {
                    chatBarView.postLikeShipRequest(1);
                }
                return;
            case 14:
                super.onAnimationEnd(animation);
                CircleCountDownView countDownView = (CircleCountDownView) this.target;
                if (countDownView.countDownListener != null) {
                    // Any countDownListener set on this view must be a
                    // LikeDialogCountDownListener, or this cast throws ClassCastException.
                    LikeDialogCountDownListener dialogListener = (LikeDialogCountDownListener) countDownView.countDownListener;
                    LikeDialog likeDialog = dialogListener.owner;
                    if (likeDialog.callback != null) {
                        likeDialog.callback.onMatchResponse(likeDialog.response, likeDialog.anchorPosition);
                    }
                }
                return;
            case 15:
                super.onAnimationEnd(animation);
                DislikeView.access$100((DislikeView) this.target);
                return;
            case 17:
                super.onAnimationEnd(animation);
                ((SwitchTextView) target).resetLocation();
                return;
            case 18:
                RangeSeekBarThumb thumb = (RangeSeekBarThumb) this.target;
                // Resets progress and redraws only when a host view is attached.
                thumb.animationProgress = 0;
                if (thumb.hostView != null) {
                    thumb.hostView.invalidate();
                }
                return;
            case 19:
                super.onAnimationEnd(animation);
                CallRoomBinding binding = (CallRoomBinding) this.target;
                // Hides the bar view before starting the ripple.
                binding.includedBar.getRoot().setVisibility(View.GONE);
                binding.rippleView.startRippleAnimation();
                return;
            case 20:
            case 21:
                // Both tags run the deferred task. Exceptions are only printed, so they never
                // leave the animator callback.
                try {
                    ((DeferredTask) target).run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 22:
                y0_2 windowWrapper = (y0_2) this.target;
                super.onAnimationEnd(animation);
                // Removal failures are ignored, and the call in finally runs whether or not
                // removal throws.
                try {
                    final ConstraintLayout root = (ConstraintLayout) windowWrapper.c;
                    root.removeView(((ActionListBinding2) windowWrapper.b).getRoot());
                } catch (Exception e) {
                } finally {
                    ((z_2) windowWrapper.d).q();
                }
                return;
            case 23:
                AnimatorTracker c = (AnimatorTracker) target;
                androidx.activity.i.x(c.trackedAnimators.get(animation));
                throw null;
            case 24:
                ((HideBottomViewOnScrollBehavior) target).e = null;
                return;
            case 25:
                LikeButton.access$300((LikeButton) target);
                return;
            case 26:
                LoginActivity activity = (LoginActivity) this.target;
                LottieLayoutBinding binding3 = (LottieLayoutBinding) activity.binding;
                // Swaps the success animation for the looping loading one.
                binding3.successAnim.setVisibility(View.GONE);
                binding3.loadingAnim.setVisibility(View.VISIBLE);
                binding3.loadingAnim.playAnimation();
                return;
            case 27:
                WindowsView windowsView = (WindowsView) this.target;
                super.onAnimationEnd(animation);
                // Clears every listener, this one included, and the flag is reset before playing.
                // The four plays run at most once even if both cancel and end arrive.
                windowsView.valueAnimator.removeAllUpdateListeners();
                windowsView.valueAnimator.removeAllListeners();
                if (windowsView.pendingPlayAll) {
                    windowsView.pendingPlayAll = false;
                    for (int i = 0; i < 4; i++) windowsView.playOne(i, "click");
                }
                return;
            case 28:
                SplashActivity splash = (SplashActivity) this.target;
                LottieBinding3 splashBinding = (LottieBinding3) splash.binding;
                // Hides the second animation and starts the first one again.
                splashBinding.lottieSecond.setVisibility(View.GONE);
                splashBinding.lottieFirst.setVisibility(View.VISIBLE);
                splashBinding.lottieFirst.playAnimation();
                return;
            case 29:

                p_2 task = (p_2) target;
                // When task.b is false the head view is hidden. Otherwise both avatars animate,
                // the primary with true and the secondary with false.
                if (!task.b) {
                    ((MatchPageHeadView) task.c).setVisibility(View.INVISIBLE);
                } else {
                    ((MatchPageHeadView) task.c).animAvatar(((MatchPageHeadView) task.c).mDataBinding.primaryAvatar, true);
                    ((MatchPageHeadView) task.c).animAvatar(((MatchPageHeadView) task.c).mDataBinding.secondaryAvatar, false);
                }
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (tag) {
            case 16:
                MarqueeTextView marquee = (MarqueeTextView) this.target;
                marquee.animationProgress = 0;
                // Wraps to the first text after the last: with 3 texts, index 2 becomes 0. An
                // empty list makes the modulo throw ArithmeticException.
                marquee.currentIndex = (marquee.currentIndex + 1) % marquee.texts.size();
                marquee.updateLayouts();
                break;
            case 5:
                super.onAnimationRepeat(animation);
                q_2 indicator = (q_2) target;
                // Wraps g within the length of f.c: with length 4, 3 becomes 0.
                indicator.g = (indicator.g + 1) % indicator.f.c.length;
                indicator.h = true;
                break;
            default:
                super.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (tag) {
            case 3:
                ((w_2) target).a();
                return;
            case 11:
                super.onAnimationCancel(animation);
                ((VideoChatInputView) this.target).hideTranslationTip();
                return;
            case 23:
                AnimatorTracker c = (AnimatorTracker) target;
                androidx.activity.i.x(c.trackedAnimators.get(animation));
                throw null;
            case 25:
                LikeButton likeView = (LikeButton) this.target;
                // On cancel, the circles, dots and icon scale return to their starting values.
                likeView.circleView.setInnerCircleRadiusProgress(0);
                likeView.circleView.setOuterCircleRadiusProgress(0);
                likeView.dotsView.setCurrentProgress(0);
                likeView.icon.setScaleX(1);
                likeView.icon.setScaleY(1);
                return;
            case 27:
                WindowsView view = (WindowsView) this.target;
                super.onAnimationCancel(animation);
                view.valueAnimator.removeAllUpdateListeners();
                view.valueAnimator.removeAllListeners();

                // Same as the end path, so a cancelled run still plays all four items once.
                if (view.pendingPlayAll) {
                    view.pendingPlayAll = false;
                    for (int i = 0; i < 4; i++) view.playOne(i, "click");
                }
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }
}
