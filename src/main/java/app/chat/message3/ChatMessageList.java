/*
 * List adapter of chat messages with a title field; getItem casts the item at a position to
 * ChatMessage.
 */
package app.chat.message3;

import java.util.List;

import app.chat.message.ChatMessage;
import adapter.BaseListAdapter;

public final class ChatMessageList extends BaseListAdapter
{
    public String title;

    public final ChatMessage getItem(final int n) {
        return (ChatMessage)this.items.get(n);
    }

    public ChatMessageList(final List list) {
        super(list);
    }
}
