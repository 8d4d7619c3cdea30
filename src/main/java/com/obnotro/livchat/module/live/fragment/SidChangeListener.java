/*
 * When a call's session id changes, writes the new id into the JSON record that the owner's
 * WebRtcLogger keeps in its preferences, keyed by the absolute path of its log directory.
 */
package com.obnotro.livchat.module.live.fragment;

import co.weldania.xmpp.webrtc.xmpp.Call;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnotro.livchat.module.live.WebRtcLogger;

public final class SidChangeListener implements Call.OnSidChangeListener {
    public final BaseLiveFragment owner;

    public SidChangeListener(BaseLiveFragment baseLiveFragment) {
        this.owner = baseLiveFragment;
    }

    @Override
    public final void onSidChanged(String str) {
        WebRtcLogger webRtcLogger = this.owner.webrtcLogger;
        // Nothing happens unless logging is enabled, a log directory exists and a stored record is
        // already there; no record is created here.
        if (webRtcLogger != null && webRtcLogger.enabled) {
            File logDir = webRtcLogger.logDir;
            if (logDir != null) {
                String absolutePath = logDir.getAbsolutePath();
                String string = WebRtcLogger.getLoggerPrefs().getString(absolutePath, null);
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        jsonObject.put("sid", str);
                        String updated = jsonObject.toString();
                        // apply writes asynchronously; a malformed record is printed and left
                        // unchanged.
                        WebRtcLogger.getLoggerPrefs().edit().putString(absolutePath, updated).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
