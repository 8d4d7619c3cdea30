package com.obnotro.livchat.module.messages.converstions;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;


import adapter.BaseListAdapter;

import app.adapter.BaseItemDelegate;
import app.analytics.AppDataStore;
import app.conversation.ConversationItem;
import app.conversation.LikeActionItem;
import app.conversation.RechargeSupportItem;
import app.conversation.model.BannerItem;
import app.conversation.model.RechargePromptItem;
import app.conversation.VideoHistoryItem;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.utility.MultiTypeHandler;
import events.ChatEvent;
import events.ChatEventType;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import session.ChatSession;
import taskcallbacks.ThreadListLoader;
import typeflow.BinderGroup;

/**
 * The home screen's messages tab: the stored conversations (newest message first, with unread
 * counts), under the like-actions banner and, for paid users or with manual recharge on, the
 * recharge-support row, and headed by the video-call history row when there is any history
 * (MultiTypeHandler's list kind builds the rows). It reloads when a message or thread changes.
 */
public class MessagesConversationListFragment extends ConversationListFragment {

    /** The row that stands for the video-call history. */
    private final ChatSession historyRow = new ChatSession();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void tryLazyLoad() {
        final ConversationItem conversationItem = new ConversationItem(this);
        final VideoHistoryItem historyItem = new VideoHistoryItem(this);
        adapter = new BaseListAdapter();
        // Every row is a ChatSession: the history row shows through historyItem, the others through conversationItem.
        BinderGroup rows = adapter.registerGroup(ChatSession.class);
        rows.binders = new BaseItemDelegate[]{conversationItem, historyItem};
        rows.withLinker(item -> item == historyRow ? VideoHistoryItem.class : ConversationItem.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        if (snapHelper != null) {
            binding.recyclerView.addOnScrollListener(snapHelper);
        }
        // Rows that are no conversation: the like-actions banner and the recharge-support row (MultiTypeHandler's
        // list kind puts them on top).
        adapter.register(BannerItem.class, new LikeActionItem(this));
        adapter.register(RechargePromptItem.class, new RechargeSupportItem(this));
        // Watching starts before the first load, so what arrives while it runs loads again.
        startPolling();
        load();
    }

    public void load() {
        final io.reactivex.disposables.Disposable[] loading = new io.reactivex.disposables.Disposable[1];
        loading[0] = Observable.create(new ThreadListLoader(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (loading[0] != null) {
                        disposables.delete(loading[0]);
                    }
                })
                .subscribe(new MultiTypeHandler(this, 0), error -> onLoadFailed());
        disposables.add(loading[0]);
    }

    /** Puts the session's newer state in its row, or adds it on top. */
    public void updateConversation(ChatSession session) {
        for (int i = 0; i < adapter.items.size(); i++) {
            Object item = adapter.items.get(i);
            if (item instanceof ChatSession && item != historyRow && TextUtils.equals(((ChatSession) item).jid, session.jid)) {
                adapter.items.set(i, session);
                adapter.notifyItemChanged(i);
                onConversationsUpdated(adapter.items);
                return;
            }
        }
        int top = 0;
        while (top < adapter.items.size() && !(adapter.items.get(top) instanceof ChatSession)) {
            top++;
        }
        top += adapter.items.contains(historyRow) ? 1 : 0;
        adapter.items.add(top, session);
        adapter.notifyItemInserted(top);
        refreshEmptyView();
        onConversationsUpdated(adapter.items);
    }

    /** Shows the empty view while no row is a conversation (the banner and recharge rows don't count). */
    @Override
    public void refreshEmptyView() {
        if (binding == null || adapter == null) {
            return;
        }
        boolean empty = true;
        for (Object item : adapter.items) {
            empty &= !(item instanceof ChatSession);
        }
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            binding.emptyView.showEmptyData();
        }
    }

    public void onLoadFailed() {
        if (binding != null) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyView.showLoadFail();
        }
    }

    public void openConversation(ChatSession session) {
        MessageChatActivity.start(getContext(), session.jid, "conversation_list", getPageName());
    }

    /** Offers to delete the conversation: its messages leave the store and its row the list. */
    public void onConversationLongClick(View anchor, final ChatSession session) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.getMenu().add(R.string.delete);
        menu.setOnMenuItemClickListener(item -> {
            Thread thread = session.getThread();
            if (thread != null) {
                for (Message message : thread.getMessages()) {
                    DaoCore.daoSession.getMessageDao().delete(message);
                }
            }
            int index = adapter.items.indexOf(session);
            if (index >= 0) {
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
            }
            refreshEmptyView();
            onConversationsUpdated(adapter.items);
            return true;
        });
        menu.show();
    }

    /** Set once the recharge row has been put on top of the list (MultiTypeHandler's list kind). */
    public boolean promoAdded;
    private io.reactivex.disposables.Disposable listUpdates;

    /** Shows the adapter's rows as they now stand. */
    public void refreshList() {
        adapter.notifyDataSetChanged();
        refreshEmptyView();
    }

    /**
     * Heads the conversations with the video-call history row while there is any history (below
     * rows that are no conversation), drops it when there is none, and reports the unread total.
     */
    public void updateHeader() {
        boolean hasHistory = !DaoCore.daoSession.getVideoHistoryInfoDao().loadAll().isEmpty();
        int index = adapter.items.indexOf(historyRow);
        if (hasHistory && index < 0) {
            int top = 0;
            while (top < adapter.items.size() && !(adapter.items.get(top) instanceof ChatSession)) {
                top++;
            }
            adapter.items.add(top, historyRow);
            adapter.notifyItemInserted(top);
        } else if (!hasHistory && index >= 0) {
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        }
        refreshEmptyView();
        onConversationsUpdated(adapter.items);
    }

    /** Keeps the list current: reloads it whenever a message or thread changes; a second call keeps the running watch. */
    public void startPolling() {
        if (listUpdates != null && !listUpdates.isDisposed()) {
            return;
        }
        listUpdates = AppDataStore.getEventBus().sourceOnMain()
                .filter(event -> event.type == ChatEventType.MessageAdded || event.type == ChatEventType.MessageUpdated
                        || event.type == ChatEventType.ThreadAdded || event.type == ChatEventType.ThreadUpdated)
                .subscribe(event -> load());
        disposables.add(listUpdates);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
