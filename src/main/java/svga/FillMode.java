/*
 * Chooses which frame AnimationEndListener shows after playback when clearing is off.
 */
package svga;

public enum FillMode {
  Backward,
  Forward,
}
