package app.match.api;

import androidx.constraintlayout.widget.z_2;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;

import api.ApiLoader;
import app.jalrito.ResourceWrapper;
import executor.SchedulerProvider;
import scheduler.MainScheduler;
import taskcallbacks.Preconditions;

public final class MatchAnchorListLoader extends ApiLoader {
    public static MatchAnchorListLoader instance;
    public String[] languages;
    public int startAge;
    public int endAge;
    public String videoType;
    public int pageSize;

    /**
     * Creates the shared loader on first use with default filters: all languages, ages 18 to 30,
     * all video types, 20 per page.
     */
    public static MatchAnchorListLoader getInstance() {
        if (instance == null) {
            synchronized (MatchAnchorListLoader.class) {
                if (instance == null) {
                    MatchAnchorListLoader loader = new MatchAnchorListLoader();
                    loader.languages = new String[]{"all"};
                    loader.startAge = 18;
                    loader.endAge = 30;
                    loader.videoType = "all";
                    loader.pageSize = 20;
                    instance = loader;
                }
            }
        }
        return instance;
    }

    @Override
    public final void load(int requestId) {
        // Params are read from the fields on every load, so changed filters apply from the next
        // request.
        RequestParams params = new RequestParams();
        params.put("language", this.languages);
        params.put("startAge", this.startAge);
        params.put("endAge", this.endAge);
        params.put("videoType", this.videoType);
        params.put("size", this.pageSize);
        // The request and mapping run on the background scheduler; results and errors arrive on
        // the main scheduler.
        addSubscription(ApiProvider.requestMatchAnchorList(params)
                .flatMap(new MatchAnchorListMapper())
                .subscribeOn(SchedulerProvider.background)
                .observeOn(MainScheduler.get())
                .subscribe(new ResourceWrapper(this, 2), new z_2(this, requestId, 13), Preconditions.objectCallback));
    }
}
