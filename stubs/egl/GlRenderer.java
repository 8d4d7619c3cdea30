/* Plain stand-in for the app's GL render thread (absent from the first commit; a renderer is not rebuilt): see egl.GlProgram. */
package egl;

/** What a GlProgram's thread calls: once its surface exists, when the surface size changes, and for each frame. */
public interface GlRenderer {
    void onSurfaceCreated();

    void onSurfaceSizeChanged(int width, int height);

    /** Draws a frame; true when there is one to show (the surface's buffers are then swapped). */
    boolean drawFrame();
}
