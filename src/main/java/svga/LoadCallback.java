/*
 * A listener for SVGA loading, and onVideoLoaded receives an AnimationConfig.
 */
package svga;

public interface LoadCallback {
  void onFinished();

  void onVideoLoaded(AnimationConfig animationConfig);
}
