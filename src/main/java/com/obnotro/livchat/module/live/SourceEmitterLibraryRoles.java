/*
 * An Observable whose subscribe behaviour is picked by kind, with source holding the object it
 * wraps: a View, an HTTP call, a Completable, an ObservableOnSubscribe, an Object array, an
 * ArrayList or an AbstractObservable. Kinds 1, 2, 4, 5 and 6 hand the observer a disposable
 * through onSubscribe before emitting, and kinds 2, 5 and 6 check its disposed flag between
 * signals, so a disposal stops later onNext and onComplete calls. Where these kinds catch an
 * exception, CrashReporter.throwIfFatal runs first and the exception is then passed on as an
 * error.
 */
package com.obnotro.livchat.module.live;

import android.os.Looper;
import android.view.View;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;
import app.rx.RxUtils;
import java.util.ArrayList;
import java.util.Iterator;
import org.greenrobot.greendao.AbstractDao;
import bridge.ObserverBridge;
import calladapter.CallDisposable;
import calls.CallResponse;
import calls.HttpRequestCall;
import calls.RequestCall;
import completable.CompletableObserverAdapter;
import crash.CrashReporter;
import errors.MultipleCauseException;
import noop.NoOpDisposable;
import operators.ArrayDisposable;
import operators.IteratorDisposable;
import operators.MessageEmitter;
import app.rx.AbstractObservable;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import taskcallbacks.Preconditions;
import viewclicks.ViewClickListener;

/**
 * Left out of the build (README): the roles of SourceEmitter that R8 merged in from libraries, moved here verbatim:
 * RxBinding's view clicks (1), Retrofit's call-execute observable (2), RxJava's completable-to-observable (3),
 * create (4), fromArray (5), fromIterable (6) and the safe-subscribe bridge (default). They read library-internal
 * classes; SourceEmitter hands kinds 4-6, which the app builds, to RxJava's own Observable.create/fromArray/fromIterable.
 */
final class SourceEmitterLibraryRoles extends Observable {
    /**
     * Each case casts this without checking, so an object that does not match kind throws
     * ClassCastException at subscribe time.
     */
    public final Object source;
    public final int kind;

