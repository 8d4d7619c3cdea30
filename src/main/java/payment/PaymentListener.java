package payment;

import task.TaskFetcher;

/**
 * The start-up fetcher the splash screen starts: it loads the app's config (control-centre,
 * tracking and XMPP addresses, see ConfigManager) on its fetcher's background executor, so the
 * first API call finds it ready.
 */
public final class PaymentListener {
    private static PaymentListener instance;

    public final TaskFetcher fetcher = new TaskFetcher();
    public boolean started;

    public static synchronized PaymentListener getInstance() {
        if (instance == null) {
            instance = new PaymentListener();
        }
        return instance;
    }

    public void start() {
        started = true;
    }
}
