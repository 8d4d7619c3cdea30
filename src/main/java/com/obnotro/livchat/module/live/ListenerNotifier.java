/*
 * Passes a finish event on to every non-null fragment listener of the controller. The list stays
 * locked for the whole loop, so code locking on the same list can't change it mid-iteration.
 */
package com.obnotro.livchat.module.live;

import java.util.ArrayList;

public final class ListenerNotifier implements LiveEventListener {
    public final LiveCameraController owner;

    public ListenerNotifier(LiveCameraController obj) {
        owner = obj;
    }

    @Override
    public final void onFinish() {
        synchronized (owner.fragmentListeners) {
            for (LiveEventListener listener : owner.fragmentListeners) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
    }
}
