package app.ui.cardswipe;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.module.live.fragment.VideoCallFragment;
import com.obnotro.livchat.ui.widgets.like.LikeButton;

/**
 * One listener shared by unrelated animations. The kind picks both the cast applied to target and
 * the effect, so target must have the type its kind expects or the cast throws. The kinds that nothing
 * in the app builds (0-3, 5, 8, 10-12, and 13, ImageAnimator's) stand in MultiAnimatorUpdateListenerLibraryRoles.
 */
public final class MultiAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public MultiAnimatorUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 4: {
                int value = (int) animation.getAnimatedValue();
                ((VideoCallFragment) target).binding.avatarView.setX(value);
                int endX = ((VideoCallFragment) target).avatarEndX;
                // Linear alpha that is 1 at avatarStartX and 0 at avatarEndX. With start 100 and
                // end 0, a value of 25 gives 0.25.
                float alpha = ((value - endX) * 1.f) / (((VideoCallFragment) target).avatarStartX - endX);
                ((VideoCallFragment) target).binding.avatarView.setAlpha(alpha);
                break;
            }
            case 6: {
                TextView textView = (TextView) target;
                // The animated float is truncated to a whole number before display, so 41.7 shows
                // "41".
                long lvl = (long) (float) animation.getAnimatedValue();
                textView.setText(String.valueOf(lvl));
                break;
            }
            case 7: {
                float cuAlpha = (float) animation.getAnimatedValue();
                View[] viewArray = (View[]) target;
                // Every view in the array gets the same alpha on each frame.
                for (View o : viewArray) {
                    o.setAlpha(cuAlpha);
                }
                break;
            }
            case 9: {
                LikeButton like = (LikeButton) target;
                // The mask copies the icon's current scale on every frame, so both stay the same
                // size throughout the icon's animation.
                like.iconMask.setScaleX(like.icon.getScaleX());
                like.iconMask.setScaleY(like.icon.getScaleY());
                break;
            }
        }
    }
}
