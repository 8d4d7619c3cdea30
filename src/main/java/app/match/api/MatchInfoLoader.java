/*
 * Fetches the current matching count. refresh ignores load-more; otherwise it advances
 * requestCounter and calls load. Successes go through MatchInfoConsumer and errors become failure
 * results, both via deliver on the main thread. requestId is not compared, so every response is
 * delivered.
 */
package app.match.api;

import com.obnotro.livchat.module.api.ApiProvider;

import api.ApiLoader;
import api.ApiResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MatchInfoLoader extends ApiLoader<Integer> {
    public static MatchInfoLoader instance;

    @Override
    public final void load(int requestId) {
        addSubscription(ApiProvider.requestMatchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MatchInfoConsumer(this)::accept, error -> deliver(ApiResult.failure(error.toString(), null))));
    }

    @Override
    public final void refresh(boolean isLoadMore) {
        // A single count has no further pages, so load-more does nothing.
        if (isLoadMore) {
            return;
        }
        load(this.requestCounter.incrementAndGet());
    }
}
