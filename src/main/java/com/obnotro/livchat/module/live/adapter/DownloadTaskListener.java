/*
 * Receives StickerCache download callbacks for one DownloadRefreshAdapter and turns each into a
 * message on that adapter's main-thread handler. Only tasks whose key is in the adapter's
 * pendingTasks are forwarded. Codes 1049, 1050 and 1051 stand for progress, done and error, and
 * DownloadRefreshAdapter.handleMessage switches on them.
 */
package com.obnotro.livchat.module.live.adapter;

import download.TaskListener;
import download.TaskWrapper;

public final class DownloadTaskListener extends TaskListener {
    public final DownloadRefreshAdapter adapter;

    public DownloadTaskListener(DownloadRefreshAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Needs the adapter's handler, which is set in onAttachedToRecyclerView; the adapter registers
     * this listener at that same point.
     */
    @Override
    public final void onCompleted(TaskWrapper tw) {
        DownloadRefreshAdapter rfa = this.adapter;
        if (rfa.pendingTasks.containsKey(tw.key)) {
            rfa.handler.sendMessage(rfa.handler.obtainMessage(1050, tw.key));
        }
    }

    @Override
    public final void onError(TaskWrapper tw, Throwable error) {
        DownloadRefreshAdapter rfa = this.adapter;
        if (rfa.pendingTasks.containsKey(tw.key)) {
            rfa.handler.sendMessage(rfa.handler.obtainMessage(1051, tw.key));
        }
    }

    /**
     * Posts once per progress callback. Each post makes the adapter call notifyItemChanged on the
     * matching row.
     */
    @Override
    public final void onProgress(TaskWrapper tw, int current, int total) {
        DownloadRefreshAdapter rfa = this.adapter;
        if (rfa.pendingTasks.containsKey(tw.key)) {
            rfa.handler.sendMessage(rfa.handler.obtainMessage(1049, tw.key));
        }
    }
}
