package app.executor;

import reactive.TaskScheduler;

import scheduler.SchedulerConfig;

public abstract class Schedulers {
    /**
     * Go by the index, not the field name: ioScheduler wraps 3 (trampoline) and mainScheduler
     * wraps 0 (IO).
     */
    public static final TaskScheduler ioScheduler = com.bumptech.glide.RxUtils.a(new LazyValueCallable(3));
    public static final TaskScheduler mainScheduler = com.bumptech.glide.RxUtils.a(new LazyValueCallable(0));
    public static final TaskScheduler computationScheduler = com.bumptech.glide.RxUtils.a(new LazyValueCallable(1));
    public static final TaskScheduler singleScheduler;

    static {
        int threadPriority = SchedulerConfig.threadPriority;
        singleScheduler = com.bumptech.glide.RxUtils.a(new LazyValueCallable(2));
    }
}
