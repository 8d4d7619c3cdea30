/*
 * Continuation that, when resumed, keeps the value in result, sets the top bit of labelBits and
 * re-enters caller.call with two null arguments and itself.
 */
package coroutine;

public final class SuspendCallMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int labelBits;

    public final SuspendCaller caller;

    public SuspendCallMachine(SuspendCaller caller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.caller = caller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return caller.call(null, null, this);
    }
}
