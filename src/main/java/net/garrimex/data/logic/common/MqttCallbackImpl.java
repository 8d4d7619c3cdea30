package net.garrimex.data.logic.common;

import java.lang.ref.WeakReference;

/**
 * Where the help centre's pushed refreshes go: the page in front (the ticket list, a chat) that
 * should reload when its data changes.
 */
public final class MqttCallbackImpl {
    private static final MqttCallbackImpl INSTANCE = new MqttCallbackImpl();
    private WeakReference<Object> hostView = new WeakReference<>(null);

    public static MqttCallbackImpl getInstance() {
        return INSTANCE;
    }

    public void updateHostView(Object view) {
        hostView = new WeakReference<>(view);
    }
}
