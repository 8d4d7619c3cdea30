package consumer;

import android.util.Log;

import payment.PaymentListener;

/**
 * Reports a failed start-up fetch; the fetcher may start again on the next launch.
 */
public final class ThrowableConsumer {
    public final PaymentListener listener;

    public ThrowableConsumer(PaymentListener listener) {
        this.listener = listener;
    }

    public void accept(Throwable error) {
        listener.started = false;
        Log.w("StartupFetch", "config fetch failed", error);
    }
}
