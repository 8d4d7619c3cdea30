package task;

import executor.FetchExecutor;

/**
 * Holds the executor the start-up fetch runs on.
 */
public final class TaskFetcher {
    public FetchExecutor executor = new FetchExecutor();
}
