/*
 * On click, marks the message as playing and plays its resourcesPath through the shared
 * VoicePlayer. A new PlaybackStateHandler wraps this listener, so its callbacks can reach the
 * adapter, message and holder kept here.
 */
package app.chat.voice;

import android.view.View;

import app.chat.audio.VoicePlayer;
import app.chat.ConnectionFinder;
import app.chat.message2.CountdownMessage;
import app.adapter.ChatViewHolder;

public final class VoiceSendClickListener implements View.OnClickListener {

    public final SendVoiceItem adapter;
    public final CountdownMessage message;
    public final ChatViewHolder holder;

    public VoiceSendClickListener(SendVoiceItem adapter, CountdownMessage message, ChatViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CountdownMessage message = this.message;
        // Set before play so a rebind during playback already shows the playing animation and
        // ticker.
        message.playing = true;

        VoicePlayer audioPlayer = ConnectionFinder.getInstance().getAudioPlayer();
        PlaybackStateHandler callback = new PlaybackStateHandler(this);
        audioPlayer.play(message, callback, message.resourcesPath);
    }
}
