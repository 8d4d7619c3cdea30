package net.garrimex.data.event;

/** Asks the host to open the live chat; code says from where. */
public final class LoadingElvaEvent {
    public final int code;

    public LoadingElvaEvent(int code) {
        this.code = code;
    }
}
