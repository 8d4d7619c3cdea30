package app.match.api;

import com.obnotro.livchat.module.api.ApiProvider;

import login.LoaderErrorHandler;
import api.ApiLoader;
import executor.SchedulerProvider;
import scheduler.MainScheduler;
import taskcallbacks.Preconditions;

public final class MatchInfoLoader extends ApiLoader {
    public static MatchInfoLoader instance;

    @Override
    public final void load(int requestId) {
        addSubscription(ApiProvider.requestMatchInfo()
                .subscribeOn(SchedulerProvider.background)
                .observeOn(MainScheduler.get())
                .subscribe(new MatchInfoConsumer(this), new LoaderErrorHandler(this, 13), Preconditions.objectCallback));
    }

    @Override
    public final void refresh(boolean isLoadMore) {
        // Load-more is ignored; only a fresh load fetches the match info.
        if (isLoadMore) {
            return;
        }
        // Each refresh gets a new request id from incrementAndGet.
        load(this.requestCounter.incrementAndGet());
    }
}
