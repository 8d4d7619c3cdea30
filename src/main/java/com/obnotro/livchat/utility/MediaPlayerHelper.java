/*
 * Keeps one MediaPlayer for the app and reports its lifecycle as an int state to the holders in
 * owner. getInstance builds the helper with state 0 and a MediaPlayerListener bound to it.
 * prepareMedia releases any previous player and then sets up and starts async preparation of a new
 * one. release detaches the listener and drops the player. Each step goes through notifyState,
 * which records the state and wakes holders only for state 8.
 */
package com.obnotro.livchat.utility;

import android.media.MediaPlayer;
import android.net.Uri;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.live.fragment.IndexedRunnable;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * The shared ring/notice player: source holds the MediaPlayer, payload its listener, owner the
 * fragment holders told of state changes. (The library roles R8 merged in are in
 * MediaPlayerHelperLibraryRoles, left out of the build.)
 */
final public class MediaPlayerHelper {
    public static volatile MediaPlayerHelper instance;
    public Object payload;
    public int state;
    public Object source;
    public Object owner;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock mean
     * only one helper is created, even when threads race.
     */
    public static MediaPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerHelper.class) {
                if (instance == null) {
                    // The helper is fully set up before it is assigned to instance, so no caller
                    // can see it without its listener.
                    MediaPlayerHelper helper = new MediaPlayerHelper();
                    helper.state = 0;
                    helper.payload = new MediaPlayerListener(helper);
                    instance = helper;
                }
            }
        }
        return instance;
    }

    public void prepareMedia(Uri uri, boolean isPlayer) {
        MediaPlayerListener listener = (MediaPlayerListener) this.payload;
        // Any earlier player is torn down first, so at most one player is held in source.
        this.release();
        try {
            this.source = new MediaPlayer();
            // State becomes 1 once the player exists, 2 once the URI is set and 3 once async
            // preparation has started.
            this.notifyState(1);
            ((MediaPlayer) this.source).setDataSource(App.instance, uri);
            this.notifyState(2);
            ((MediaPlayer) this.source).setLooping(isPlayer);
            ((MediaPlayer) this.source).setOnCompletionListener(listener);
            ((MediaPlayer) this.source).setOnErrorListener(listener);
            ((MediaPlayer) this.source).setOnBufferingUpdateListener(listener);
            ((MediaPlayer) this.source).setOnPreparedListener(listener);
            ((MediaPlayer) this.source).prepareAsync();
            this.notifyState(3);
        } catch (Exception e) {
            // On any failure the state becomes 10 and the half-built player is released and
            // dropped, so release() later finds nothing to stop.
            this.notifyState(10);
            if (this.source != null) {
                ((MediaPlayer) this.source).release();
            }
            this.source = null;
            e.printStackTrace();
        }
    }

    public void notifyState(int state) {
        ArrayList<FragmentHolder> fragmentHolders;
        this.state = state;
        if((fragmentHolders = (ArrayList<FragmentHolder>) this.owner) != null) {
            for(FragmentHolder holder : fragmentHolders) {
                // Only state 8 runs each holder's fragment. Every other state is just recorded and
                // passed over.
                if(state != 8) {
                    holder.getClass();
                }
                else {
                    IndexedRunnable fragment = holder.fragment;
                    if(fragment != null) {
                        fragment.run();
                    }
                }
            }
        }
    }

    public void release() {
        MediaPlayer mediaPlayer = (MediaPlayer) this.source;
        if (mediaPlayer != null) {
            if(mediaPlayer.isPlaying()) {
                ((MediaPlayer) this.source).stop();
                // State 7 is sent only when a playing player was actually stopped.
                this.notifyState(7);
            }

            ((MediaPlayer) this.source).setOnCompletionListener(null);
            ((MediaPlayer) this.source).setOnErrorListener(null);
            ((MediaPlayer) this.source).setOnBufferingUpdateListener(null);
            ((MediaPlayer) this.source).setOnPreparedListener(null);
            // The field is cleared before state 9 is announced, so holders reacting to it see no
            // player.
            MediaPlayer source = (MediaPlayer) this.source;
            this.source = null;
            this.notifyState(9);
            // The old player is released off the main thread.
            app.rx.RxUtils.subscribeOnMain(Observable.just(source).map(player -> {
                player.release();
                return player;
            }), player -> { });
        }
    }

    public MediaPlayerHelper() {
    }
}
