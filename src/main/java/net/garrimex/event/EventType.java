package net.garrimex.event;

/** Events the help centre hands to the app's listeners (Dispatcher). */
public enum EventType {
    USER_LOGIN,
    ENTERPRISE_AUTH,
    LOG_UPLOAD,
    MESSAGE_ARRIVAL
}
