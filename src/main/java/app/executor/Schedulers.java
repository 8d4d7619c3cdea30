package app.executor;

import io.reactivex.Scheduler;

/**
 * RxJava's shared schedulers under the names the app reads. Go by the scheduler, not the field
 * name: ioScheduler is the trampoline and mainScheduler the io scheduler.
 */
public abstract class Schedulers {
    public static final Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.trampoline();
    public static final Scheduler mainScheduler = io.reactivex.schedulers.Schedulers.io();
    public static final Scheduler computationScheduler = io.reactivex.schedulers.Schedulers.computation();
    public static final Scheduler singleScheduler = io.reactivex.schedulers.Schedulers.single();
}
