/*
 * Sends any throwable it receives to an ApiCallback as the failure "error". For kind 0 it first
 * logs a failed paid-user free call request, using the throwable's localized message.
 */
package com.obnotro.livchat.module.live;

import app.analytics2.AnalyticsEvents;
import com.obnotro.livchat.module.api.ApiCallback;
import taskcallbacks.ThreadListLoader;

public final class ErrorConsumer extends ThreadListLoader {
    public final int kind;
    public final ApiCallback callback;

    public ErrorConsumer(ApiCallback callback, int kind) {
        super(11);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void handleError(Throwable e) {
        switch (kind) {
            case 0:
                e.getMessage();
                String message = e.getLocalizedMessage();
                boolean result = false;
                // The logged result is false because this branch runs only on an error.
                AnalyticsEvents.logPaidUserFreeCallRequest(result, message, null);
                callback.onFail("error");
                return;
            default:
                callback.onFail("error");
        }

    }

    @Override
    public final void accept(Object o) {
        // Both branches cast to Throwable, so a value that isn't one throws ClassCastException.
        switch (kind) {
            case 0:
                handleError((Throwable) o);
                return;
            default:
                handleError((Throwable) o);
                return;
        }
    }
}
