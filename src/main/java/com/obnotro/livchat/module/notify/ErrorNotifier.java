package com.obnotro.livchat.module.notify;

import android.util.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The end of a fire-and-forget stream (a chat event feed, a block request, a sent message, a
 * call record): it completes quietly and logs a failure under its caller's kind, so one failure
 * does not crash the app.
 */
public final class ErrorNotifier implements Consumer<Throwable>, CompletableObserver, listener.MessageListener {
    public final int kind;

    public ErrorNotifier(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("ErrorNotifier", "stream " + kind + " failed", throwable);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        accept(e);
    }

    /**
     * Kind 20 is also the "sender" MessageMapper gives a message of a plain category (not 1, the story question,
     * nor 100, the payment message): such a message carries no extra fields to read, as BillingManager2's own
     * kind 20 reads none either.
     */
    @Override
    public void onMessageReceived(co.weldania.core.dao.Message msg) {
    }
}
