/*
 * Turns any error handed to it into a null result on the callback. accept casts its argument to
 * Throwable and passes it to handleError, which calls onResult(null) and ignores the Throwable
 * itself; both branches of accept act the same whatever mode is.
 */
package com.obnotro.livchat.utility;

import taskcallbacks.ThreadListLoader;

public final class ErrorCallbackConsumer extends ThreadListLoader {

    public ErrorCallbackConsumer(final ResultCallback callback, final int mode) {
        super(11);
        this.mode = mode;
        this.callback = callback;
    }

    public final int mode;
    public final ResultCallback callback;

    @Override
    public final void handleError(Throwable t) {
        switch (mode) {
            case 0:
                // Only mode 0 allows a null callback, and the error is then dropped.
                if (callback != null) {
                    callback.onResult(null);
                }
                break;
            default:
                callback.onResult(null);
                break;
        }
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                handleError((Throwable) o);
                break;
            default:
                handleError((Throwable) o);
                break;
        }
    }
}
