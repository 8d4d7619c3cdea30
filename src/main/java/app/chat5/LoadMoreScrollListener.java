/*
 * Starts loading older messages when the user scrolls to the top of the chat list. onScrolled
 * records the first visible row, and onScrollStateChanged reads it once scrolling stops. If that
 * row is 0, no load is running and more messages exist, a loading placeholder is put at row 0 and
 * the fragment is asked to subscribe to message updates. loadingMore blocks repeat triggers, and
 * this class only ever sets it to true.
 */
package app.chat5;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.message3.ChatMessageList;
import app.chat.message2.StickerMessage;
import app.chat.message.MessageType;

import com.obnotro.livchat.module.chat.content.AbsMessageFragment;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public int firstVisiblePosition;
    public boolean loadingMore;
    public AbsMessageFragment fragment;
    public boolean hasMoreMessages;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.firstVisiblePosition == 0 && !this.loadingMore) {
            AbsMessageFragment albumTagAdapter = this.fragment;
            if (this.hasMoreMessages) {
                this.loadingMore = true;
                ChatMessageList deletedMessages = albumTagAdapter.adapter;
                // The placeholder is created once and kept on the fragment, so every load inserts
                // the same object.
                if (albumTagAdapter.pendingItem == null) {
                    albumTagAdapter.pendingItem = new StickerMessage();
                    albumTagAdapter.pendingItem.messageType = MessageType.Load;
                }
                deletedMessages.items.add(0, (StickerMessage) albumTagAdapter.pendingItem);
                // Without this notify the adapter would not show the new row 0.
                deletedMessages.notifyItemInserted(0);
                this.fragment.messageList.smoothScrollToPosition(0);
                this.fragment.subscribeToMessageUpdates();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast assumes a LinearLayoutManager. An empty list yields RecyclerView.NO_POSITION
        // (-1), which never equals 0, so an empty list never triggers a load.
        this.firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
