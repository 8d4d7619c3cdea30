/*
 * Relays a single first-frame callback to every listener in the controller's fragmentListeners
 * collection, one after another on the calling thread.
 */
package com.obnotro.livchat.module.live;

import app.rtc.call.FirstFrameListener;

import java.util.Iterator;

/**
 * Fans one first-frame event out to every listener in session.fragmentListeners, in iteration order.
 */
public final class LiveFirstFrameForwarder implements FirstFrameListener {

    public final LiveCameraController session;

    /**
     * Keeps a reference to the controller, and its listener collection is read again on each
     * callback.
     */
    public LiveFirstFrameForwarder(LiveCameraController session) {
        this.session = session;
    }

    @Override
    public final void onFirstFrameRendered() {
        Iterator iterator = this.session.fragmentListeners.iterator();

        while (iterator.hasNext()) {
            FirstFrameListener task = (FirstFrameListener) iterator.next();
            task.onFirstFrameRendered();
        }

    }

}
