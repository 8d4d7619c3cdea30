package com.obnotro.livchat.module.live;

import com.bumptech.glide.RxUtils;
import api.ApiLoader;
import operators.ListObservable;
import operators.MappedTask;
import io.reactivex.Observable;

public final class MaterialListLoader extends ApiLoader {
    public static MaterialListLoader instance;

    @Override
    public final void loadMaterials(int requestId) {
        ListObservable localListLoader = Observable.just(requestId);
        final LocalMaterialLoader cb = new LocalMaterialLoader();

        // For query local's asset
        RxUtils.i(
            new MappedTask(localListLoader, cb, 0),
            new MaterialLoadObserver(this, requestId),
            new LoadErrorConsumer(this, requestId));
    }
}
