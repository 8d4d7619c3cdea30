/*
 * Mutable holder for one video session: size and rotation, EGL and GL objects, filters, viewport,
 * encoder, audio sink, camera activity and callbacks. Fields are public and set from outside; only
 * getRotation synchronizes, on this object.
 */
package app.video;

import egl.EglEnv;

import app.nortarex.GlFilter;
import app.web.TaggedLogger;
import audio.AudioTrackSink;
import com.obnotro.livchat.module.camera.CameraActivity;
import gl.framebuffer.Viewport;
import egl.GlProgram;

public final class VideoSessionState {
    public EncoderHost context;
    public int videoWidth;
    public int videoHeight;
    public int rotation;
    public EglEnv dialog;
    public GlFilter pendingUpload;
    public GlFilter pendingDownload;
    public ImageSession urlClickListener;
    public SessionCallback userDetailOpener;

    public GlProgram imageCache;
    public Viewport settingsStore;
    public TaggedLogger logger;

    public AudioTrackSink messageHandler;
    public VideoEncoder encoder;
    public CameraActivity cameraActivity;
    public Object listener;

    public final synchronized int getRotation() {
        return rotation;
    }
}
