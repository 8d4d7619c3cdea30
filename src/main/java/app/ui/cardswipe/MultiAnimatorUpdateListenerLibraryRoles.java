/*
 * Drives one of several animations from a single ValueAnimator update listener: the kind fixed at
 * construction picks the branch, and that branch casts target to the type it expects and applies
 * the animator's current value to it. Most branches read the value as an int; kinds 5 and 8 read
 * it as a float. Each branch must be paired with a target of its type and an animator producing
 * the matching value type, or the cast fails on the first update.
 */
package app.ui.cardswipe;

import android.animation.ValueAnimator;

import com.airbnb.lottie.b0_2;
import com.bumptech.glide.manager.p_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.dialog.DialogHolder;
import com.obnotro.livchat.module.match.MatchPageHeadView;
import com.obnotro.livchat.ui.widgets.card.CardItemView;
import com.obnotro.livchat.ui.widgets.rangeseekbar.RangeSeekBarThumb;
import com.obnotro.livchat.utility.DeviceUtils;

import layer.ProgressLayer;
import ui.animation.ImageAnimator;
import shape.SheetShapeDrawable;

/**
 * Left out of the build (README): the roles of MultiAnimatorUpdateListener that nothing in the app builds, moved here
 * verbatim: those R8 merged in from libraries (kinds 1, 2, 8: Lottie's progress layer, TabLayout's scroll, the bottom
 * sheet's shape) and the app's own kinds whose holder classes are absent from the first commit (0 the card stack's
 * CardItemView, 3 DialogHolder, 5 RangeSeekBarThumb, 10 and 11 the merged holder p_2, 12 fragment h_2), and the default, kind 13: ImageAnimator's SVGA frame (ui/animation/ImageAnimator.kt, left out).
 */
final class MultiAnimatorUpdateListenerLibraryRoles implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    /**
     * Chooses the switch branch on every update; it never changes after construction.
     */
    public final int kind;

    MultiAnimatorUpdateListenerLibraryRoles(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Any kind without its own case, such as 4, 6, 7, 9 or anything above 12, falls to the
        // default branch, which casts target to ImageAnimator.
        switch (kind) {
            case 0: {
                int value = (int) animation.getAnimatedValue();
                CardItemView view = (CardItemView) target;
                // offsetTopAndBottom takes a delta, so subtracting the current top places the
                // view's top at value: top 40 and value 100 give an offset of 60.
                view.offsetTopAndBottom(value - view.getTop());
                break;
            }
            case 1: {
                b0_2 self = (b0_2) target;
                ProgressLayer layer = self.t;
                if (layer != null) {
                    // The progress comes from the target's own fields rather than the animator's
                    // value, and nothing happens while the layer is null.
                    layer.setProgress(self.b.a());
                }
                break;
            }
            case 2: {
                int value = (int) animation.getAnimatedValue();
                ((TabLayout) target).scrollTo(value, 0);
                break;
            }
            case 3: {
                int value = (int) animation.getAnimatedValue();
                DialogHolder current = (DialogHolder) target;
                // The sign flips the horizontal translation for a mirrored holder.
                int flag = current.mirrored ? -1 : 1;
                // The image stays opaque below 180, then fades by 25 per step: 180 gives 250, 185
                // gives 125, 190 gives 0.
                if (value < 180) {
                    current.binding.animatedImage.setImageAlpha(255);
                } else {
                    current.binding.animatedImage.setImageAlpha(25 * (190 - value));
                }
                String tag = DeviceUtils.TAG;
                // The value is treated as dips and converted to pixels; a mirrored holder at 90
                // moves left by 90 dp.
                current.binding.animatedImage.setTranslationX(DeviceUtils.dipToPixels(App.instance, value) * flag);
                // Integer division turns the value into a step: 0 to 44 give 0, 45 to 89 give 1,
                // 180 gives 4.
                current.updateStep(value / 45, false);
                break;
            }
            case 5: {
                RangeSeekBarThumb thisBar = (RangeSeekBarThumb) target;
                thisBar.animatedValue = (float) animation.getAnimatedValue();
                // The new value is stored first so the redraw sees it; without a host view only
                // the value is kept.
                if (null != thisBar.hostView) {
                    thisBar.hostView.invalidate();
                }
                break;
            }
            case 8: {
                float slideOffset = (float) animation.getAnimatedValue();
                SheetShapeDrawable shapeDrawable = ((BottomSheetBehavior<?>) target).h;
                if (shapeDrawable != null) {
                    // The float offset becomes the drawable's fraction, skipped while the shape is
                    // null.
                    shapeDrawable.setFraction(slideOffset);
                }
                break;
            }
            case 10: {
                int value = (int) animation.getAnimatedValue();
                MatchPageHeadView headView = (MatchPageHeadView) ((p_2) target).c;
                headView.setY(value);
                break;
            }
            case 11: {
                int value = (int) animation.getAnimatedValue();
                View remindMatch = (View) ((p_2) target).c;
                remindMatch.setX(value);
                break;
            }
            case 12: {
                int value = (int) animation.getAnimatedValue();
                View content = (View) ((androidx.fragment.app.h_2) target).c;
                // Multiplying by 1.f turns the int into the float that setX takes.
                content.setX(value * 1.f);
                break;
            }
            default: {
                int value = (int) animation.getAnimatedValue();
                ImageAnimator animator = (ImageAnimator) target;
                // The int value is used as the frame index of the frame view.
                animator.frameView.setFrame(value);
                break;
            }
        }
    }
}