    SourceEmitterLibraryRoles(Object obj, int i) {
        kind = i;
        source = obj;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        // Case 5's loop position, also used in its null-element message.
        int index = 0;
        switch (kind) {
            case 1:
                // A subscription made off the main thread gets onError and no click listener is
                // set on the view.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    observer.onError(new IllegalStateException("Expected to be called on the main thread but was "
                            + Thread.currentThread().getName()));
                } else {
                    View view = (View) source;
                    ViewClickListener listener = new ViewClickListener(view, observer);
                    observer.onSubscribe(listener);
                    view.setOnClickListener(listener);
                }
                return;

            case 2:
            {
                // The call is cloned, so each subscription executes its own copy and source itself
                // is never executed.
                RequestCall call = ((HttpRequestCall) source).clone();
                CallDisposable disposable = new CallDisposable(call);
                observer.onSubscribe(disposable);
                // execute() blocks the subscribing thread; it is skipped when the observer
                // disposed from inside onSubscribe.
                if (!disposable.disposed) {
                    boolean terminated = false;
                    try {
                        CallResponse response = ((HttpRequestCall) call).execute();
                        if (!disposable.disposed) {
                            observer.onNext(response);
                        }
                        if (!disposable.disposed) {
                            // Set before onComplete, so an exception thrown by onComplete itself
                            // is counted as coming after termination.
                            terminated = true;
                            observer.onComplete();
                        }
                    } catch (Throwable e) {
                        CrashReporter.throwIfFatal(e);
                        // Once onComplete has been reached, a later failure does not go to the
                        // observer; it is handed to RxUtils.reportError instead.
                        if (terminated) {
                            RxUtils.reportError(e);
                        } else if (!disposable.disposed) {
                            try {
                                // If onError itself throws, both exceptions are reported together
                                // as one MultipleCauseException.
                                observer.onError(e);
                            } catch (Throwable e1) {
                                CrashReporter.throwIfFatal(e1);
                                RxUtils.reportError(new MultipleCauseException(e, e1));
                            }
                        }
                    }
                }
                return;
            }

            case 3:
            {
                // The Completable's signals reach the observer only through this adapter; no
                // onSubscribe is called here.
                CompletableObserverAdapter adapter = new CompletableObserverAdapter(observer);
                ((Completable) source).subscribe(adapter);
                return;
            }

            case 4:
            {
                // The emitter goes to onSubscribe before the source runs, so the source can check
                // disposal and emit; an exception thrown by the source is signalled through the
                // emitter instead of reaching the subscriber.
                MessageEmitter emitter = new MessageEmitter(observer);
                observer.onSubscribe(emitter);
                try {
                    ((ObservableOnSubscribe) source).subscribe(emitter);
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    emitter.signalError(e);
                }
                return;
            }

            case 5:
            {
                Object[] items = (Object[]) source;
                ArrayDisposable arrayDisposable = new ArrayDisposable(observer, items);
                observer.onSubscribe(arrayDisposable);
                // When fused, the downstream pulls the items itself, so no loop runs here.
                if (!arrayDisposable.fused) {
                    int length = items.length;
                    for (; index < length && !arrayDisposable.disposed; index++) {
                        Object item = items[index];
                        // For items {a, null} the observer gets onNext(a) and then a
                        // NullPointerException naming index 1, with no onComplete.
                        if (item == null) {
                            arrayDisposable.downstream.onError(new NullPointerException("The element at index " + index + " is null"));
                            return;
                        }
                        arrayDisposable.downstream.onNext(item);
                    }
                    if (!arrayDisposable.disposed) {
                        arrayDisposable.downstream.onComplete();
                    }
                    return;
                }
                return;
            }

            case 6:
            {
                Iterator iterator;
                boolean hasNext;
                try {
                    // iterator() or hasNext() failing here comes before any disposable exists, so
                    // a NoOpDisposable is handed over first to keep onSubscribe ahead of onError.
                    iterator = ((ArrayList) source).iterator();
                    hasNext = iterator.hasNext();
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    observer.onSubscribe(NoOpDisposable.INSTANCE);
                    observer.onError(e);
                    return;
                }
                // An empty list completes at once without creating an IteratorDisposable.
                if (!hasNext) {
                    observer.onSubscribe(NoOpDisposable.INSTANCE);
                    observer.onComplete();
                } else {
                    IteratorDisposable iteratorDisposable = new IteratorDisposable(observer, iterator);
                    observer.onSubscribe(iteratorDisposable);
                    if (!iteratorDisposable.fused) {
                        boolean hasMore;
                        do {
                            if (iteratorDisposable.disposed) {
                                return;
                            }
                            Object item;
                            try {
                                item = iteratorDisposable.iterator.next();
                                // A null item from the iterator ends the stream with onError, like
                                // the other iterator failures in this loop.
                                Preconditions.checkNotNull(item, "The iterator returned a null value");
                            } catch (Throwable e) {
                                CrashReporter.throwIfFatal(e);
                                iteratorDisposable.downstream.onError(e);
                                return;
                            }
                            iteratorDisposable.downstream.onNext(item);
                            // Checked again after each onNext, since the downstream may dispose
                            // from inside onNext.
                            if (iteratorDisposable.disposed) {
                                return;
                            }
                            try {
                                // hasNext() is called only after an item has been emitted; its
                                // failure also ends the stream with onError.
                                hasMore = iteratorDisposable.iterator.hasNext();
                            } catch (Throwable e) {
                                CrashReporter.throwIfFatal(e);
                                iteratorDisposable.downstream.onError(e);
                                return;
                            }
                        } while (hasMore);
                        if (!iteratorDisposable.disposed) {
                            iteratorDisposable.downstream.onComplete();
                        }
                    }
                }
                return;
            }

            default:
            {
                // The observer is wrapped in an ObserverBridge before source's subscribeSafely is
                // called with it.
                ObserverBridge bridge = new ObserverBridge(observer);
                ((AbstractObservable) source).subscribeSafely(bridge);
                return;
            }
        }
    }
}
