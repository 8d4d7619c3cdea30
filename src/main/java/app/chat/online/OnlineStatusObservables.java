package app.chat.online;

import com.obnotro.livchat.module.live.SourceEmitter;

import app.executor.f_2;

import app.rx.q_2;

import java.util.List;

import vj.k0_2;
import vj.n_2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import session.ListTask;

import functions.SortFunction;

import callback.StatusConsumer;

public abstract class OnlineStatusObservables {

    /**
     * A null or empty list gets a source built without the list, so no per-item stages are
     * created.
     */
    public static q_2 observeOnlineStatuses(List list, StatusConsumer consumer) {
        if (list == null || list.isEmpty()) {
            SortFunction sortFunction = new SortFunction(3);
            return new SourceEmitter(sortFunction, 4);
        }

        // The same list is wrapped three times with modes 3, 1 and 2, each feeding one stage of
        // the chain.
        ListTask jids = new ListTask(list, 3);

        q_2 emptyStream = new SourceEmitter(jids, 4);

        ListTask fetchers = new ListTask(list, 1);
        q_2 observable = emptyStream.d(fetchers);

        ListTask fetchStatuses = new ListTask(list, 2);
        k0_2 responseObservable = new k0_2(observable, fetchStatuses, 0);

        return new n_2(responseObservable, 0)
                .b(consumer)
                .k(f_2.c)
                .h(AndroidSchedulers.mainThread());
    }
}
