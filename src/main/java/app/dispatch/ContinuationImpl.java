/*
 * Wraps a BaseContinuation as a cancellable coroutine. A normal resume converts the result and
 * sends it through the cancellable path to the intercepted form of that continuation. A cancelled
 * resume hands the converted state straight to the wrapped continuation.
 */
package app.dispatch;

import androidx.activity.i;

import continuations.CoroutineContext;
import coroutines.AbstractCoroutine;
import coroutines.CoroutineUtils;
import frames.BaseContinuation;
import frames.CoroutineStackFrame;
import util.DensityUtils;

public class ContinuationImpl extends AbstractCoroutine implements CoroutineStackFrame {
    public final BaseContinuation dispatcher;

    public ContinuationImpl(CoroutineContext context, BaseContinuation dispatcher) {
        super(context, true);
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // The wrapped continuation is reported as the caller frame only when i.z accepts it;
        // otherwise there is no caller frame.
        return i.z(dispatcher) ? dispatcher : null;
    }

    @Override
    public void resumeWith(Object result) {
        // Resuming the intercepted continuation rather than the wrapped one directly lets its
        // interceptor choose where the resume runs.
        var fCont = DensityUtils.intercepted(dispatcher);
        InternalCoroutines.resumeCancellableWith(CoroutineUtils.toResult(result), fCont);
    }

    @Override
    public void resumeCancelled(Object state) {
        dispatcher.resumeWith(CoroutineUtils.toResult(state));
    }
}
