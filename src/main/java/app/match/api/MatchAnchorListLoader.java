/*
 * Loads the match anchor list, using filter fields kept on a lazily created shared instance. load
 * builds request params from those fields and calls the API. It maps the response through
 * MatchAnchorListMapper, which drops blocked anchors, then hands the result to ResourceWrapper on
 * the main thread. Errors are posted only while the request is still current. Callers set the
 * filter fields before a load reads them.
 */
package app.match.api;


import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;

import api.ApiLoader;
import api.ApiResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.jalrito.ResourceWrapper;

public final class MatchAnchorListLoader extends ApiLoader<java.util.List<com.obnotro.livchat.protocol.nano.VCProto.MatchAnchorItem>> {
    public static MatchAnchorListLoader instance;
    public String[] languages;
    public int startAge;
    public int endAge;
    public String videoType;
    public int pageSize;

    /**
     * Creates the instance once, with double-checked locking. The defaults are every language
     * ("all"), ages 18 to 30, video type "all" and a page size of 20.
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
        RequestParams params = new RequestParams();
        params.put("language", this.languages);
        params.put("startAge", this.startAge);
        params.put("endAge", this.endAge);
        params.put("videoType", this.videoType);
        params.put("size", this.pageSize);
        // The mapper returns Observable.just(result), so flatMap turns each response into exactly
        // one MatchAnchorListResult.
        addSubscription(ApiProvider.requestMatchAnchorList(params)
                .flatMap(response -> (Observable<?>) new MatchAnchorListMapper().apply(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceWrapper(this, 2)::accept, error -> {
                    // Only the error of the latest request is reported.
                    if (requestCounter.get() == requestId || pageCounter.get() == requestId) {
                        postResult(ApiResult.failure(error.toString(), null));
                    }
                }));
    }
}
