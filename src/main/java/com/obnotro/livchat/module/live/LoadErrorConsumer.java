package com.obnotro.livchat.module.live;

import java.util.concurrent.atomic.AtomicInteger;

import api.ApiLoader;
import api.ApiResult;
import taskcallbacks.ThreadListLoader;

/**
 * Error path of a material load. It turns the throwable's message into an error result.
 */
public final class LoadErrorConsumer extends ThreadListLoader {
    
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
    
    public LoadErrorConsumer(MaterialListLoader owner, int requestId) {
        super(11);
        this.owner = owner;
        this.requestId = requestId;
    }
    
    @Override
    public final void handleError(Throwable err) {
        // getMessage() may return null, and it is passed into the error result as is.
        String message = err.getMessage();
        
        ApiLoader loader = owner;
        
        ApiResult result = ApiResult.error(message, null);
        
        AtomicInteger counter = loader.requestCounter;
        // Same stale-request check as the success path: only the request matching the current
        // counter posts.
        if (counter.get() == requestId)
            loader.postResult(result);
        else
            counter.get();
    }

    @Override
    public final void accept(Object o) {
        // Every value delivered here is treated as a Throwable; anything else fails the cast.
        handleError((Throwable) o);
    }
}
