/*
 * A ChatMessage that carries one content string and has no behavior.
 */
package app.chat.message2;

import app.chat.message.ChatMessage;

public final class ContentMessage extends ChatMessage {

	public String content;
}
