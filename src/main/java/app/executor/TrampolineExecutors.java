/*
 * Holds one shared TrampolineTaskScheduler, created when this class initializes.
 */
package app.executor;

import scheduler.TrampolineTaskScheduler;

public abstract class TrampolineExecutors {
    public static final TrampolineTaskScheduler instance = new TrampolineTaskScheduler();
}
