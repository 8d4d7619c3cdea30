/*
 * Schedules delayed retries of a task on an Android Handler, using exponential backoff with random
 * jitter, and reports the final error to the task once it stops retrying. The retry count and a
 * lazily created request id persist across attempts until reset clears them, so every attempt of
 * one request can share the same id. Each retry arrives as an empty message whose handling calls
 * the task's onRetry.
 */
package net.garrimex.core.net.http.retry;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

import net.garrimex.core.net.http.config.ErrorCode;
import net.garrimex.data.logic.cs.ChatRequestIdentity;

public class RetryHandler extends Handler {
    private final RetryableTask listener;
    private final int maxRetries;
    private int retryCount;
    private String requestId;

    public RetryHandler(RetryableTask existingListener, int configuredMaxRetries) {
        listener = existingListener;
        // The limit is never below 3, even when the configured value is lower.
        maxRetries = Math.max(3, configuredMaxRetries);
    }

    public synchronized String getRequestId() {
        if (requestId == null) {
            requestId = ChatRequestIdentity.newId();
        }
        return requestId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void reset() {
        removeCallbacksAndMessages(null);
        retryCount = 0;
        requestId = null;

    }
    @Override
    public void handleMessage(Message rawMessage) {
        if (listener != null) {
            listener.onRetry();
        }
    }

    public void scheduleRetry(int errorCode, String errorMessage) {
        // The check runs before the increment, so maxRetries + 1 retries are allowed: with
        // maxRetries 3, retries with counts 1 through 4 are scheduled and the fifth failure ends
        // the cycle.
        if (shouldRetry(errorCode) && retryCount <= maxRetries) {
            retryCount++;
            // Exponential backoff with random jitter, capped at 32 seconds
            long backoffMs = (long) Math.min(
                    1000 * Math.pow(2, (double) retryCount - 1) +
                            new Random().nextInt(1001), 32 * 1000);
            // For example, retry 1 waits 1000 to 2000 ms, retry 3 waits 4000 to 5000 ms, and from
            // retry 6 on the delay is held at 32000 ms.
            sendEmptyMessageDelayed(0, backoffMs);
        } else {
            // Pending retries, the count and the request id are cleared before the listener hears
            // the final error, so a new request starts fresh.
            reset();
            if (listener != null) {
                listener.onRetryComplete(errorCode, errorMessage);
            }
        }
    }

    private boolean shouldRetry(int errorCode) {
        if (errorCode == ErrorCode.BUSINESS_ERROR) {
            return false;
        }
        // Local request failures and any 4xx status are retried; every other code is left to the
        // listener to decide.
        if (errorCode == ErrorCode.REQUEST_ERROR || (errorCode >= 400 && errorCode < 500)) {
            return true;
        }
        return listener != null && listener.isRetryNeeded(errorCode);
    }
}
