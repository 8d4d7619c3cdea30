/*
 * Reacts to animator events on behalf of many unrelated screens and widgets, with the integer tag
 * choosing the branch and the target cast to whatever type that branch expects. Most work happens
 * when an animation ends: hiding or showing views, starting a follow-up Lottie or ripple
 * animation, removing a dialog view, or passing a result on to a callback. Tag 16 also handles
 * repeats, and tags 11 and 27 also handle cancellation. Onset falls through to the adapter default
 * for every tag. A tag built with a target of the wrong type throws ClassCastException at the
 * first callback that casts it.
 */
package app.animation.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;


import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.dialog.PermissionDialog;
import com.obnotro.livchat.module.live.fragment.PageTaskRunner;
import com.obnotro.livchat.module.live.fragment.VideoCallFragment;
import com.obnotro.livchat.module.live.view.TipConsumer;
import com.obnotro.livchat.module.live.view.VideoChatInputView;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.module.match.cover.CardCoverLayout;
import com.obnotro.livchat.module.show.view.WindowsView;
import com.obnotro.livchat.module.splash.SplashActivity;
import com.obnotro.livchat.ui.widgets.ChatBarView;
import com.obnotro.livchat.ui.widgets.CircleCountDownView;
import com.obnotro.livchat.ui.widgets.LikeDialog;
import com.obnotro.livchat.ui.widgets.LikeDialogCountDownListener;
import com.obnotro.livchat.ui.widgets.MarqueeTextView;
import com.obnotro.livchat.ui.widgets.SwitchTextView;
import com.obnotro.livchat.utility.ResultCallback;
import com.ytjojo.shadowlayout.ShadowLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import app.billing.channel.DispatchingCallback;
import app.jalrito.DiscoverFragment;
import app.databinding.CallRoomBinding;
import app.databinding.ChatEntryBinding;
import app.databinding.LottieBinding3;
import app.databinding.LottieLayoutBinding;
import app.databinding.MatchCardBinding;

import java.util.concurrent.TimeUnit;

