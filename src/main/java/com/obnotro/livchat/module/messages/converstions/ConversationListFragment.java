package com.obnotro.livchat.module.messages.converstions;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import chat.conversation.ActionListener;
import com.obnotro.livchat.module.messages.UnreadCountListener;
import session.ChatSession;

/**
 * The conversation list that reports its unread total (the home screen's messages badge: HomeViewPager
 * takes the tab whose badge it is).
 */
public abstract class ConversationListFragment extends BaseConversationFragment implements ActionListener {

    public UnreadCountListener unreadListener;
    public RecyclerView.OnScrollListener snapHelper;

    @Override
    public void onConversationsUpdated(List<Object> items) {
        int unread = 0;
        for (Object item : items) {
            if (item instanceof ChatSession) {
                unread += ((ChatSession) item).unreadCount;
            }
        }
        if (unreadListener != null) {
            unreadListener.onUnreadMessageCountUpdate(unread, com.obnotro.livchat.module.home.HomeViewPager.INDEX_MESSAGE);
        }
    }
}
