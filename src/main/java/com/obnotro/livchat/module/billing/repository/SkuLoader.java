/*
 * Two stages for loading SkuRepository's sku items from cache. apply ignores its input and reads
 * the cached map through SkuRepository.loadCachedSkus. accept then replaces the repository's map
 * with that result and rebuilds the items.
 */
package com.obnotro.livchat.module.billing.repository;

import java.util.HashMap;
import java.util.Map;

import app.functional.JsonConsumer;
import app.functional.ObjFunction;

public final class SkuLoader implements ObjFunction, JsonConsumer {
    public final SkuRepository repository;

    public SkuLoader(SkuRepository skuRepository) {
        this.repository = skuRepository;
    }

    @Override
    public void accept(Object obj) {
        Map map = (Map) obj;
        SkuRepository skuRepository = this.repository;
        // An empty result keeps the existing items and skips the refresh.
        if (map.isEmpty()) {
            return;
        }
        HashMap hashMap = skuRepository.skuMap;
        hashMap.clear();
        hashMap.putAll(map);
        skuRepository.refreshSkus();
    }

    @Override
    public Object apply(Object obj) {
        return SkuRepository.loadCachedSkus();
    }
}
