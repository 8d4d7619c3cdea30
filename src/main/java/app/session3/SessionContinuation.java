/*
 * Saved resume state for SessionManager.load: invokeSuspend stores the resumed value in result,
 * sets the high bit of label to flag a resumption, and re-enters load with a null input.
 */
package app.session3;

import rk.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public Object input;
    public Object result;

    public final SessionManager manager;

    public int label;

    public SessionContinuation(SessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.load(null, this);
    }
}
