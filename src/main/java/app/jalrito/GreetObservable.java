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
import io.reactivex.Completable;
import io.reactivex.Observable;
import app.rx.ObservableSource;
import io.reactivex.Observer;
import app.rx.completable.AndThenObserver;
import app.rx.disposables.EmptyDisposable;
import app.rx.exceptions.FatalErrors;
import app.rx.operators.ScalarEmitter;
import taskcallbacks.Preconditions;

/**
 * One observable class with three behaviors chosen by variant. Variant 0 decides whether to
 * auto-greet. Variant 1 runs a Completable and then another source. Any other value passes first
 * through the function held in second and subscribes to the result.
 */
public final class GreetObservable extends Observable
{
    public final int variant;
    public final Object first;
    public final Object second;

    public GreetObservable(int i, Object obj, Object obj2) {
        super(0);
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * For variant 0, first holds the entity id and second holds the cache.
     */
    public GreetObservable(JalriToCache jalriToCache, String entityId) {
        super(0);
        this.variant = 0;
        this.second = jalriToCache;
        this.first = entityId;
    }

    @Override
    public final void subscribeActual(Observer resultObserver) {
        int i = this.variant;
        Object obj = this.first;
        switch (i) {
            case 0:
                String str = (String) obj;
                JalriToCache jalriToCache = (JalriToCache) this.second;
                // Greets are only sent when there is no thread yet or at most one message in it
                fetch: {
                    try {
                        QueryBuilder threadQuery = DaoCore.daoSession.queryBuilder(co.weldania.core.dao.Thread.class);
                        threadQuery.where(ThreadDao.Properties.EntityID.eq(str));
                        List threads = threadQuery.build().list();
                        if (threads == null || threads.isEmpty()) {
                            break fetch;
                        }
                        Long id = ((co.weldania.core.dao.Thread) threads.get(0)).getId();
                        QueryBuilder messageQuery = DaoCore.daoSession.queryBuilder(Message.class);
                        // Thread ids are matched against the decimal text of the id.
                        messageQuery.where(MessageDao.Properties.ThreadId.eq("" + id));
                        if (messageQuery.buildCount().count() <= 1L) {
                            break fetch;
                        }
                    } catch (Exception e) {
                        AppUtils.logError(e);
                    }
                    AppUtils.formatLogMessage("无需自动发送问候消息!已和该用户收发过消息");
                    return;
                }
                jalriToCache.fetchGreets(new JalriToPicker(this));
                return;
            case 1:
                AndThenObserver andThenObserver = new AndThenObserver(resultObserver, (ObservableSource) this.second);
                // onSubscribe is delivered before the Completable is subscribed, so the observer
                // gets it first.
                resultObserver.onSubscribe(andThenObserver);
                ((Completable) obj).subscribe(andThenObserver);
                return;
            default:
                ObservableSource source;
                try {
                    Object objApply = ((ObjFunction) this.second).apply(obj);
                    Preconditions.checkNotNull(objApply, "The mapper returned a null ObservableSource");
                    source = (ObservableSource) objApply;
                } catch (Throwable th) {
                    // The observer must receive onSubscribe before onError, so an empty disposable
                    // is handed over first.
                    resultObserver.onSubscribe(EmptyDisposable.INSTANCE);
                    resultObserver.onError(th);
                    return;
                }
                // A Callable source is evaluated right away instead of being subscribed. A null
                // result completes with no item; any other value is emitted once.
                if (!(source instanceof Callable)) {
                    source.subscribe(resultObserver);
                    return;
                }
                Object objCall;
                try {
                    objCall = ((Callable) source).call();
                } catch (Throwable th2) {
                    FatalErrors.throwIfFatal(th2);
                    resultObserver.onSubscribe(EmptyDisposable.INSTANCE);
                    resultObserver.onError(th2);
                    return;
                }
                if (objCall == null) {
                    resultObserver.onSubscribe(EmptyDisposable.INSTANCE);
                    resultObserver.onComplete();
                    return;
                } else {
                    ScalarEmitter scalarEmitter = new ScalarEmitter(resultObserver, objCall);
                    resultObserver.onSubscribe(scalarEmitter);
                    scalarEmitter.run();
                    return;
                }
        }
    }
}
