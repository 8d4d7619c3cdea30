/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Makes stand-in peer connections, tracks and sources; all share one signalling thread. */
public class PeerConnectionFactory {
    public static class InitializationOptions {
        final Context context;

        private InitializationOptions(Context context) {
            this.context = context;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;

            Builder(Context context) {
                this.context = context;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(context);
            }
        }
    }

    public static class Options {
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setOptions(Options options) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    private static volatile boolean initialized;

    private final ExecutorService signalingThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "signaling_thread"));

    private PeerConnectionFactory() {
        if (!initialized) {
            throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
        }
    }

    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(observer, signalingThread);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        // The capturer observer here drops every frame, start and stop it is given, whereas
        // WebRTC's video source passes captured frames on to its tracks.
        return new VideoSource(new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
            }

            @Override
            public void onCapturerStopped() {
            }

            @Override
            public void onFrameCaptured(VideoFrame frame) {
            }
        });
    }

    /**
     * The source argument is ignored, so frames fed to it never reach this track; in WebRTC the
     * track is bound to that source.
     */
    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    /**
     * Only the signalling executor is shut down here; WebRTC's dispose also frees the native
     * factory and its threads.
     */
    public void dispose() {
        signalingThread.shutdown();
    }
}
