/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

/** A data channel; it opens when its peer connection connects. No bytes leave this process. */
public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    private volatile State state = State.CONNECTING;

    DataChannel(String label) {
        this.label = label;
    }

    public String label() { return label; }

    public State state() { return state; }

    public void registerObserver(Observer observer) {
        // Observers add up here, where the library keeps only the last one registered.
        observers.add(observer);
    }

    public void unregisterObserver() {
        observers.clear();
    }

    /** Only an open channel takes data. */
    public boolean send(Buffer buffer) {
        // No data is sent even when true is returned, unlike the library.
        return state == State.OPEN;
    }

    public void close() {
        setState(State.CLOSED);
    }

    public void dispose() {
        observers.clear();
    }

    void setState(State newState) {
        if (state != newState) {
            state = newState;
            for (Observer observer : observers) {
                observer.onStateChange();
            }
        }
    }
}
