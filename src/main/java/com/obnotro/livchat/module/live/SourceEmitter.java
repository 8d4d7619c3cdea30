package com.obnotro.livchat.module.live;

import android.os.Looper;
import android.view.View;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;

import app.rx.RxUtils;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.greendao.AbstractDao;

import crash.CrashReporter;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposables;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import taskcallbacks.Preconditions;

/**
 * Emits to the observer from one of several sources, chosen by kind.
 */
public final class SourceEmitter extends Observable {

    public final Object source;

    public final int kind;

    public SourceEmitter(Object obj, int i) {
        super();

        kind = i;
        source = obj;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        int index = 0;
        // kind decides how source is cast. A source of the wrong type for its kind throws
        // ClassCastException.
        switch (kind) {
            case 0:
            {
                // Kind 0 saves the history row synchronously, then emits it once and completes.
                // A failed save is delivered through onError.
                observer.onSubscribe(Disposables.empty());
                AbstractDao videoHistoryInfoDao = DaoCore.daoSession.getVideoHistoryInfoDao();
                VideoHistoryInfo info = (VideoHistoryInfo) source;
                try {
                    videoHistoryInfoDao.insertOrReplace(info);
                } catch (Throwable t) {
                    observer.onError(t);
                    return;
                }
                observer.onNext(info);
                observer.onComplete();
                return;
            }

            // Kinds 4, 5 and 6 (what the app builds) are RxJava's create, fromArray and fromIterable; R8's inlined
            // copies of them, and the library kinds 1-3 that nothing builds, stand in SourceEmitterLibraryRoles.
            case 4:
                Observable.create((ObservableOnSubscribe) source).subscribe(observer);
                return;
            case 5:
                Observable.fromArray((Object[]) source).subscribe(observer);
                return;
            case 6:
                Observable.fromIterable((ArrayList) source).subscribe(observer);
                return;
        }
    }
}
