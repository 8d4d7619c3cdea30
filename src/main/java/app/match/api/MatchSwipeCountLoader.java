package app.match.api;

import com.obnotro.livchat.module.api.ApiProvider;

import api.ApiLoader;
import executor.SchedulerProvider;
import scheduler.MainScheduler;
import taskcallbacks.Preconditions;
import taskcallbacks.TypedCallback;

public final class MatchSwipeCountLoader extends ApiLoader {
    public static MatchSwipeCountLoader instance;

    /**
     * Creates the shared loader on first use, checking again under the class lock.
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
        // The request runs on the background scheduler; the consumer and error callback run on the
        // main scheduler.
        addSubscription(ApiProvider.requestMatchSwipeCount()
                .subscribeOn(SchedulerProvider.background)
                .observeOn(MainScheduler.get())
                .subscribe(new MatchRemainingConsumer(this), new TypedCallback(this, 2), Preconditions.objectCallback));
    }

    @Override
    public final void refresh(boolean isLoadMore) {
        // Load-more is ignored; each fresh refresh loads with a new request id.
        if (isLoadMore) {
            return;
        }
        load(this.requestCounter.incrementAndGet());
    }
}
