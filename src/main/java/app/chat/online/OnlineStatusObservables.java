/*
 * Builds the Observable behind online-status lookups for a list.
 */
package app.chat.online;

import com.obnotro.livchat.module.live.SourceEmitter;


import io.reactivex.Observable;

import java.util.List;

import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import session.ListTask;

import functions.SortFunction;

import com.trello.rxlifecycle2.LifecycleTransformer;

public abstract class OnlineStatusObservables {

    public static Observable observeOnlineStatuses(List list, LifecycleTransformer consumer) {
        // A null or empty list at once returns a SourceEmitter over a SortFunction, without the
        // lifecycle transformer or the schedulers below.
        if (list == null || list.isEmpty()) {
            SortFunction sortFunction = new SortFunction(3);
            return new SourceEmitter(sortFunction, 4);
        }

        // Otherwise three ListTask objects over the same list act as the source, the flatMap
        // function and the map function, each built with a different int argument.
        ListTask jids = new ListTask(list, 3);

        Observable emptyStream = new SourceEmitter(jids, 4);

        ListTask fetchers = new ListTask(list, 1);
        Observable observable = emptyStream.flatMap(fetchers);

        ListTask fetchStatuses = new ListTask(list, 2);
        Observable responseObservable = Observable.wrap(observable).map(fetchStatuses);

        // Work is subscribed on the io scheduler and results arrive on the Android main thread,
        // bound by the lifecycle transformer.
        return responseObservable.hide()
                .compose(consumer)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
