package com.obnotro.livchat.module.billing.repository;

import io.reactivex.functions.Consumer;

/**
 * A consumer of a stream's results, told apart by kind. Kind 3 ends the chat screen's 5-second
 * online-status poll (MessageUserFragment.scheduleRefresh): each tick's result is whether the
 * header got a fresh status, which the header already shows, so it is taken and dropped.
 */
public final class MessageListener implements Consumer<Object> {
    public final int kind;

    public MessageListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
    }
}
