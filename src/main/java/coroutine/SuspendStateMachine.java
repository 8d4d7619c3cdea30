/*
 * Continuation that, when resumed, stores the value in resultValue rather than result, sets the
 * top bit of labelBits and re-enters invoker.execute with itself.
 */
package coroutine;

public final class SuspendStateMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int labelBits;

    public final SuspendInvoker invoker;

    public pl.a_2 owner;

    public Object resultValue;

    public SuspendStateMachine(SuspendInvoker invoker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.invoker = invoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return invoker.execute(this);
    }
}
