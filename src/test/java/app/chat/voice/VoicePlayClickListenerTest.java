package app.chat.voice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.dialog.ConnectConflictActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.adapter.ChatViewHolder;
import app.chat.message2.CountdownMessage;
import app.databinding.VoiceReplayBinding;

/** A tap on a received voice row plays its clip with the chat's player, and the row stops when the clip ends. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayClickListenerTest {

    @Test
    public void tapOnAVoiceRowPlaysTheClipToTheEnd() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/clips/a.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ConnectConflictActivity screen = Robolectric.buildActivity(ConnectConflictActivity.class).setup().get();
        VoiceReplayBinding row = DataBindingUtil.inflate(LayoutInflater.from(screen), R.layout.chat_item_receiver_voice, null, false);
        ChatViewHolder holder = new ChatViewHolder(row);
        CountdownMessage message = new CountdownMessage();
        row.progressLayout.setOnClickListener(new VoicePlayClickListener(new ReceivedVoiceItem(null), message, holder, "/clips/a.amr"));

        row.progressLayout.performClick();
        assertTrue(message.playing && message.isPlayed);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(message.playing);
    }
}
