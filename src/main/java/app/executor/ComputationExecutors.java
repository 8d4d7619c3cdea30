/*
 * Holds one shared ComputationTaskScheduler, created when this class initializes.
 */
package app.executor;

import scheduler.ComputationTaskScheduler;

public abstract class ComputationExecutors {
    public static final ComputationTaskScheduler instance = new ComputationTaskScheduler();
}
