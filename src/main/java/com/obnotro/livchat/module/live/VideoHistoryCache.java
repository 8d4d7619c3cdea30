/*
 * Singleton that saves video history rows. saveHistory subscribes a SourceEmitter of kind 0, which
 * inserts or replaces the row through the DAO and then emits it, and a TaskDispatcher of kind 15
 * receives the result.
 */
package com.obnotro.livchat.module.live;

import co.weldania.core.dao.VideoHistoryInfo;

import app.rx.RxUtils;
import java.util.ArrayList;

import com.obnotro.livchat.utility.TaskDispatcher;
import taskcallbacks.ThreadListLoader;

public final class VideoHistoryCache {
    public static final VideoHistoryCache instance;

    static {
        VideoHistoryCache videoHistoryCache = new VideoHistoryCache();
        // historyList starts empty when the singleton is created.
        videoHistoryCache.historyList = new ArrayList<>();
        instance = videoHistoryCache;
    }

    public ArrayList historyList;

    public final void saveHistory(VideoHistoryInfo historyInfo) {
        // A null entry returns at once, without touching the database.
        if (historyInfo == null) {
            return;
        }
        RxUtils.subscribeOnMain(
            new SourceEmitter(historyInfo, 0),
            new TaskDispatcher(this, 15),
            new ThreadListLoader(11));
    }
}
