package com.obnotro.livchat.module.live;

import com.obnotro.livchat.model.MaterialResourceInfo;

import api.ApiResult;
import api.ApiResultStatus;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Success path of a material load. It posts the result only if no newer request has started.
 */
public final class MaterialLoadObserver implements Consumer<Object> {
    
    /**
     * The loader which created this consumer, kept for the stale-request
     * version guard.
     */
    public final MaterialListLoader owner;
    
    /**
     * The request id this consumer is bound to; compared with the owner's
     * request counter to discard results from superseded requests.
     */
    public final int requestId;
    
    public MaterialLoadObserver(MaterialListLoader owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }
    
    @Override
    public final void accept(Object materialInfo) {
        MaterialResourceInfo info = (MaterialResourceInfo) materialInfo;
        
        ApiResult result = new ApiResult(ApiResultStatus.SUCCESS, info, null);
        
        AtomicInteger counter = owner.requestCounter;
        // A mismatch with the owner's current counter means a later request superseded this one,
        // so nothing is posted.
        if (counter.get() == requestId)
            owner.postResult(result);
        else
            counter.get();
    }
}
