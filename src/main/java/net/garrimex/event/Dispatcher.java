package net.garrimex.event;

import java.util.EnumMap;
import java.util.Map;

import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONObject;

/**
 * Delivers help-centre events to the listener the app registered for each type (through
 * GarriMexSupport.registerAsyncEventListener).
 */
public final class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();
    private final Map<EventType, AsyncEventListener> listeners = new EnumMap<>(EventType.class);

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(EventType type, AsyncEventListener listener) {
        listeners.put(type, listener);
    }

    public synchronized boolean hasListener(EventType type) {
        return listeners.containsKey(type);
    }

    /** Sends {"code": args[0], "message": args[1]} (what is given) with an acknowledgment for the type. */
    public void dispatch(EventType type, Object... args) {
        AsyncEventListener listener;
        synchronized (this) {
            listener = listeners.get(type);
        }
        if (listener == null) {
            return;
        }
        JSONObject data = JsonHelper.getJsonObject();
        if (args.length > 0) {
            JsonHelper.put(data, "code", args[0]);
        }
        if (args.length > 1) {
            JsonHelper.put(data, "message", args[1]);
        }
        listener.onAsyncEventReceived(data.toString(), new AckCallbackImpl(type));
    }
}
