/*
 * Builds an ObservableFactory with two subscription paths chosen by variant. With variant 1, a
 * Completable runs first and its AndThenObserver then continues with an ObservableSource. With any
 * other variant, a mapper is applied to a value and the resulting source is subscribed, with a
 * synchronous shortcut when that source is also a Callable. Every path calls onSubscribe on the
 * observer before any onError, onComplete or value.
 */
package app.jalrito;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.ThreadDao;

import com.obnotro.livchat.utility.AppUtils;

import java.util.List;
import java.util.concurrent.Callable;

import app.dao.query.QueryBuilder;
import app.functional.ObjFunction;
import app.rx.Completable;
import app.rx.ObservableFactory;
import app.rx.ObservableSource;
import app.rx.ResultObserver;
import app.rx.completable.AndThenObserver;
import app.rx.disposables.EmptyDisposable;
import app.rx.exceptions.FatalErrors;
import app.rx.operators.ScalarEmitter;
import taskcallbacks.Preconditions;

/**
 * Left out of the build (README): the variants of GreetObservable that nothing in the app builds, moved here
 * verbatim: RxJava's own Completable.andThen (1) and scalar-aware flatMap (default), which R8 merged into it.
 */
final class GreetObservableLibraryRoles extends ObservableFactory
{
    /**
     * 1 selects the andThen path and any other value selects the mapping path.
     */
    public final int variant;
    /**
     * Holds a Completable for variant 1, otherwise the value handed to the mapper.
     */
    public final Object first;
    /**
     * Holds the ObservableSource to continue with for variant 1, otherwise the ObjFunction mapper.
     */
    public final Object second;

    GreetObservableLibraryRoles(int i, Object obj, Object obj2) {
        super(0);
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void subscribeActual(ResultObserver resultObserver) {
        int i = this.variant;
        Object obj = this.first;
        switch (i) {
            case 1:
                AndThenObserver andThenObserver = new AndThenObserver(resultObserver, (ObservableSource) this.second);
                // Handing the observer its disposable before the Completable is subscribed lets it
                // dispose even before the first event.
                resultObserver.onSubscribe(andThenObserver);
                ((Completable) obj).subscribe(andThenObserver);
                return;
            default:
                ObservableSource source;
                try {
                    // Any throwable from the mapper or from the null check is turned into
                    // onSubscribe followed by onError, and nothing is subscribed.
                    Object objApply = ((ObjFunction) this.second).apply(obj);
                    Preconditions.checkNotNull(objApply, "The mapper returned a null ObservableSource");
                    source = (ObservableSource) objApply;
                } catch (Throwable th) {
                    resultObserver.onSubscribe(EmptyDisposable.INSTANCE);
                    resultObserver.onError(th);
                    return;
                }
                // A source that is not a Callable is subscribed directly and emits on its own
                // terms.
                if (!(source instanceof Callable)) {
                    source.subscribe(resultObserver);
                    return;
                }
                Object objCall;
                try {
                    // A Callable source is evaluated here on the subscribing thread, and a
                    // throwable goes through throwIfFatal before being reported.
                    objCall = ((Callable) source).call();
                } catch (Throwable th2) {
                    FatalErrors.throwIfFatal(th2);
                    resultObserver.onSubscribe(EmptyDisposable.INSTANCE);
                    resultObserver.onError(th2);
                    return;
                }
                // A null result means an empty source, so the observer gets onSubscribe and
                // onComplete with no value.
                if (objCall == null) {
                    resultObserver.onSubscribe(EmptyDisposable.INSTANCE);
                    resultObserver.onComplete();
                    return;
                } else {
                    ScalarEmitter scalarEmitter = new ScalarEmitter(resultObserver, objCall);
                    resultObserver.onSubscribe(scalarEmitter);
                    // run starts only after the emitter is handed over in onSubscribe, and the
                    // single value then comes from it. For example, a call returning 5 leads to
                    // the emitter created with 5.
                    scalarEmitter.run();
                    return;
                }
        }
    }
}
