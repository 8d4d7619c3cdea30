/*
 * A CoroutineScope holding one fixed context, returned unchanged by getCoroutineContext and
 * printed by toString.
 */
package app.dispatch;

import continuations.CoroutineContext;
import coroutines.CoroutineScope;

public final class CoroutineScopeImpl implements CoroutineScope {
    public final CoroutineContext scopeContext;

    public CoroutineScopeImpl(CoroutineContext scopeContext) {
        this.scopeContext = scopeContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scopeContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + scopeContext + ')';
    }
}
