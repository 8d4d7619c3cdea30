/*
 * Pushes a changed ChatSession to each conversation-list fragment held in the ListenerHolder by
 * calling updateConversation on it as a MessagesConversationListFragment. The mode field picks a
 * switch branch, but the two branches contain the same loop, so mode does not change the result.
 */
package chat.conversation;

import android.text.TextUtils;

import app.account.AccountManager;
import app.functional.JsonConsumer;
import com.obnotro.livchat.module.messages.converstions.ConversationListFragment;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import java.util.ArrayList;

import app.chat.ListenerHolder;

import session.ChatSession;

public final class ConversationListConsumer implements JsonConsumer {
    public final int mode;
    public final ListenerHolder listeners;

    public ConversationListConsumer(ListenerHolder listeners, int mode) {
        this.mode = mode;
        this.listeners = listeners;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        ChatSession chatSession = (ChatSession) obj;
        // Both modes update every registered fragment, skipping the manager's own session.
        switch (mode) {
            case 0:
                // Each listener is cast to ConversationListFragment and then to
                // MessagesConversationListFragment, so a listener of any other type throws
                // ClassCastException.
                for (ActionListener listener : (ArrayList<ActionListener>) this.listeners.listeners) {
                    ConversationListFragment conversationListFragment = (ConversationListFragment) listener;
                    // A null session is skipped too, and with no registered listeners the loop
                    // makes no calls.
                    if (chatSession != null && !TextUtils.equals(chatSession.jid, AccountManager.getInstance().getManagerJid())) {
                        ((MessagesConversationListFragment) conversationListFragment).updateConversation(chatSession);
                    }
                }
                return;
            default:
                for (ActionListener listener : (ArrayList<ActionListener>) this.listeners.listeners) {
                    ConversationListFragment conversationListFragment = (ConversationListFragment) listener;
                    if (chatSession != null && !TextUtils.equals(chatSession.jid, AccountManager.getInstance().getManagerJid())) {
                        ((MessagesConversationListFragment) conversationListFragment).updateConversation(chatSession);
                    }
                }
                return;
        }
    }
}
