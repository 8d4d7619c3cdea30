/*
 * Base for reactive sources. Operators wrap this source in a LifecycleOperator or
 * ScheduledOperator. subscribe builds a ConsumerObserver from two callbacks, passes it to
 * subscribeSafely and returns it as the disposable. subscribeSafely passes a NullPointerException
 * from subscribeActual through unchanged. Any other throwable is reported to CrashReporter and
 * rethrown inside a NullPointerException that keeps it as the cause.
 */
package app.rx;

import app.functional.JsonConsumer;
import crash.CrashReporter;
import disposables.DisposableTask;
import events.EventSource;
import lifecycle.LifecycleBinder;
import mapping.MappedSource;
import observers.ConsumerObserver;
import operators.LifecycleOperator;
import operators.ScheduledOperator;
import taskcallbacks.Preconditions;

public abstract class AbstractObservable implements Subscribable {

    public final LifecycleOperator toFlowable(LifecycleBinder lc) {
        return new LifecycleOperator(this, new MappedSource(new EventSource(lc.lifecycleEvents), 3), 1);
    }
    
    public final ScheduledOperator subscribeOn(TaskScheduler scheduler) {
        Preconditions.checkNotNull(scheduler, "scheduler is null");
        return new ScheduledOperator(this, scheduler, 0);
    }

    public final void subscribeSafely(CircleScrollUpdateListener o) {
        try {
            try {
                subscribeActual(o);
            }
            catch (NullPointerException e) {
                throw e;
            }
            catch (Throwable e) {
                CrashReporter.report(e);
                NullPointerException e2 = new NullPointerException("subscribeActual failed");
                e2.initCause(e);
                throw e2;
            }
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final DisposableTask subscribe(final JsonConsumer onNext, final JsonConsumer onError) {
        ConsumerObserver observer = new ConsumerObserver(onNext, onError);
        subscribeSafely(observer);
        return observer;
    }

    public final ScheduledOperator observeOn(TaskScheduler scheduler) {
        Preconditions.checkNotNull(scheduler, "scheduler is null");
        // Only the mode argument, 1 here and 0 in subscribeOn, separates the two operators.
        return new ScheduledOperator(this, scheduler, 1);
    }

    public abstract void subscribeActual(CircleScrollUpdateListener obj);

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable, checked or not, is thrown as is; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
