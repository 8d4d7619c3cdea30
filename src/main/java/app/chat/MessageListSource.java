package app.chat;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.MediaIndex;

/**
 * As a Completable source it writes each item back through DaoCore. As a MediaIndex it exposes all
 * items as one cue group at time 0.
 */
public final class MessageListSource implements CompletableOnSubscribe, MediaIndex {
	public final List items;
	public final int mode;

	public MessageListSource(List messages, int mode) {
		this.mode = mode;
		items = messages;
	}

	/**
	 * The list is wrapped read-only. Items must be Message rows, since subscribe casts them.
	 */
	public MessageListSource(ArrayList baseChatMessages) {
	    this.mode = 2;
		this.items = Collections.unmodifiableList(baseChatMessages);
	}

	@Override
	public void subscribe(CompletableEmitter completableEmitter) {
		List messages = items;
		for (Object message : messages) {
			DaoCore.updateEntity((Message) message);
		}
	}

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
