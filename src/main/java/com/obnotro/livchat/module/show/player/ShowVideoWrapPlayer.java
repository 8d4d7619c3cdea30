/*
 * Adapts an ExoVideoView to the VideoPlayer interface used by the show windows. play stores the
 * callback, sets up the player and starts a muted playback, and finish detaches the listeners
 * before releasing the player. Each player event handler casts the stored callback to
 * VideoFinishListener, whose windowsView and index select one slot in the parallel per-window
 * arrays of WindowsView. Completed and failed playback report to that slot's finish handler, while
 * a prepared player marks the slot loaded, restarts its timer and may request a remaining-count
 * update.
 */
package com.obnotro.livchat.module.show.player;

import android.view.View;
import app.account.AccountHelper;

import android.content.Context;
import android.util.AttributeSet;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.show.view.WindowsView;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;

import io.reactivex.Observable;

import android.graphics.Bitmap;

import app.billing.channel.DispatchingCallback;

import media.VideoPlayer;
import media.SnapshotCallback;
import media.PlayerCallback;

import windows.VideoFinishListener;

import app.player.OnCompletionListener;
import app.player.OnErrorListener;
import app.player.OnPreparedListener;
import app.player.IMediaPlayer;


import app.wrap.TaggedDelegate;

import app.show.ShowFragment;
import app.show.ShowFragmentListener;
import app.show.RemainFruitsLogCallback;

import windows.LoadTimer;

import app.analytics2.AnalyticsEvents;

public class ShowVideoWrapPlayer extends ExoVideoView implements VideoPlayer, OnCompletionListener, OnPreparedListener, OnErrorListener {

    private PlayerCallback listener;

    public ShowVideoWrapPlayer(Context context) {
        super(context);
    }

    @Override
    public void play(String path, PlayerCallback callback) {
        // The callback is stored before the listeners are attached, so the handlers below can find
        // the window slot from the very first event.
        listener = callback;

        // zoom resize mode
        setResizeMode(4);
        initPlayer();

        setOnCompletionListener(this);
        setOnPreparedListener(this);
        setOnErrorListener(this);

        prepare(path);
        start();
        setMute(true);
    }

    @Override
    public void finish() {
        // The listeners are cleared before release, so no late prepared, completion or error event
        // reaches the slot after this player has been released.
        setOnPreparedListener(null);
        setOnCompletionListener(null);
        setOnErrorListener(null);

        release();
    }

    @Override
    public boolean isStart() {
        return isPlaying();
    }

    @Override
    public void getSnapshot(SnapshotCallback listener) {
        // The single empty-string item only drives the map step. Its result is cast to Bitmap and
        // handed to the caller through subscribeOnMain, with a TaggedDelegate wrapping the same
        // listener as the third argument.
        Observable<Object> source = Observable.just("");
        DispatchingCallback snapshotMapper = new DispatchingCallback(this, 3);
        app.rx.RxUtils.subscribeOnMain(source.map(snapshotMapper), bitmap -> listener.onBitmapReady((Bitmap) bitmap), new TaggedDelegate(listener, 22));
    }

    @Override
    public void onCompletion(IMediaPlayer player) {
        if (null != listener) {
            VideoFinishListener finishListener = (VideoFinishListener) listener;
            // Completion and error both end in onPlayFinish for the same slot and differ only in
            // the reason string: "onCompletion" here, and the player's message in onError.
            finishListener.windowsView.onPlayFinish(finishListener.index, "onCompletion");
        }
    }

    public void onError(IMediaPlayer player, String error) {
        if (null != listener) {
            VideoFinishListener finishListener = (VideoFinishListener) listener;
            finishListener.windowsView.onPlayFinish(finishListener.index, error);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer player) {
        if (null != listener) {
            VideoFinishListener finishListener = (VideoFinishListener) listener;
            WindowsView windowsView = finishListener.windowsView;
            boolean[] results = windowsView.results;
            int index = finishListener.index;
            results[index] = true;
            // Load time is counted in whole seconds plus one. For example, a 2,300 ms load gives
            // 2300 / 1000 = 2, plus 1 = 3, and a load under a second reports 1.
            windowsView.loadDurations[index] = (int) ((System.currentTimeMillis() - windowsView.loadStarts[index]) / 1000L) + 1;
            Thread.currentThread().getName();
            if (windowsView.videos[index] != null) {
                windowsView.videos[index].setVisibility(View.VISIBLE);
            }
            // Once this slot's video is ready, its avatar and control layout stop taking input.
            windowsView.items[index].avatarImage.setEnabled(false);
            windowsView.items[index].controlLayout.setEnabled(false);
            LoadTimer timer = windowsView.timerHandler;
            // The slot's count is reset and any pending message for this index is removed before a
            // fresh one is sent, so only one timer message per slot is queued at that point.
            timer.counts[index] = 0;
            timer.removeMessages(index);
            timer.sendEmptyMessage(index);
            ShowFragment fragment = ((ShowFragmentListener) windowsView.listener).fragment;
            // Only the first video prepared after a request is counted, since the flag is cleared
            // here; VIP accounts skip the remaining-count request altogether.
            if (fragment.requesting && !AccountHelper.isVip()) {
                fragment.requesting = false;
                AnalyticsEvents.sendEvent("event_show_reduce_remain", AnalyticsEvents.newParams());
                ApiProvider.requestFruitsRemain(null, 2, new RemainFruitsLogCallback());
            }
        }
    }

    public ShowVideoWrapPlayer(Context context, AttributeSet set) {
        super(context, set);
    }
}
