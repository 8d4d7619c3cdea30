package net.garrimex.event;

/** An app listener for one help-centre event; data is the event's JSON. */
public interface AsyncEventListener {
    void onAsyncEventReceived(String data, Acknowledgment acknowledgment);
}
