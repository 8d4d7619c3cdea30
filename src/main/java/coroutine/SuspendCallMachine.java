package coroutine;

public final class SuspendCallMachine extends rk.b_2 {

    public Object result;

    public int labelBits;

    public final SuspendCaller caller;

    public SuspendCallMachine(SuspendCaller caller, rk.b_2 completion) {
        this.caller = caller;
        super(completion);
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // Re-enters call with null for both leading arguments, passing only this frame.
        return caller.call(null, null, this);
    }
}
