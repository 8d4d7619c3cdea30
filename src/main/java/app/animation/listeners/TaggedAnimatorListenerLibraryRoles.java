/*
 * One AnimatorListenerAdapter serves many unrelated animations: tag picks the case each callback
 * runs and the type target is cast to. The start, end, repeat and cancel callbacks each switch on
 * tag, and a tag a callback does not list does nothing there. Most end cases reset state once an
 * animation finishes, such as clearing a stored animator, folding a translation into layout
 * params, zeroing a progress value or hiding a view. Tags 1 and 3 instead pass events on, to each
 * playback listener or to the target.
 */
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

/**
 * Left out of the build (README): the roles of TaggedAnimatorListener that nothing in the app builds, moved here
 * verbatim: those R8 merged in from libraries (kinds 1, 3, 4, 5, 23, 24: Lottie-style playback listeners, the
 * floating action button, appcompat and progress-indicator internals, the bottom-view behaviour) and the app's own kinds
 * whose holder classes are absent from the first commit (0, 8, 18, 22, 25, 29), with kind 15's private accessor.
 */
final class TaggedAnimatorListenerLibraryRoles extends AnimatorListenerAdapter {
    /**
     * Fixed for the listener's life, so one instance always runs the same case.
     */
    public final int tag;
    /**
     * Its type depends on tag. A target that does not match its tag fails with a
     * ClassCastException the first time that case runs.
     */
    public final Object target;

    TaggedAnimatorListenerLibraryRoles(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Tag 1 tells each playback listener that playback started, and tag 3 passes the start to
        // its target.
        switch (tag) {
            case 1:
                ObservedAnimation s = (ObservedAnimation) target;
                // Iterating over a copy lets a listener add or remove listeners while being
                // notified without a ConcurrentModificationException.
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
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (tag) {
            // Tag 0 tells the target the animation ended, then removes itself from the animator so
            // a later run of the same animator does not call end again.
            case 0:
                ((CloseDialogClickListener) target).end();
                animation.removeListener(this);
                return;
            case 1:
                ObservedAnimation s = (ObservedAnimation) target;
                for (PlaybackListener l : new ArrayList<>(s.listeners)) {
                    l.onPlaybackEnd(s);
                }
                return;
            case 3:
                ((w_2) target).b();
                return;
            // Tag 4 clears the stored animator only when it is the one that ended, so a newer
            // animator stored in the meantime is kept.
            case 4:
                y0_2 pair = (y0_2) target;
                if ((ValueAnimator) pair.c == animation) {
                    pair.c = null;
                }
                return;
            // Tag 8 folds the floating view's translation into its params. The params' j and i
            // become -1 and 0, the top margin takes the view's current y, and the translation is
            // cleared, so the view stays where it was drawn. The images and the companion view
            // lose their translation too. The bottom panel's params then point at tv_tap with a
            // 16dp top margin, and all three controls are enabled, the action button with a click
            // listener of kind 18.
            case 8:
                TapGuideDialog view = (TapGuideDialog) target;
                f_2 lp = (f_2) view.binding.floatingView.getLayoutParams();
                lp.j = -1;
                lp.i = 0;
                // getY includes the translation being cleared. For example, a view drawn at y
                // 240.6 gets a margin of Math.round(240.6) = 241 pixels.
                lp.topMargin = Math.round(view.binding.floatingView.getY());
                view.binding.floatingView.setTranslationY(0);
                view.binding.floatingView.setLayoutParams(lp);
                for (ImageView img : view.images) {
                    img.setTranslationY(0);
                }
                view.binding.companionView.setTranslationY(0);
                f_2 tapLayParams = (f_2) view.binding.bottomPanel.getLayoutParams();
                tapLayParams.j = R.id.tv_tap;
                tapLayParams.topMargin = DimenUtils.dpToPx(16.0F);
                view.binding.bottomPanel.setLayoutParams(tapLayParams);
                view.binding.bottomPanel.setEnabled(true);
                view.binding.secondaryButton.setEnabled(true);
                view.binding.actionButton.setEnabled(true);
                view.binding.actionButton.setOnClickListener(new DispatchingClickListener(this, 18));
                return;
            case 15:
                super.onAnimationEnd(animation);
                DislikeView.access$100((DislikeView) this.target);
                return;
            // Tag 18 sets the thumb's animation progress to 0 and redraws the host view, if there
            // is one, so the thumb is drawn at rest.
            case 18:
                RangeSeekBarThumb thumb = (RangeSeekBarThumb) this.target;
                thumb.animationProgress = 0;
                if (thumb.hostView != null) {
                    thumb.hostView.invalidate();
                }
                return;
            // Tag 22 removes the action list's root from the constraint layout and ignores any
            // exception from that. The finally block calls q() on the holder's d whether or not
            // the removal worked.
            case 22:
                y0_2 windowWrapper = (y0_2) this.target;
                super.onAnimationEnd(animation);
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
            // Tag 24 sets the behaviour's field e to null once the animation has ended.
            case 24:
                ((HideBottomViewOnScrollBehavior) target).e = null;
                return;
            case 25:
                LikeButton.access$300((LikeButton) target);
                return;
            // Tag 29 reads the holder's flag. When it is false, the head view becomes INVISIBLE
            // and keeps its layout space. When it is true, both avatars animate, the primary with
            // true and the secondary with false.
            case 29:

                p_2 task = (p_2) target;
                if (!task.b) {
                    ((MatchPageHeadView) task.c).setVisibility(View.INVISIBLE);
                } else {
                    ((MatchPageHeadView) task.c).animAvatar(((MatchPageHeadView) task.c).mDataBinding.primaryAvatar, true);
                    ((MatchPageHeadView) task.c).animAvatar(((MatchPageHeadView) task.c).mDataBinding.secondaryAvatar, false);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Tag 5 moves g one step on each repeat and wraps at the length of f.c, so with length 3
        // it runs 0, 1, 2, 0. h is then set to true.
        switch (tag) {
            case 5:
                super.onAnimationRepeat(animation);
                q_2 indicator = (q_2) target;
                indicator.g = (indicator.g + 1) % indicator.f.c.length;
                indicator.h = true;
                break;
            default:
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Tag 3 passes the cancel to its target. Tag 25 sets the like button's circle and dot
        // progress back to 0 and the icon scale back to 1, so a cancelled animation does not leave
        // them partly drawn.
        switch (tag) {
            case 3:
                ((w_2) target).a();
                return;
            case 23:
                AnimatorTracker c = (AnimatorTracker) target;
                androidx.activity.i.x(c.trackedAnimators.get(animation));
                throw null;
            case 25:
                LikeButton likeView = (LikeButton) this.target;
                likeView.circleView.setInnerCircleRadiusProgress(0);
                likeView.circleView.setOuterCircleRadiusProgress(0);
                likeView.dotsView.setCurrentProgress(0);
                likeView.icon.setScaleX(1);
                likeView.icon.setScaleY(1);
                return;
            default:
                return;
        }
    }
}