// Shared animator listener: the tag selects which behaviour is applied to the target.
// Kinds the minifier merged in from libraries, and kinds that nothing constructs whose holder classes are absent
// (0, 1, 3, 4, 5, 8, 18, 22, 23, 24, 25, 29), stand in TaggedAnimatorListenerLibraryRoles, out of the build.
public final class TaggedAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Fixed at construction; any tag without its own case in a callback falls back to the
     * adapter's empty default.
     */
    public final int tag;
    /**
     * Its runtime type must match the tag, for example a WindowsView for tag 27 or a
     * CallRoomBinding for tag 19.
     */
    public final Object target;

    public TaggedAnimatorListener(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (tag) {
            default:
                super.onAnimationStart(animation);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (tag) {
            case 2:
                super.onAnimationEnd(animation);
                // Removing every listener from this animator, this one included, means a later run
                // of the same animator will not restart the breathing light a second time.
                animation.removeAllListeners();
                ((ChatEntryBinding) this.target).entryView.startBreathingLight();
                return;
            case 6:
                super.onAnimationEnd(animation);
                ((ShadowLayout) this.target).setVisibility(View.GONE);
                return;
            case 7:
                super.onAnimationEnd(animation);
                PermissionDialog b = (PermissionDialog) target;
                ((ViewDataBinding) b.binding).getRoot().animate().setListener(null);
                // Removes the view from its current parent, or from b.container when the view is detached
                // and b.container is a ViewGroup.
                if (((ViewDataBinding) b.binding).getRoot().getParent() != null) {
                    ((ViewGroup) ((ViewDataBinding) b.binding).getRoot().getParent()).removeView(((ViewDataBinding) b.binding).getRoot());
                } else if ((View) b.container instanceof ViewGroup) {
                    ((ViewGroup) b.container).removeView(((ViewDataBinding) b.binding).getRoot());
                }
                // The dismiss listener must be a DispatchingCallback whose target is a
                // DiscoverFragment; when it is null, the view is removed and nothing else happens.
                DispatchingCallback callback = (DispatchingCallback) b.dismissListener;
                if (callback != null) {
                    DiscoverFragment fragment = (DiscoverFragment) callback.target;
                    ((MatchCardBinding) fragment.binding).coverLayout.dismiss();
                    fragment.showCardAfterLoad();
                }
                return;
            case 9:
                // Unlike most branches this skips super, and a null target is tolerated; the
                // callback receives null as its result.
                ResultCallback resultCallback = (ResultCallback) target;
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                }
                return;
            case 10:
                super.onAnimationEnd(animation);
                VideoCallFragment object = (VideoCallFragment) target;
                // The emoji that just finished is dropped from the head of the queue before the
                // next one is asked for; otherwise showNextEmoji would show it again. When nothing
                // is left to show, the top frame is hidden.
                object.presenter.pendingEmojis.poll();
                boolean shown = object.presenter.showNextEmoji(true);
                if (!shown)
                    object.binding.frameTop.setVisibility(View.GONE);
                return;
            case 11:
                super.onAnimationEnd(animation);
                // Schedules the tip's hide 2000 ms later: the delay runs on the computation
                // scheduler and TipConsumer is called on the main thread, with kind 0 for the
                // value and kind 1 for an error. The Disposable is kept on the view so the pending
                // hide stays reachable.
                Disposable hideDisposable = Observable.just(0).delay(2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TipConsumer(this, 0), new TipConsumer(this, 1), Functions.EMPTY_ACTION);
                ((VideoChatInputView) this.target).hideTranslationDisposable = hideDisposable;
                return;
            case 12:
                ((CardCoverLayout) this.target).mDataBinding.rightLottie.setVisibility(View.INVISIBLE);
                ((CardCoverLayout) this.target).mDataBinding.centerLottie.setVisibility(View.VISIBLE);
                ((CardCoverLayout) this.target).mDataBinding.centerLottie.playAnimation();
                return;
            case 13:
                ChatBarView chatBarView = (ChatBarView) target;
                // When the bar was opened from a card, the activity gets result code 1 and then
                // goes back; otherwise a like request with argument 1 is posted.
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
                // The count-down listener is cast to LikeDialogCountDownListener, so a listener of
                // any other type throws here. A null listener or a null dialog callback skips the
                // notification.
                if (countDownView.countDownListener != null) {
                    LikeDialogCountDownListener dialogListener = (LikeDialogCountDownListener) countDownView.countDownListener;
                    LikeDialog likeDialog = dialogListener.owner;
                    if (likeDialog.callback != null) {
                        // Reports the dialog's stored response together with its anchor position.
                        likeDialog.callback.onMatchResponse(likeDialog.response, likeDialog.anchorPosition);
                    }
                }
                return;
            case 15:
                super.onAnimationEnd(animation);
                // DislikeView's count-down end hook (a private accessor) is not in the first commit, and its
                // setCountDownListener keeps no listener: nothing more to do.
                return;
            case 17:
                super.onAnimationEnd(animation);
                ((SwitchTextView) target).resetLocation();
                return;
            case 19:
                super.onAnimationEnd(animation);
                CallRoomBinding binding = (CallRoomBinding) this.target;
                // Hides the included bar and then starts the ripple on the same call-room layout.
                binding.includedBar.getRoot().setVisibility(View.GONE);
                binding.rippleView.startRippleAnimation();
                return;
            case 20:
            case 21:
                // Tags 20 and 21 share this path and skip super; an exception from the runner is
                // printed and swallowed, so it does not propagate out of the animator callback.
                try {
                    ((PageTaskRunner) target).run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 26:
                LoginActivity activity = (LoginActivity) this.target;
                // The login screen's success animation is replaced by the loading animation, which
                // is then started.
                LottieLayoutBinding binding3 = (LottieLayoutBinding) activity.binding;
                binding3.successAnim.setVisibility(View.GONE);
                binding3.loadingAnim.setVisibility(View.VISIBLE);
                binding3.loadingAnim.playAnimation();
                return;
            case 27:
                WindowsView windowsView = (WindowsView) this.target;
                super.onAnimationEnd(animation);
                // Clears both listener lists on the view's own valueAnimator, whichever animator
                // delivered this event.
                windowsView.valueAnimator.removeAllUpdateListeners();
                windowsView.valueAnimator.removeAllListeners();
                if (windowsView.pendingPlayAll) {
                    // Clearing the flag before the loop means that a re-entry during playOne finds
                    // it false and does not replay; indices 0 to 3 each play with "click".
                    windowsView.pendingPlayAll = false;
                    for (int i = 0; i < 4; i++) windowsView.playOne(i, "click");
                }
                return;
            case 28:
                SplashActivity splash = (SplashActivity) this.target;
                LottieBinding3 splashBinding = (LottieBinding3) splash.binding;
                // Mirrors tag 26 on the splash screen: the second Lottie is hidden and the first
                // is shown and started.
                splashBinding.lottieSecond.setVisibility(View.GONE);
                splashBinding.lottieFirst.setVisibility(View.VISIBLE);
                splashBinding.lottieFirst.playAnimation();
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
                // Moves on to the next text in a cycle, so with three texts index 2 becomes 0. An
                // empty list makes the modulo divide by zero and throw ArithmeticException.
                marquee.currentIndex = (marquee.currentIndex + 1) % marquee.texts.size();
                marquee.updateLayouts();
                break;
            default:
                super.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (tag) {
            case 11:
                super.onAnimationCancel(animation);
                ((VideoChatInputView) this.target).hideTranslationTip();
                return;
            case 27:
                WindowsView view = (WindowsView) this.target;
                super.onAnimationCancel(animation);
                view.valueAnimator.removeAllUpdateListeners();
                view.valueAnimator.removeAllListeners();

                // Android follows cancel with onAnimationEnd, so clearing pendingPlayAll here
                // keeps the end branch from playing the four windows a second time.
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
