/*
 * Callbacks for a new message, an updated message, and a thread updated together with a message.
 */
package app.chat;

import app.chat.message.ChatMessage;

import co.weldania.core.dao.Thread;

public interface MessageListener {
    void onMessageReceived(ChatMessage messageData);
    void onThreadUpdated(Thread threadData, ChatMessage messageData);
    void onMessageUpdated(ChatMessage messageData);
}
