/*
 * Plain stand-in for the app's GL render thread (absent from the first commit; a renderer is not rebuilt). It runs
 * a GlRenderer on its own thread against android.opengl.EGL14: an EGL context (shared with another program's when
 * given; recordable when flags has bit 1, for an encoder's input surface) on the attached window surface.
 * Called members only.
 */
package egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLExt;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import app.web.TaggedLogger;

/**
 * state: 0 no surface, 1 a surface is being set up, 2 ready to draw, 3 its surface was taken away, 5 released.
 * Messages on handler: 1 set up the attached surface, 2 size, 3 drop the surface, 4 draw a frame, 5 release.
 */
public class GlProgram implements Handler.Callback {
    public final TaggedLogger logger = new TaggedLogger(GlProgram.class.getSimpleName());
    public GlRenderer renderer;
    /** The EGL objects (the encoder's program shares eglSurface.eglContext). */
    public final EglEnv eglSurface = new EglEnv();
    public final EGLContext sharedContext;
    public final int flags;
    public final HandlerThread thread;
    public final Handler handler;
    public Surface surface;
    public int state;

    public GlProgram(EGLContext sharedContext, int flags) {
        this.sharedContext = sharedContext;
        this.flags = flags;
        this.thread = new HandlerThread("GlProgram");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper(), this);
    }

    public EglEnv getEglEnv() {
        return eglSurface;
    }

    public synchronized void attachSurface(Surface surface) {
        this.surface = surface;
        this.state = 1;
        handler.sendEmptyMessage(1);
    }

    public void setSize(int width, int height) {
        handler.obtainMessage(2, width, height).sendToTarget();
    }

    public void requestRender() {
        handler.removeMessages(4);
        handler.sendEmptyMessage(4);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public synchronized void release() {
        state = 5;
        handler.sendEmptyMessage(5);
    }

    @Override
    public boolean handleMessage(Message msg) {
        EglEnv env = eglSurface;
        switch (msg.what) {
            case 1:
                setUp(env);
                break;
            case 2:
                if (state == 2 && renderer != null) {
                    renderer.onSurfaceSizeChanged(msg.arg1, msg.arg2);
                }
                break;
            case 3:
                dropSurface(env);
                break;
            case 4:
                if (state == 2 && renderer != null && renderer.drawFrame()) {
                    EGL14.eglSwapBuffers(env.eglDisplay, env.eglSurface);
                }
                break;
            case 5:
                dropSurface(env);
                if (env.eglDisplay != null) {
                    if (env.eglContext != null) {
                        EGL14.eglDestroyContext(env.eglDisplay, env.eglContext);
                        env.eglContext = null;
                    }
                    EGL14.eglTerminate(env.eglDisplay);
                    env.eglDisplay = null;
                }
                thread.quitSafely();
                break;
            default:
                return false;
        }
        return true;
    }

    private void setUp(EglEnv env) {
        Surface target;
        synchronized (this) {
            if (state != 1) {
                return;
            }
            target = surface;
        }
        if (env.eglDisplay == null) {
            env.eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(env.eglDisplay, version, 0, version, 1);
            int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    (flags & 1) != 0 ? EGLExt.EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            EGL14.eglChooseConfig(env.eglDisplay, attributes, 0, configs, 0, 1, count, 0);
            env.eglConfig = configs[0];
            int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            env.eglContext = EGL14.eglCreateContext(env.eglDisplay, env.eglConfig,
                    sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext, contextAttributes, 0);
        }
        env.eglSurface = EGL14.eglCreateWindowSurface(env.eglDisplay, env.eglConfig, target, new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(env.eglDisplay, env.eglSurface, env.eglSurface, env.eglContext);
        if (renderer != null) {
            renderer.onSurfaceCreated();
        }
        synchronized (this) {
            if (state == 1) {
                state = 2;
            }
            notifyAll();
        }
    }

    private void dropSurface(EglEnv env) {
        if (env.eglDisplay != null && env.eglSurface != null) {
            EGL14.eglMakeCurrent(env.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(env.eglDisplay, env.eglSurface);
            env.eglSurface = null;
        }
    }
}
