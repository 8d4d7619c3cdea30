/*
 * Error consumer that takes a throwable and does nothing with it beyond reading its message for
 * kind 0. Passed as the error handler of an Rx subscription, it absorbs errors so they don't reach
 * RxJava's default handler.
 */
package com.obnotro.livchat.module.live;

import taskcallbacks.ThreadListLoader;

public final class ErrorLogConsumer extends ThreadListLoader {
    public final int kind;

    public ErrorLogConsumer(int kind) {
        super(11);
        this.kind = kind;
    }

    @Override
    public final void handleError(Throwable e) {
        switch (kind) {
            case 0:
                e.getMessage();
                return;
            default:
                return;
        }
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    ((Throwable) o).getMessage();
                    return;
                }
            case 1:
                {
                    // Every kind casts its argument to Throwable, so any other value throws
                    // ClassCastException.
                    Throwable error = (Throwable) o;
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) o;
                    return;
                }
        }
    }

    private void handleFailure(Throwable e) {
    }

    private void ignoreError(Throwable error) {
    }
}
