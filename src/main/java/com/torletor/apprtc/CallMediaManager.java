package com.torletor.apprtc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.Loggable;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * The local media of calls, shared by all of them: the camera's video source and track, the
 * microphone's source and track, and the ICE servers of the current call.
 */
public final class CallMediaManager {
    public static final CallMediaManager instance = new CallMediaManager();

    public final List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    public PeerConnectionFactory factory;
    public VideoSource videoSource;
    public AudioSource mediaSource;
    public VideoTrack videoTrack;
    public AudioTrack track;
    public AudioTrack audioTrack;
    public Loggable logger;

    private CallMediaManager() {
    }

    /** Creates the factory and the microphone track once. */
    public synchronized void initialize(Context context, EglBase.Context eglContext, Loggable logger) {
        this.logger = logger;
        if (factory == null) {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
            factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        }
        if (mediaSource == null) {
            mediaSource = factory.createAudioSource(new MediaConstraints());
            track = factory.createAudioTrack("ARDAMSa0", mediaSource);
            audioTrack = track;
        }
    }

    /** Starts the capturer and makes the camera's video track from it. */
    public synchronized void attachCapturer(CameraVideoCapturer capturer, Context context, EglBase eglBase) {
        if (factory == null) {
            initialize(context, eglBase == null ? null : eglBase.getEglBaseContext(), logger);
        }
        videoSource = factory.createVideoSource(false);
        capturer.initialize(SurfaceTextureHelper.create("CaptureThread", eglBase == null ? null : eglBase.getEglBaseContext()), context, videoSource.getCapturerObserver());
        capturer.startCapture(1280, 720, 30);
        videoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
    }
}
