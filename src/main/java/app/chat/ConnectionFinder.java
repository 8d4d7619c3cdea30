/*
 * Keeps one shared instance whose getters each build a chat helper on first call and return that
 * same object afterwards: an image cache, a listener holder fed by an app event stream, a message
 * loader, a message store, a voice player, upload listeners and a voice recorder. Most helpers are
 * kept in fields typed Object and cast back by their getter. Only getCache locks, on the nextRoute
 * object that getInstance creates, so callers should get the object through getInstance.
 * isCurrentThread reads the ChatSession held in routeSelector.
 */
package app.chat;

import android.text.TextUtils;

import app.analytics.AppDataStore;
import app.chat.audio.VoiceRecorder;
import backoff.ExponentialBackoff;
import app.chat.audio.VoicePlayer;


import co.weldania.core.dao.Thread;


import java.io.IOException;
import java.util.ArrayList;


import handlers.ErrorHandler;

import events.ChatEventType;
import flags.ContentFlags;




import resource.ImageCache;

import session.ChatSession;

import taskcallbacks.Preconditions;

import app.analytics2.TaggedCallback;


public final class ConnectionFinder
{
    /**
     * The shared object, set once by getInstance and public, so any code can read or replace it.
     */
    public static ConnectionFinder instance;
    // The fields are shared between the connection search and the chat helpers below.
    public boolean canReuse;
    public Object streamAllocation;
    public Object address;
    public Object connectionPool;
    public Object call;
    public Object eventListener;
    public Object routeSelection;
    public Object routeSelector;
    public Object currentThread;
    public Object nextRoute;

    /**
     * On first call it builds the object and sets canReuse and the nextRoute lock object before
     * assigning instance, so a caller never sees an instance without its lock.
     */
    public static synchronized ConnectionFinder getInstance(){
        if(instance == null){
            synchronized (ConnectionFinder.class){
                if(instance == null){
                    ConnectionFinder finder = new ConnectionFinder();
                    finder.canReuse = true;
                    finder.nextRoute = new Object();
                    instance = finder;
                }
            }
        }
        return instance;
    }

    /**
     * Locks on nextRoute, so nextRoute must be non-null; synchronized on null throws
     * NullPointerException. The address field holds the ImageCache.
     */
    public ImageCache getCache() {
        synchronized (nextRoute){
            if(this.address == null){
                this.address = new ImageCache();
            }
        }
        return (ImageCache) this.address;
    }

    public ListenerHolder getConversations() {
        // Not synchronized; the listener list starts empty and MessageConsumer notifies those registered.
        if (routeSelection == null) {
            ListenerHolder conversations = new ListenerHolder();
            conversations.listeners = new ArrayList<>();
            // The subscription is made only when the holder is first built: events pass the
            // MessageAdded tag filter and then the backoff filter before MessageConsumer handles
            // them with this holder, and errors go to ErrorHandler.
            AppDataStore.getInstance().sourceOnMain()
                            .filter(new TaggedCallback(ChatEventType.MessageAdded, 29))
                    .filter(new ExponentialBackoff(ContentFlags.defaultMask | 8))
                    .subscribe(
                            new MessageConsumer(conversations),
                            new ErrorHandler(4),
                            Preconditions.objectCallback);

            // routeSelection holds the listener holder, so a later call returns it without
            // subscribing again.
            this.routeSelection = conversations;
        }
        return (ListenerHolder) routeSelection;
    }

    public chatcore.MessageLoader messageLoader;

    /** The chat screen's thread loader, made on first use. */
    public chatcore.MessageLoader getMessageLoader() {
        if (this.messageLoader == null) {
            this.messageLoader = new chatcore.MessageLoader();
        }
        return this.messageLoader;
    }

    /** The chat screen's name for the same store: the threads messages are sent in. */
    public MessageStore getMessageSender() {
        // Delegates, so both getter names return the one MessageStore.
        return getMessageStore();
    }

    public MessageStore getMessageStore() {
        // eventListener holds the MessageStore.
        if(this.eventListener == null){
            this.eventListener = new MessageStore();
        }
        return (MessageStore) this.eventListener;
    }

    public VoicePlayer getCounter() {
        if(this.streamAllocation == null){
            // Sets each field to null or 0 explicitly before storing the player in
            // streamAllocation.
            VoicePlayer counter = new VoicePlayer();
            counter.source = null;
            counter.callback = null;
            counter.tag = null;
            counter.position = 0;
            this.streamAllocation = counter;
        }
        return (VoicePlayer) this.streamAllocation;
    }

    public UploadListeners uploader;

    /** The listeners of the chat's file uploads, made on first use; the chat screen clears them when it goes. */
    public UploadListeners getUploader() {
        if (this.uploader == null) {
            this.uploader = new UploadListeners();
        }
        return this.uploader;
    }

    /** The chat's voice-clip player (the one getCounter makes). */
    public VoicePlayer getAudioPlayer() {
        return getCounter();
    }

    public VoiceRecorder getTimer() {
        if(this.connectionPool == null){
            VoiceRecorder timer = new VoiceRecorder();
            // The recorder starts with startTime -1 rather than the default 0; connectionPool
            // holds it.
            timer.startTime = -1L;
            this.connectionPool = timer;
        }
        return (VoiceRecorder) this.connectionPool;
    }

    /**
     * Check if the thread is currently being displayed in the message screen.
     */
    public synchronized boolean isCurrentThread(Thread thread){
        // A null thread never counts as shown.
        if(thread == null){
            return false;
        }
        ChatSession screen = (ChatSession) routeSelector;
        // With no session, or a session without a thread, nothing counts as shown.
        if(screen == null || screen.getThread() == null){
            return false;
        }

        // TextUtils.equals counts two null IDs as equal, so two threads that both lack an entity
        // ID match.
        return TextUtils.equals(thread.getEntityID(), ((ChatSession) routeSelector).getThread().getEntityID());
    }


}
