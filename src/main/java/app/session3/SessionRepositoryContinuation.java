/*
 * Saved resume state for SessionRepository.load: invokeSuspend keeps the resumed value in state2,
 * sets the high bit of label to mark a resumption, and calls the static load with this object.
 */
package app.session3;

import rk.ContinuationImpl;

public final class SessionRepositoryContinuation extends ContinuationImpl {

    public SessionRepository state;

    public final SessionRepository repository;

    public int label;
    public Object state2;

    public SessionRepositoryContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state2 = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionRepository.load(this.repository, this);
    }
}
