package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Final ChatMessage subclass with no payload of its own.
 */
public final class EmptyMessage extends ChatMessage {
	// no extra fields required
}
