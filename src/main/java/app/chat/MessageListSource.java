package app.chat;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * As a Completable source it writes each item back through DaoCore. As a MediaIndex it exposes all
 * items as one cue group at time 0.
 * (The MediaIndex role, ExoPlayer's, is in MessageListSourceLibraryRoles, left out of the build.)
 */
public final class MessageListSource implements CompletableOnSubscribe {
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
		completableEmitter.onComplete();
	}
}
