/*
 * A target that the next GL draw calls go to once makeCurrent runs.
 */
package gl.framebuffer;

public interface Surface {
  void makeCurrent();
}
