package coroutine;

public final class SuspendBlockMachine extends rk.b_2 {

    public Object result;

    public int labelBits;

    public final SuspendBlock block;

    public SuspendBlock owner;

    public SuspendBlockMachine(SuspendBlock block, rk.b_2 completion) {
        this.block = block;
        super(completion);
    }

    @Override
    public final Object j(Object obj) {
        // Keeps the resumed value and sets the sign bit of labelBits before re-entering run with
        // this frame.
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return block.run(this);
    }
}
