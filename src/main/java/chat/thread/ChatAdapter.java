package chat.thread;

import android.view.View;

import app.chat.message.ChatMessage;

/**
 * The chat screen as its message rows see it: a row hands its clicks, its long clicks and taps on
 * its failed-send mark to the screen (AbsMessageFragment, or the ChatBridge in front of it).
 */
public interface ChatAdapter {
    void onMessageClick(ChatMessage message, View view);

    void onMessageLongClick(ChatMessage message, View view);

    void onSendFailedClick(ChatMessage message);
}
