/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The offer/answer and ICE state machine of a peer connection, without media: it writes SDP with
 * one audio, one video and one data section, gathers one host candidate per section once a local
 * description is set, and counts as connected once both descriptions are set and a remote
 * candidate has been added. Then the remote stream is announced and data channels open. Observer
 * calls run on the factory's signalling thread.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.urls = Collections.singletonList(uri);
            this.username = username;
            this.password = password;
        }

        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    private static final String[] MIDS = {"0", "1", "2"};

    private final Observer observer;
    private final ExecutorService signalingThread;
    private final String iceUfrag = UUID.randomUUID().toString().substring(0, 8);
    private final List<MediaStreamTrack> localTracks = new ArrayList<>();
    private final List<DataChannel> dataChannels = new CopyOnWriteArrayList<>(); // opened on the signalling thread
    // Written on the signalling thread and read on the caller's (as the real engine's calls are
    // answered across threads): each write is seen at once by the others.
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private final AtomicInteger remoteCandidates = new AtomicInteger();
    private MediaStream remoteStream;

    PeerConnection(Observer observer, ExecutorService signalingThread) {
        this.observer = observer;
        this.signalingThread = signalingThread;
    }

    public SignalingState signalingState() { return signalingState; }

    public IceConnectionState iceConnectionState() { return iceConnectionState; }

    public SessionDescription getLocalDescription() { return localDescription; }

    public SessionDescription getRemoteDescription() { return remoteDescription; }

    public RtpSender addTrack(MediaStreamTrack track) {
        // A null track throws IllegalArgumentException here, where the library throws
        // NullPointerException; neither onRenegotiationNeeded nor any change to the SDP follows
        // the added track.
        if (track == null) {
            throw new IllegalArgumentException("track must not be null");
        }
        localTracks.add(track);
        return new RtpSender(track);
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        // The Init settings are ignored: every channel is created alike and waits in CONNECTING
        // until checkConnected opens it.
        DataChannel channel = new DataChannel(label);
        dataChannels.add(channel);
        return channel;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if (signalingState == SignalingState.CLOSED) {
                sdpObserver.onCreateFailure("The peer connection is closed.");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildSdp()));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("Called in wrong state: " + signalingState);
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildSdp()));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            SignalingState next = nextState(sdp.type, true);
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set local " + sdp.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            localDescription = sdp;
            changeSignalingState(next);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            checkConnected();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            SignalingState next = nextState(sdp.type, false);
            // Only the v=0 prefix is checked, where the library parses the whole description; any
            // refusal here gives the wrong-state message.
            if (next == null || !sdp.description.startsWith("v=0")) {
                sdpObserver.onSetFailure("Failed to set remote " + sdp.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            remoteDescription = sdp;
            changeSignalingState(next);
            sdpObserver.onSetSuccess();
            if (remoteStream == null && (sdp.description.contains("m=video") || sdp.description.contains("m=audio"))) {
                remoteStream = new MediaStream("remote-" + UUID.randomUUID());
                if (sdp.description.contains("m=audio")) {
                    remoteStream.addTrack(new AudioTrack("remote-audio"));
                }
                if (sdp.description.contains("m=video")) {
                    remoteStream.addTrack(new VideoTrack("remote-video"));
                }
                observer.onAddStream(remoteStream);
            }
            checkConnected();
        });
    }

    /** A candidate can only be added once a remote description is set. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || candidate == null || signalingState == SignalingState.CLOSED) {
            return false;
        }
        remoteCandidates.incrementAndGet();
        post(this::checkConnected);
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        // No candidate is removed; the result only reflects whether the connection is closed.
        return signalingState != SignalingState.CLOSED;
    }

    public boolean getStats(RTCStatsCollectorCallback callback) {
        long now = System.currentTimeMillis() * 1000;
        post(() -> {
            Map<String, Object> members = new HashMap<>();
            // The report holds a single transport entry whose two members are this stub's own, not
            // the library's statistics fields.
            members.put("iceState", iceConnectionState.name().toLowerCase());
            members.put("remoteCandidates", remoteCandidates.get());
            Map<String, RTCStats> stats = new HashMap<>();
            stats.put("T01", new RTCStats(now, "transport", "T01", members));
            callback.onStatsDelivered(new RTCStatsReport(now, stats));
        });
        return true;
    }

    public void close() {
        post(() -> {
            if (signalingState == SignalingState.CLOSED) {
                return;
            }
            changeSignalingState(SignalingState.CLOSED);
            changeIceState(IceConnectionState.CLOSED);
            observer.onConnectionChange(PeerConnectionState.CLOSED);
            for (DataChannel channel : dataChannels) {
                channel.setState(DataChannel.State.CLOSED);
            }
        });
    }

    public void dispose() {
        // Only closes; the library's dispose also frees its senders, receivers, transceivers and
        // local streams.
        close();
    }

    private void post(Runnable task) {
        if (!signalingThread.isShutdown()) {
            signalingThread.execute(task);
        }
    }

    private SignalingState nextState(SessionDescription.Type type, boolean local) {
        switch (type) {
            case OFFER:
                if (signalingState == SignalingState.STABLE || signalingState == (local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER)) {
                    return local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
                }
                return null;
            case ANSWER:
            // A provisional answer ends in STABLE here, where the library moves to
            // HAVE_LOCAL_PRANSWER or HAVE_REMOTE_PRANSWER and awaits the final answer.
            case PRANSWER:
                if (signalingState == (local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER)) {
                    return SignalingState.STABLE;
                }
                return null;
            default:
                return signalingState == SignalingState.CLOSED ? null : SignalingState.STABLE;
        }
    }

    private void changeSignalingState(SignalingState state) {
        if (signalingState != state) {
            signalingState = state;
            observer.onSignalingChange(state);
        }
    }

    private void changeIceState(IceConnectionState state) {
        if (iceConnectionState != state) {
            iceConnectionState = state;
            observer.onIceConnectionChange(state);
        }
    }

    private void gatherCandidates() {
        if (iceConnectionState != IceConnectionState.NEW || remoteCandidates.get() < 0) {
            return;
        }
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        // Candidates name the loopback address on ports from 50000 upward, one per section, and no
        // ICE server is contacted, unlike the library's gathering.
        int port = 50000 + (Math.abs(iceUfrag.hashCode()) % 10000);
        for (int i = 0; i < MIDS.length; i++) {
            observer.onIceCandidate(new IceCandidate(MIDS[i], i,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + (port + i) + " typ host generation 0 ufrag " + iceUfrag));
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    private void checkConnected() {
        if (signalingState == SignalingState.STABLE && localDescription != null && remoteDescription != null
                && remoteCandidates.get() > 0 && iceConnectionState == IceConnectionState.NEW) {
            changeIceState(IceConnectionState.CHECKING);
            changeIceState(IceConnectionState.CONNECTED);
            observer.onConnectionChange(PeerConnectionState.CONNECTED);
            for (DataChannel channel : dataChannels) {
                channel.setState(DataChannel.State.OPEN);
            }
        }
    }

    private String buildSdp() {
        // The SDP is the same three sections whatever tracks, channels or constraints were given,
        // unlike the library's, which follows its transceivers.
        String session = "v=0\r\no=- " + Math.abs(iceUfrag.hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "a=group:BUNDLE 0 1 2\r\n";
        String ice = "a=ice-ufrag:" + iceUfrag + "\r\na=ice-pwd:" + new StringBuilder(iceUfrag).reverse() + iceUfrag + "\r\n"
                + "a=fingerprint:sha-256 00:00:00:00\r\na=setup:actpass\r\n";
        return session
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\n" + ice + "a=mid:0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96 102\r\nc=IN IP4 0.0.0.0\r\n" + ice + "a=mid:1\r\na=sendrecv\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:102 H264/90000\r\n"
                + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 0.0.0.0\r\n" + ice + "a=mid:2\r\na=sctp-port:5000\r\n";
    }
}
