/*
 * Loads the remaining swipe count through a lazily created shared instance. refresh skips
 * load-more and otherwise calls load with the next requestCounter value. Responses go to
 * MatchRemainingConsumer, which calls deliver. Transport errors instead go straight to onResult
 * with a failure whose payload is 0. requestId is not compared, so no result is dropped as stale.
 */
package app.match.api;

import com.obnotro.livchat.module.api.ApiProvider;

import api.ApiLoader;
import api.ApiResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MatchSwipeCountLoader extends ApiLoader<Integer> {
    public static MatchSwipeCountLoader instance;

    /**
     * Double-checked locking, so concurrent first callers share one instance.
     */
    public static MatchSwipeCountLoader getInstance() {
        if (instance == null) {
            synchronized (MatchSwipeCountLoader.class) {
                if (instance == null) {
                    instance = new MatchSwipeCountLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public final void load(int requestId) {
        addSubscription(ApiProvider.requestMatchSwipeCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MatchRemainingConsumer(this)::accept, error -> onResult(ApiResult.failure(error.toString(), 0))));
    }

    @Override
    public final void refresh(boolean isLoadMore) {
        // A count has no pages, so load-more returns without a request.
        if (isLoadMore) {
            return;
        }
        load(this.requestCounter.incrementAndGet());
    }
}
