/*
 * Holds one shared SingleTaskScheduler, created when this class initializes.
 */
package app.executor;

import scheduler.SingleTaskScheduler;

public abstract class SingleExecutors {
    public static final SingleTaskScheduler instance = new SingleTaskScheduler();
}
