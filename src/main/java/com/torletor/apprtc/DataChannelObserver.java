package com.torletor.apprtc;

import java.nio.charset.StandardCharsets;

import org.webrtc.DataChannel;

import app.task.PooledTask;

/**
 * Hears the "message" data channel; each text message goes to the call sessions waiting on the
 * client.
 */
public final class DataChannelObserver implements DataChannel.Observer {
    public final PeerConnectionClient client;

    public DataChannelObserver(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {
    }

    @Override
    public void onStateChange() {
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (buffer.binary) {
            return;
        }
        byte[] bytes = new byte[buffer.data.remaining()];
        buffer.data.get(bytes);
        client.executor.execute(new PooledTask(client, "", new String(bytes, StandardCharsets.UTF_8)));
    }
}
