/*
 * Pushes each frame of a ValueAnimator into one of several custom views, chosen by the type code
 * given at construction. The target is cast to the view class for that code, so type and target
 * must match or the first frame throws ClassCastException. Each branch reads the animated value,
 * which is a Float, Integer or BigDecimal depending on the branch, and stores it in the view's
 * fields or setters. Most branches then request a redraw. Any code outside 0 to 6 falls to the
 * SwitchTextView branch.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;
import android.view.View;

import java.math.BigDecimal;

/**
 * class AnimationUpdateDispatcher
 */

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final View target;
    /**
     * Picks the branch: 0 BeautyView, 1 DislikeCountDownView, 2 DislikeView, 3 LikeLineView, 4
     * NumberRunningTextView, 5 ShimmerButtonLayout, 6 ShimmerFrameLayout, anything else
     * SwitchTextView.
     */
    public final int type;

    public AnimationUpdateDispatcher(final int type, final View target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0: {
                BeautyView beautyView = (BeautyView) this.target;
                // Only x animates; the view's current circleY is passed back unchanged, so the
                // circle moves horizontally.
                beautyView.updateCircleLocation(((Float) valueAnimator.getAnimatedValue()).floatValue(), beautyView.circleY);
                return;
            }
            case 1: {
                DislikeCountDownView dislikeCountDownView = (DislikeCountDownView) this.target;
                dislikeCountDownView.sweepSize = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Called after sweepSize is stored, so updateLine sees this frame's value.
                dislikeCountDownView.updateLine();
                dislikeCountDownView.postInvalidate();
                return;
            }
            case 2: {
                DislikeView dislikeView = (DislikeView) this.target;
                // This branch expects an Integer animated value (an int animator), unlike the
                // Float branches around it.
                dislikeView.sweepAngle = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                dislikeView.postInvalidate();
                return;
            }
            case 3: {
                LikeLineView likeLineView = (LikeLineView) this.target;
                likeLineView.sweepSize = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Alpha fades from 255 at fraction 0 to 0 at fraction 1; at fraction 0.5 it is
                // (int)(0.5 * 255) = 127.
                likeLineView.circleAlpha = (int) ((1.0f - valueAnimator.getAnimatedFraction()) * 255.0f);
                likeLineView.updateLine();
                likeLineView.postInvalidate();
                return;
            }
            case 4: {
                BigDecimal bigDecimal = (BigDecimal) valueAnimator.getAnimatedValue();
                NumberRunningTextView textView = (NumberRunningTextView) this.target;
                // The BigDecimal goes through its string form to a double before the formatter
                // sees it.
                String format = textView.formatter.format(Double.parseDouble(bigDecimal.toString()));
                if (textView.useCommaFormat) {
                    // Groups the reversed digits in threes, then drops the separator next to the decimal point
                    StringBuilder sb = new StringBuilder(format);
                    String reversed = sb.reverse().toString();
                    // A formatted "0" skips grouping and is shown as it is.
                    if (!reversed.equals("0")) {
                        String grouped = "";
                        // Example: "1234567.89" reversed is "98.7654321"; the chunks "98.", "765",
                        // "432" each get a comma, then the short chunk "1" is appended, giving
                        // "98.,765,432,1".
                        for (int i = 0; i < reversed.length(); i++) {
                            int start = i * 3;
                            int end = start + 3;
                            // The final chunk of fewer than three characters is appended without a
                            // comma and ends the loop.
                            if (end > reversed.length()) {
                                grouped = new StringBuilder(grouped)
                                        .append(reversed.substring(start, reversed.length())).toString();
                                break;
                            }
                            StringBuilder builder = new StringBuilder(grouped);
                            builder.append(reversed.substring(start, end));
                            builder.append(",");
                            grouped = builder.toString();
                        }
                        // A trailing comma is left when the length is a multiple of three, because
                        // the last pass appends an empty chunk.
                        if (grouped.endsWith(",")) {
                            grouped = grouped.substring(0, grouped.length() - 1);
                        }
                        StringBuilder restored = new StringBuilder(grouped);
                        String result = restored.reverse().toString();
                        // Continuing the example, "98.,765,432,1" reversed is "1,234,567,.89";
                        // removing its last comma gives "1,234,567.89".
                        String substring = result.substring(0, result.lastIndexOf(","));
                        reversed = substring + result.substring(result.lastIndexOf(",") + 1, result.length());
                    }
                    // By this point reversed holds the final display text, not a reversed string.
                    textView.setText(reversed);
                    return;
                }
                textView.setText(format);
                return;
            }
            case 5: {
                // Clamping to [0, 1] keeps an overshooting interpolator from moving the mask past
                // its start or end offsets.
                float progress = Math.max(0.0f, Math.min(1.0f, ((Float) valueAnimator.getAnimatedValue()).floatValue()));
                ShimmerButtonLayout shimmerButtonLayout = (ShimmerButtonLayout) this.target;
                float startX = shimmerButtonLayout.mMaskTranslation.startX;
                float remaining = 1.0f - progress;
                // Linear interpolation end * p + start * (1 - p). For example, startX -100, endX
                // 300 and p 0.25 give 75 - 75 = 0.
                shimmerButtonLayout.setMaskOffsetX((int) (shimmerButtonLayout.mMaskTranslation.endX * progress + startX * remaining));
                float weightedStartY = shimmerButtonLayout.mMaskTranslation.startY * remaining;
                shimmerButtonLayout.setMaskOffsetY((int) (shimmerButtonLayout.mMaskTranslation.endY * progress + weightedStartY));
                return;
            }
            case 6: {
                // Same clamped interpolation as the previous branch, applied to
                // ShimmerFrameLayout.
                float progress = Math.max(0.0f, Math.min(1.0f, ((Float) valueAnimator.getAnimatedValue()).floatValue()));
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) this.target;
                float startX = shimmerFrameLayout.mMaskTranslation.startX;
                float remaining = 1.0f - progress;
                shimmerFrameLayout.setMaskOffsetX((int) (shimmerFrameLayout.mMaskTranslation.endX * progress + startX * remaining));
                float weightedStartY = shimmerFrameLayout.mMaskTranslation.startY * remaining;
                shimmerFrameLayout.setMaskOffsetY((int) (shimmerFrameLayout.mMaskTranslation.endY * progress + weightedStartY));
                return;
            }
            default: {
                // The position arrives as an Integer, and the fraction is passed along with it to
                // updateLocation.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                float animatedFraction = valueAnimator.getAnimatedFraction();
                SwitchTextView switchTextView = (SwitchTextView) this.target;
                switchTextView.updateLocation(intValue, animatedFraction);
                switchTextView.postInvalidate();
                return;
            }
        }
    }
}
