package com.obnotro.livchat.module.chat.content.user;

import com.obnotro.livchat.module.api.ApiProvider;

import app.chat.online.OnlineStatusFetcher;
import app.databinding.ChatActivityBinding;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The chat screen's stream steps, told apart by kind. Kind 3 is one tick of the 5-second poll
 * (scheduleRefresh): the header's peer, when it is an anchor, is asked for its online status,
 * which the header then shows (OnlineStatusFetcher); the tick's result is whether it got one. A
 * failed request counts as none, so the poll goes on.
 */
public final class LoadingFunc implements Function<Object, Object> {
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
        OnlineStatusFetcher fetcher = new OnlineStatusFetcher(((ChatActivityBinding) fragment.binding).header);
        return Observable.create(fetcher)
                .flatMap(jid -> ApiProvider.requestMultiOnlineStatus(null, new String[]{(String) jid}))
                .map(fetcher)
                .onErrorReturnItem(Boolean.FALSE)
                .blockingFirst(Boolean.FALSE);
    }
}
