package app.chat;

import java.util.Collections;
import java.util.List;

import media.MediaIndex;

/**
 * Left out of the build (README): MessageListSource's MediaIndex role, which R8 merged in from ExoPlayer (a
 * subtitle whose cues form one group at time 0: event index, event time, cues, event count), moved here word for
 * word. Nothing in the app uses MessageListSource as a MediaIndex; ExoPlayer runs its own copy.
 */
final class MessageListSourceLibraryRoles implements MediaIndex {
	public List items;
	public int mode;

	@Override
	public int getSegmentIndex(long timeUs) {
        // Outside mode 1, index 0 is reported only for times before 0. Later times give -1.
        switch (mode) {
            case 1:
                return -1;
            default:
                return timeUs < 0 ? 0 : -1;
        }
	}

	@Override
	public long getTimeUs(int index) {
        switch (mode) {
            case 1:
                return 0;
            default:
                com.google.android.exoplayer2.util.a_2.g(index == 0);
                return 0;
        }
	}

	@Override
	public List getCues(long timeUs) {
		switch (mode) {
            case 1:
                return items;
			default:
				// Outside mode 1, cues appear only from time 0 on, and earlier times get an empty
				// list.
				return timeUs >= 0 ? items : Collections.EMPTY_LIST;
		}
	}

	@Override
	public int getTrackCount() {
		switch (mode) {
            case 1:
                return 1;
			default:
				return 1;
		}
	}
}
