package com.obnotro.livchat.module.home;

/**
 * Interceptors are asked in registration order, and the first one that returns true decides the
 * event.
 */
public interface ChatInterceptor {
    /**
     * Whether the call should be intercepted for the time being.
     * @return {@code true} to intercept;
     *         {@code false} the call cannot be intercepted.
     */
    boolean shouldIntercept();
}
