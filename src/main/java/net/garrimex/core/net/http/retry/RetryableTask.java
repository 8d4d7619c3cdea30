package net.garrimex.core.net.http.retry;

/** A request that a RetryHandler sends again after a failure. */
public abstract class RetryableTask {

    /** Sends the request again. */
    public abstract void onRetry();

    /** Called once retrying stops, with the last failure. */
    public abstract void onRetryComplete(int errorCode, String message);

    /** Whether a failure with this code (not a 4xx or a local error) is worth retrying. */
    public boolean isRetryNeeded(int errorCode) {
        return false;
    }
}
