/*
 * Built by ReceivedVoiceItem only once the clip's local path is known, and label holds that path.
 * Each click hands the player the message, that path and a new DispatchingCallback wrapping this
 * listener with kind 16, which receives the playback events.
 */
package app.chat.voice;

import android.view.View;

import app.chat.audio.VoicePlayer;
import app.chat.ConnectionFinder;
import app.billing.channel.DispatchingCallback;
import app.chat.message2.CountdownMessage;
import app.adapter.ChatViewHolder;

/**
 * Plays a received voice message with the shared VoicePlayer when clicked.
 */
public final class VoicePlayClickListener implements View.OnClickListener {

    public final ReceivedVoiceItem adapter;
    public final CountdownMessage message;
    public final ChatViewHolder holder;
    public final String label;

    public VoicePlayClickListener(ReceivedVoiceItem adapter, CountdownMessage message, ChatViewHolder holder, String label) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        VoicePlayer player = ConnectionFinder.getInstance().getAudioPlayer();
        DispatchingCallback callback = new DispatchingCallback(this, 16);
        player.play(message, callback, label);
    }
}
