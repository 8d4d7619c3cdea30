package net.garrimex.core.util.bus.event;

/** Base of the help centre's own bus events that views receive as one type. */
public class EventCenter {
}
