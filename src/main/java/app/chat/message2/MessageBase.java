/*
 * An abstract ChatMessage subtype that adds no members of its own.
 */
package app.chat.message2;

import app.chat.message.ChatMessage;

public abstract class MessageBase extends ChatMessage {
}
