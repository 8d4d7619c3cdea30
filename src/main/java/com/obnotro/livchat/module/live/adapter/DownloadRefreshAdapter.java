/*
 * A list adapter that redraws single rows while sticker downloads progress, finish or fail. It
 * hooks into StickerCache's shared listener set. A DownloadTaskListener posts message codes 1049
 * (progress), 1050 (done) and 1051 (error), each carrying a task key, to a main-looper Handler.
 * handleMessage maps that key through pendingTasks to a row position and refreshes that row.
 * Attaching to a RecyclerView creates the handler and registers the listener. Detaching from the
 * RecyclerView, or the view leaving the window through attachListener, runs release.
 */
package com.obnotro.livchat.module.live.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

import download.StickerCache;

import adapter.BaseListAdapter;

import android.widget.Toast;

import java.util.HashMap;

public final class DownloadRefreshAdapter extends BaseListAdapter implements Handler.Callback {
    public RecyclerView recyclerView;
    /**
     * Maps a download task key (the message obj) to the Integer row position to refresh.
     */
    public HashMap pendingTasks;
    public Handler handler;
    public android.view.View.OnAttachStateChangeListener attachListener;
    public DownloadTaskListener downloadListener;

    /**
     * Unregisters from StickerCache's shared listener set under the class lock, the same lock that
     * add uses, then drops queued done and error messages and forgets all keys. After this, the
     * listener's containsKey checks fail, so nothing more is posted.
     */
    public final void release() {
        StickerCache.getInstance();
        DownloadTaskListener listener = this.downloadListener;
        if (listener != null) {
            synchronized (StickerCache.class) {
                StickerCache.listeners.remove(listener);
            }
        }
        this.handler.removeMessages(1050);
        this.handler.removeMessages(1051);
        this.pendingTasks.clear();
    }

    /**
     * Example: with 8 items, a stored position of 8 fails the bound check and no row is redrawn.
     */
    public final void refreshItem(Message msg) {
        Integer position = (Integer) this.pendingTasks.get(msg.obj);
        // the task may already be gone after release()
        if (position != null && position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1049:
            case 1050:
                refreshItem(msg);
                return true;
            case 1051:
                refreshItem(msg);
                // Duration 0 is Toast.LENGTH_SHORT. The row is refreshed before the failure hint
                // is shown.
                Toast.makeText(App.instance, R.string.download_failed_hint, 0).show();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The handler is created here on the main looper. The listener's callbacks use it, so
        // updates reach notifyItemChanged on the UI thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
        StickerCache.getInstance();
        DownloadTaskListener listener = this.downloadListener;
        if (listener != null) {
            synchronized (StickerCache.class) {
                StickerCache.listeners.add(listener);
            }
        }
        recyclerView.addOnAttachStateChangeListener(this.attachListener);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(this.attachListener);
        this.recyclerView = null;
        release();
    }
}
