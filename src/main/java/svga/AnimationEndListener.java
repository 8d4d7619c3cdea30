/*
 * An Animator listener that keeps an SVGAImageView's isAnimating flag in step with the animator.
 * On end it stops the view, shows a resting frame through frameCallback when clearsAfterStop is
 * off, and then calls the view callback's onFinished. Repeats forward onRepeat.
 */
package svga;

import android.animation.Animator;

import com.opensource.svgaplayer.SVGAImageView;

public final class AnimationEndListener implements Animator.AnimatorListener {
  public final int backwardFrame;
  public final int forwardFrame;
  public final ImageFrame frameCallback;
  public final SVGAImageView imageView;

  @Override
  public final void onAnimationCancel(Animator animator) {
    // Cancel only clears the flag here, because Animator follows onAnimationCancel with
    // onAnimationEnd, and that call does the stopping and the onFinished notice.
    this.imageView.isAnimating = false;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    this.imageView.isAnimating = false;
    this.imageView.stopAnimation();
    // A resting frame is drawn only when clearsAfterStop is false, and the fill mode chooses which
    // stored frame index to show.
    if (!this.imageView.getClearsAfterStop()) {
      if (this.imageView.getFillMode() == FillMode.Backward) {
        this.frameCallback.showFrame(this.backwardFrame);
      } else if (this.imageView.getFillMode() == FillMode.Forward) {
        this.frameCallback.showFrame(this.forwardFrame);
      }
    }

    // The callback is fetched again at each use, so a callback cleared during stopAnimation is
    // skipped.
    if (this.imageView.getCallback() != null) {
      this.imageView.getCallback().onFinished();
    }
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {
    if (this.imageView.getCallback() != null) {
      this.imageView.getCallback().onRepeat();
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    this.imageView.isAnimating = true;
  }

  public AnimationEndListener(int backwardFrame, int forwardFrame, SVGAImageView svgaImageView, ImageFrame frameCallback) {
    this.backwardFrame = backwardFrame;
    this.forwardFrame = forwardFrame;
    this.imageView = svgaImageView;
    this.frameCallback = frameCallback;
  }
}
