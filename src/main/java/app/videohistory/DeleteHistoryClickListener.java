/*
 * Deletes one history entry from its popup. The entry is removed from the adapter's list and that
 * row is notified, then the empty view is shown if no rows remain. The entry is then deleted from
 * the database by its history id, and the popup is dismissed, which re-enables the row through the
 * dismiss listener set in onItemClick.
 */
package app.videohistory;

import android.view.View;

import co.weldania.core.dao.DaoCore;

import com.obnotro.livchat.module.live.LiveChatCallback;
import com.obnotro.livchat.module.live.VideoHistoryCache;
import com.obnotro.livchat.module.messages.videohistory.adapter.VideoHistoryAdapter;

import java.util.Iterator;
import java.util.List;


public final class DeleteHistoryClickListener implements View.OnClickListener {
    public final VideoHistoryFragment fragment;
    /**
     * Must be a VideoHistoryItem, because the database step casts it unconditionally.
     */
    public final Object item;

    public DeleteHistoryClickListener(VideoHistoryFragment videoHisttoryFragment, Object any) {
        this.fragment = videoHisttoryFragment;
        this.item = any;
    }

    @Override
    public void onClick(View view) {
        VideoHistoryFragment videoHistoryFragment = this.fragment;
        List list = videoHistoryFragment.historyAdapter.items;
        Object any = this.item;
        // A null list skips only the on-screen removal; the database delete below still runs.
        if (list != null) {
            int index = list.indexOf(any);
            if (index >= 0 && index < videoHistoryFragment.historyAdapter.items.size()) {
                int n;
                VideoHistoryAdapter videoHistoryAdapter = videoHistoryFragment.historyAdapter;
                VideoHistoryItem videoHistoryItem = (VideoHistoryItem) any;
                List list2 = videoHistoryAdapter.items;
                // Removing by index and calling notifyItemRemoved animates just that row, so the
                // others are not rebound.
                if ((n = list2.indexOf(videoHistoryItem)) >= 0 && n < list2.size()) {
                    list2.remove(n);
                    videoHistoryAdapter.notifyItemRemoved(n);
                }
            }
            // This runs even when the item was not found, so an already empty list shows the empty
            // view again.
            if (videoHistoryFragment.historyAdapter.items.isEmpty()) {
                videoHistoryFragment.binding.emptyView.setVisibility(View.VISIBLE);
            }
        }

        // Deleting identifiers from the DB.
        Long[] longArray = {((VideoHistoryItem) any).historyInfo.getId()};
        VideoHistoryCache videoHistoryCache = VideoHistoryCache.instance;
        videoHistoryCache.getClass();
        // deleteByKeyInTx removes the row inside a single database transaction.
        DaoCore.daoSession.getVideoHistoryInfoDao().deleteByKeyInTx(longArray);
        if (videoHistoryCache.historyList != null && videoHistoryCache.historyList.size() > 0) {
            Iterator iterator = videoHistoryCache.historyList.iterator();
            while (iterator.hasNext()) {
                LiveChatCallback liveChatCallback = (LiveChatCallback) iterator.next();
                liveChatCallback.getClass();
            }
        }
        // Dismissing fires the listener set in onItemClick, which re-enables the clicked row.
        videoHistoryFragment.popupWindow.dismiss();
    }
}
