package app.rx;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * The app's own Rx subscribe helpers: work runs on the io scheduler and its results arrive on
 * the main thread. An error without its own consumer goes to RxJavaPlugins' handler.
 */
public final class RxUtils {
    public static <T> Observable<T> onMain(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Makes a scheduler from its factory, rethrowing the factory's failure. */
    public static Scheduler createScheduler(Callable<Scheduler> factory) {
        try {
            return factory.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> Disposable subscribeOnMain(Observable<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return onMain(source).subscribe(onNext, onError);
    }

    /** Subscribes until the lifecycle the transformer follows ends; with none (null), until disposed. */
    public static <T> Disposable subscribeWithLifecycle(Observable<T> source, ObservableTransformer<T, T> lifecycle, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return (lifecycle == null ? onMain(source) : onMain(source).compose(lifecycle)).subscribe(onNext, onError);
    }

    public static <T> Disposable subscribe(Observable<T> source, ObservableTransformer<T, T> lifecycle, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribeWithLifecycle(source, lifecycle, onNext, onError);
    }

    public static <T> Disposable subscribeWithLifecycle(Observable<T> source, ObservableTransformer<T, T> lifecycle, Consumer<? super T> onNext) {
        return subscribeWithLifecycle(source, lifecycle, onNext, Functions.ON_ERROR_MISSING);
    }

    public static <T> Disposable subscribeOnMain(Observable<T> source, Consumer<? super T> onNext) {
        return subscribeOnMain(source, onNext, Functions.ON_ERROR_MISSING);
    }

    public static <T> Disposable subscribeOnMain(Observable<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return onMain(source).subscribe(onNext, onError, onComplete);
    }

    /** Runs the source for its side effects only. */
    public static <T> Disposable subscribeOnIo(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING);
    }

    public static Disposable subscribeOnMain(Completable source, Action onComplete, Consumer<? super Throwable> onError) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete, onError);
    }

    /** Hands an error that has no consumer to RxJavaPlugins' handler. */
    public static void reportError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
