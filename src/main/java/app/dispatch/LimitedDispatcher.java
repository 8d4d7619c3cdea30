/*
 * Limits how many queued blocks run at once on a backing WorkerDispatcher. dispatch appends each
 * block to a shared TaskQueue and, while fewer than parallelism slots are claimed, claims one and
 * hands the next task to the backing dispatcher wrapped in a PooledTask. takeNextTask gives the
 * slot back once the queue looks empty. The slot counter changes only while holding lock.
 */
package app.dispatch;

import continuations.CoroutineContext;
import coroutines.CoroutineDispatcher;
import coroutines.Delay;
import coroutines.DispatcherDefaults;
import scheduling.WorkerDispatcher;
import app.task.PooledTask;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedDispatcher extends CoroutineDispatcher implements Delay {
    public final WorkerDispatcher backing;
    public final int parallelism;
    public final TaskQueue queue;
    public final Object lock;

    public LimitedDispatcher(WorkerDispatcher backing, int parallelism) {
        this.backing = backing;
        this.parallelism = parallelism;
        var delay = (Object) backing instanceof Delay ? (Delay) (Object) backing : null;
        if (delay == null) {
            // the default is read but not kept
            int defaultDelay = DispatcherDefaults.defaultDelay;
        }
        queue = new TaskQueue();
        lock = new Object();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.addLast(block);
        // This lock-free check only skips the lock early; it is repeated under lock because
        // another thread may take the last slot in between. With parallelism 2, two threads may
        // both read 1 here, but only one raises the count to 2.
        if (RUNNING_WORKERS_UPDATER.get(this) >= parallelism) {
            return;
        }
        synchronized (lock) {
            if (RUNNING_WORKERS_UPDATER.get(this) >= parallelism) {
                return;
            }
            RUNNING_WORKERS_UPDATER.incrementAndGet(this);
        }
        // The slot is claimed before a task is taken, so if other workers already drained the
        // queue, takeNextTask gives the slot back and returns null.
        var task = takeNextTask();
        if (task == null) {
            return;
        }
        backing.dispatch(this, new PooledTask(this, task, 28, false));
    }

    public Runnable takeNextTask() {
        while (true) {
            Runnable task = (Runnable) queue.removeFirst();
            if (task != null) {
                return task;
            }
            // The slot is released and the size rechecked under lock, so a block added between the
            // empty removeFirst and here is seen; the slot is then reclaimed and the loop retries.
            synchronized (lock) {
                RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                if (queue.size() == 0) {
                    return null;
                }
                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            }
        }
    }

    /**
     * Number of claimed slots, read and changed only through RUNNING_WORKERS_UPDATER.
     */
    private volatile int runningWorkers;
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
}
