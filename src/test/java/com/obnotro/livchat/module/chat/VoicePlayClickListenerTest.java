package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.chat.ConnectionFinder;
import app.chat.audio.VoicePlayer;
import app.chat.message2.CountdownMessage;
import app.databinding.VoicePlayerBinding;

/**
 * A voice message from the peer shows in the chat as a bubble with its length; the user's tap on the bubble plays
 * the clip (fetched from its address) with the chat's player, to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayClickListenerTest {
    @Test
    public void aTapOnAReceivedVoiceBubblePlaysItsClip() throws Exception {
        ChatScreen screen = ChatScreen.signIn("val", 10);
        MessageChatActivity chat = screen.open();
        // The peer's clip, at the address its upload gave it (a file here).
        byte[] recorded = {1, 2, 3, 4, 5, 6, 7, 8};
        File clip = File.createTempFile("clip", ".amr");
        Files.write(clip.toPath(), recorded);
        screen.peerSends(3, 1, new JSONObject().put("audio-length", "2000").put("audio-url", clip.toURI().toString()));
        View list = chat.findViewById(R.id.recycle_view);
        View[] bubble = new View[1];
        ChatScreen.await(() -> (bubble[0] = ChatScreen.shownWithId(list, R.id.messageContent)) != null && bubble[0].hasOnClickListeners());
        assertTrue(ChatScreen.texts(bubble[0]).toString(), ChatScreen.texts(bubble[0]).contains("02\""));
        Screens.shot(chat.getWindow().getDecorView(), "chat-voice-received");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        ChatScreen.tap(bubble[0]);
        VoicePlayer player = ConnectionFinder.getInstance().getAudioPlayer();
        assertTrue("the clip does not play", player.mediaPlayer != null && player.mediaPlayer.isPlaying());
        assertArrayEquals(recorded, Files.readAllBytes(Paths.get(player.tag)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("the clip did not end", player.mediaPlayer);
        screen.peer.disconnect();
    }

    /** A received clip of a full minute reads 01:00 on its bubble, as the chat's row binding shows it. */
    @Test
    public void aMinuteLongClipReadsOneMinute() {
        VoicePlayerBinding row = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.chat_item_receiver_voice, null, false);
        CountdownMessage clip = new CountdownMessage();
        clip.audioLength = 60000;
        row.setVariable(38, clip);
        row.executePendingBindings();
        assertEquals("01:00", row.durationText.getText().toString());
    }
}
