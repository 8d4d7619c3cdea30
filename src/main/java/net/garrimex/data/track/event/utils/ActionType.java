package net.garrimex.data.track.event.utils;

/** What each sampled log event is: 100 the session's starting point, 205 an FAQ page closed. */
public final class ActionType {
    private ActionType() {
    }

    public static String getEventDesc(int eventId) {
        switch (eventId) {
            case 100:
                return "starting point";
            case 205:
                return "faq page closed";
            default:
                return "event " + eventId;
        }
    }
}
