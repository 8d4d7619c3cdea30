package fetch;

import android.os.SystemClock;

import java.util.List;

import config.ConfigManager;
import consumer.ThrowableConsumer;
import executor.FetchExecutor;
import task.TaskFetcher;

/**
 * The start-up fetch: loads the config through ConfigManager and records how long it took
 * (milliseconds since the splash asked for it) in timings; a failure goes to the consumer.
 */
public final class TaskCallback implements Runnable {
    public final TaskFetcher fetcher;
    public final FetchExecutor executor;
    public final ThrowableConsumer consumer;
    public final List<Long> timings;
    public final long startTime;
    public final long fetchTime;

    public TaskCallback(TaskFetcher fetcher, FetchExecutor executor, ThrowableConsumer consumer, List timings,
            long startTime, long fetchTime) {
        this.fetcher = fetcher;
        this.executor = executor;
        this.consumer = consumer;
        this.timings = timings;
        this.startTime = startTime;
        this.fetchTime = fetchTime;
    }

    @Override
    public void run() {
        try {
            ConfigManager.getInstance();
            timings.add(SystemClock.elapsedRealtime() - startTime);
        } catch (RuntimeException e) {
            consumer.accept(e);
        }
    }
}
