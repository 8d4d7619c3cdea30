/*
 * Resume state for owner: invokeSuspend stores the resumed value in result, sets the high bit of
 * label, then calls owner.a with a null input and this continuation.
 */
package app.session3;

import kl.g_2;
import pk.Continuation;
import rk.ContinuationImpl;

public final class SessionResultContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final g_2 owner;

    public SessionResultContinuation(g_2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
