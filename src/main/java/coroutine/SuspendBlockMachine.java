/*
 * Continuation that, when resumed, keeps the value in result, sets the top bit of labelBits while
 * leaving the lower bits, and re-enters block.run with itself.
 */
package coroutine;

public final class SuspendBlockMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int labelBits;

    public final SuspendBlock block;

    public SuspendBlock owner;

    public SuspendBlockMachine(SuspendBlock block, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return block.run(this);
    }
}
