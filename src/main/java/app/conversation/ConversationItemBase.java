/*
 * Common base for conversation-list row delegates; it keeps the list fragment that row listeners
 * call back into and declares click and long-click handling.
 */
package app.conversation;

import android.view.View;

import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import app.adapter.BaseItemDelegate;

public abstract class ConversationItemBase extends BaseItemDelegate implements View.OnLongClickListener, View.OnClickListener
{
    public final MessagesConversationListFragment presenter;

    public ConversationItemBase(MessagesConversationListFragment presenter)
    {
        this.presenter = presenter;
    }

}
