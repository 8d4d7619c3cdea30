/*
 * Receives chat events, asks the registered interceptors whether to intercept, then reads the
 * sender's jid off the main thread and passes it to a RemoteConfigHandler on the main thread. The
 * static recordVideoCall writes a call history entry, a call message in the jid's thread and the
 * matching chat events. reportVideoCall runs recordVideoCall in the background through
 * VideoCallRecordSubscribe. Interceptors and subscription handles live in two lists of the single
 * instance that getInstance creates.
 */
package com.obnotro.livchat.module.home;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import app.analytics.AppDataStore;
import events.ChatEvent;
import org.joda.time.DateTime;
import io.reactivex.Observable;
import io.reactivex.CompletableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import com.obnotro.livchat.module.live.VideoHistoryCache;
import com.obnotro.livchat.module.notify.ErrorNotifier;

import app.functional.JsonConsumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import call.VideoCallStatus;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.ICallManagerListener;

/**
 * Handles chat events for calls: depending on the registered interceptors it either
 * records a call history message or starts a call with the sender.
 */
public final class VideoCallManager implements JsonConsumer, ICallManagerListener {

    public static volatile VideoCallManager instance;

    /**
     * Both lists are set before the instance is published, so every manager returned here can run
     * accept and addInterceptor. The method lock already serializes callers, and the inner check
     * repeats the test on the volatile field.
     */
    public static synchronized VideoCallManager getInstance() {
        if (instance == null) {
            synchronized (VideoCallManager.class) {
                if (instance == null) {
                    VideoCallManager manager = new VideoCallManager();
                    manager.pendingTasks = new ArrayList<>();
                    manager.interceptors = new ArrayList<>();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Ends the emitter with onComplete after all writes and events, or with onError if adding
     * users to a new thread fails; other exceptions propagate to the caller.
     */
    public static void recordVideoCall(User target,
                                       User currentUser,
                                       final String jid,
                                       int status,
                                       int step,
                                       String identifyName,
                                       CompletableEmitter emitter) {
        long remoteUserId = target.getId();
        VideoHistoryInfo historyInfo = VideoHistoryInfo.Builder.newBuilder()
            .withJId(jid)
            .withUserId(remoteUserId).withVideoType(status).build();
        // Start and end times are the same moment, so the history entry records a call of zero
        // length.
        historyInfo.setVideoStartTime(System.currentTimeMillis());
        historyInfo.setVideoEndTime(System.currentTimeMillis());
        VideoHistoryCache.instance.saveHistory(historyInfo);

        // The remote user and the current user become the members of a thread if one is created
        // below.
        ArrayList<User> to = new ArrayList<>(2);
        to.add(target);
        to.add(currentUser);

        boolean threadAdded = false;
        Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, jid);
        // Threads are keyed by the jid. A missing thread is created and stored before its fields
        // are set, and whether it was created decides which thread event is sent at the end.
        if (thread == null) {
            threadAdded = true;
            thread = DaoCore.getEntityForClass(Thread.class);
            DaoCore.createEntity(thread);

            thread.setEntityID(jid);
            thread.setCreatorEntityId(AppDataStore.getCurrentUser().getEntityID());
            thread.setCreationDate(new Date());
            thread.setType(2);
            try {
                thread.addUsers(to);
            } catch (Exception e) {
                // Fails the completable and writes no message or events.
                emitter.onError(new IllegalStateException("addUsers failed"));
                return;
            }
        }

        Message message = new Message();
        DaoCore.createEntity(message);

        message.setSender(target);
        message.setStatus(2);
        message.setDelivered(0);
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setEntityID(UUID.randomUUID().toString());
        message.setType(12);
        // The status is stored by the name of its converted value, and the step is stored as text,
        // so step -1 becomes "-1".
        message.setValueForKey(VideoHistoryInfo.convertCallStatus(status).name(), "videoCallStatus");
        message.setValueForKey(String.valueOf(step), "step");
        message.setValueForKey(identifyName, "identify_name");
        message.setIsRead(true);
        message.setCategoryID(1);

        thread.addMessage(message);

        ChatEvent event = ChatEvent.messageAdded(message.getThread(), message);
        // The messageAdded event is sent before the thread event, so listeners see the message
        // first.
        AppDataStore.getEventBus().source().onNext(event);

        if (threadAdded) {
            AppDataStore.getEventBus().source().onNext(ChatEvent.threadAdded(thread));
        } else {
            AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        }
        emitter.onComplete();
    }

    /**
     * Runs recordVideoCall on the computation scheduler; errors, such as a missing current user,
     * go to ErrorNotifier.
     */
    public static void reportVideoCall(int status, int step, String jid, String identifyName) {
        Completable
                .create(new VideoCallRecordSubscribe(status, step, jid, identifyName))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new ErrorNotifier(15));
    }

    /**
     * Disposables of the sender lookups started by accept. A handle counts as finished once its
     * observer is disposed, which happens after completion or error.
     */
    public ArrayList pendingTasks;

    /**
     * ChatInterceptor entries in the order they were added; accept stops at the first one that
     * intercepts.
     */
    public ArrayList interceptors;

    @Override
    public final void accept(Object event) {
        ChatEvent chatEvent = (ChatEvent) event;
        boolean interrupt = false;
        ChatInterceptor currentInterceptor = null;
        // With no interceptors, interrupt stays false and the handler starts a call. If the second
        // of three interceptors returns true, the third is not asked and the call is recorded with
        // status 5.
        for (int j = 0, size = interceptors.size(); j < size; j++) {
            currentInterceptor = (ChatInterceptor) interceptors.get(j);
            if ((interrupt = currentInterceptor.shouldIntercept())) {
                currentInterceptor.toString();
                break;
            }
        }

        RemoteConfigHandler handler = new RemoteConfigHandler(this, chatEvent, interrupt);
        // Handles of subscriptions that have already finished are dropped before a new one is kept.
        for (Iterator it = pendingTasks.iterator(); it.hasNext(); ) {
            if (((Disposable) it.next()).isDisposed()) {
                it.remove();
            }
        }
        // Mode 1 emits the sender's entity id on a computation thread. The handler receives it as
        // the jid on the main thread, and a failure is only printed.
        pendingTasks.add(Observable.create(new MessageReadSubscribe(chatEvent, 1))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler::accept, Throwable::printStackTrace));
    }

    public final void addInterceptor(ChatInterceptor interceptor) {
        // contains uses equals, so an interceptor equal to one already present is not added again.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    /**
     * XMPPCallManager ended a call with a status worth recording (App registers this manager, as the
     * manager sets the call's status only with a listener). The call screens record the calls they
     * show with that status (VideoChatFragment.finishCall; BaseRingFragment.finishCall through
     * reportVideoCall), so nothing is recorded here: a second record would stand for the same call.
     */
    @Override
    public void onCallEnded(Call call, VideoCallStatus status) {
    }
}
