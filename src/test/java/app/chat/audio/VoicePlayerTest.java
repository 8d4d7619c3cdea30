package app.chat.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.chat.message2.CountdownMessage;

/** The chat's voice-clip playback: what the rows hear when a clip plays, ends, is replaced or cannot be read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoicePlayerTest {

    static final class Events implements PlaybackCallback {
        final List<String> seen = new ArrayList<>();
        @Override public void onPlayStarted() { seen.add("started"); }
        @Override public void onPlayFinished() { seen.add("finished"); }
        @Override public void onPlayError() { seen.add("error"); }
    }

    @Test
    public void clipPlaysToTheEndAndTheNextReplacesTheFirst() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/clips/a.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/clips/b.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VoicePlayer player = new VoicePlayer();
        Events first = new Events();
        Events second = new Events();

        player.play(new CountdownMessage(), first, "/clips/a.amr");
        assertEquals(List.of("started"), first.seen);
        player.play(new CountdownMessage(), second, "/clips/b.amr");
        assertEquals(List.of("started", "finished"), first.seen);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("started", "finished"), second.seen);
        player.stop();
        assertEquals(List.of("started", "finished"), second.seen);
    }

    @Test
    public void unreadableClipReportsAnError() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("/clips/missing.amr"), new java.io.IOException("no file"));
        VoicePlayer player = new VoicePlayer();
        Events events = new Events();
        player.play(new CountdownMessage(), events, "/clips/missing.amr");
        assertEquals(List.of("error"), events.seen);
        assertEquals(null, player.callback);
    }
}
