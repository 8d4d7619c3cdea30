/* Plain stand-in for the app's GL render thread (absent from the first commit; a renderer is not rebuilt): see egl.GlProgram. */
package egl;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/** The EGL objects of one GlProgram: display, config, context and window surface (null until made). */
public final class EglEnv {
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
}
