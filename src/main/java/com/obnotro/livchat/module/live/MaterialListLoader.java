/*
 * ApiLoader that loads material resources for one request id by mapping that id through
 * LocalMaterialLoader. Results and errors go to consumers bound to the same id.
 */
package com.obnotro.livchat.module.live;

import app.rx.RxUtils;
import api.ApiLoader;
import io.reactivex.Observable;

public final class MaterialListLoader extends ApiLoader {
    public static MaterialListLoader instance;

    @Override
    public final void load(int requestId) {
        Observable<Integer> localListLoader = Observable.just(requestId);
        final LocalMaterialLoader cb = new LocalMaterialLoader();

        // For query local's asset
        RxUtils.subscribeOnMain(
            localListLoader.map(cb),
            new MaterialLoadObserver(this, requestId),
            new LoadErrorConsumer(this, requestId));
    }
}
