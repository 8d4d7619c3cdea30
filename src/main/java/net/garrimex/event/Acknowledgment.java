package net.garrimex.event;

/** How an app listener answers an event (AckCallbackImpl routes the answer by event type). */
public interface Acknowledgment {
    void acknowledge(String data);
}
