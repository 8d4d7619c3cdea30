/*
 * Holds one shared IoTaskScheduler, created when this class initializes.
 */
package app.executor;

public abstract class IoExecutors {
    public static final scheduler.IoTaskScheduler instance = new scheduler.IoTaskScheduler();
}
