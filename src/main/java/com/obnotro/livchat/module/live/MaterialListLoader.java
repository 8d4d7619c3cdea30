package com.obnotro.livchat.module.live;

import com.bumptech.glide.e_2;

import api.ApiLoader;
import operators.ListObservable;
import operators.MappedTask;
import app.rx.ObservableFactory;

public final class MaterialListLoader extends ApiLoader {
    public static MaterialListLoader instance;

    @Override
    public final void loadMaterials(int requestId) {
        ListObservable localListLoader = ObservableFactory.just(requestId);
        final LocalMaterialLoader cb = new LocalMaterialLoader();

        // For query local's asset
        e_2.i(
            new MappedTask(localListLoader, cb, 0),
            new MaterialLoadObserver(this, requestId),
            new LoadErrorConsumer(this, requestId));
    }
}
