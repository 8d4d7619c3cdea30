package com.obnotro.livchat.module.chat.content.user;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.chat.content.MessageLoadCallback;
import com.obnotro.livchat.module.dialog.ChatTask;

import app.chat.ConnectionFinder;
import app.chat.MessageUtils;

import app.chat.online.OnlineStatusFetcher;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * The chat screen's stream steps, told apart by kind. Kind 3 is one tick of the 5-second poll
 * (scheduleRefresh): the header's peer, when it is an anchor, is asked for its online status,
 * which the header then shows (OnlineStatusFetcher); the tick's result is whether it got one. A
 * failed request counts as none, so the poll goes on.
 * Kinds 0 and 1 are subscribeMessages' source and consumer: the thread's newest page is read again
 * from the store (ChatTask kind 3, as onResume does) and shown as the first load shows it.
 */
public final class LoadingFunc implements Function<Object, Object>, ObservableOnSubscribe<Object>, Consumer<Object> {
    public final MessageUserFragment fragment;
    public final int kind;

    public LoadingFunc(MessageUserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object apply(Object tick) {
        if (fragment.binding == null) {
            return Boolean.FALSE;
        }
        OnlineStatusFetcher fetcher = new OnlineStatusFetcher(fragment.binding.header);
        return Observable.create(fetcher)
                .flatMap(jid -> ApiProvider.requestMultiOnlineStatus(null, new String[]{(String) jid}))
                .map(fetcher)
                .onErrorReturnItem(Boolean.FALSE)
                .blockingFirst(Boolean.FALSE);
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        ConnectionFinder finder = ConnectionFinder.getInstance();
        if (finder.call == null) {
            finder.call = new MessageUtils();
        }
        new ChatTask(3, (MessageUtils) finder.call, fragment.threadHolder.getThread()).subscribe(emitter);
    }

    @Override
    public void accept(Object page) throws Exception {
        // The first page is shown as a first load (MessageLoadCallback's page kind: the story room is
        // found and onReadyToDisplay lets the plan message in); later pages replace the list and keep
        // the plan message (kind 0, as after a video chat).
        new MessageLoadCallback(fragment, fragment.needsRefresh ? 4 : 0).accept(page);
    }
}
