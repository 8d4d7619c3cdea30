/*
 * Forwards WebRTC log messages to the controller's current logger, reading the field on each
 * message. A null logger drops the message. Exceptions from the logger are printed instead of
 * propagating into WebRTC's logging call.
 */
package com.obnotro.livchat.module.live;

import org.webrtc.Loggable;
import org.webrtc.Logging;

public final class WebRtcLogForwarder implements Loggable {
    public final LiveCameraController owner;

    public WebRtcLogForwarder(LiveCameraController parent) {
        owner = parent;
    }

    @Override
    public final void onLogMessage(String message, Logging.Severity severity, String t) {
        try {
            Loggable logger = owner.logger;
            if (logger != null) {
                logger.onLogMessage(message, severity, t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
