/*
 * Holds the saved state of a suspended parsing step, so that the step can continue later. Its
 * fields keep the locals that must survive between calls. When it is resumed, it records the
 * incoming value, marks the state and hands itself back to the FlowParser, which continues from
 * that state.
 */
package app.flow;

import java.util.Iterator;
import java.util.Map;

import coroutine.ContinuationBase;
import results.ResultHolder;

public final class ResumableTask extends ContinuationBase {

    public Object input;
    /**
     * Bit field read by the parser. resume sets only the sign bit, so any lower bits already
     * stored stay as they were.
     */
    public int stateBits;
    public Map headers;
    public Object pendingValue;
    public FlowRequest request;
    public Map extras;

    public Iterator iterator;
    public ResultHolder result;

    /**
     * The parser that owns this continuation. It is called again on each resume.
     */
    public final FlowParser parser;

    public ResumableTask(
            FlowParser parser,
            ContinuationBase continuation
    ) {
        super(continuation);
        this.parser = parser;
    }

    @Override
    public final Object resume(Object value) {
        // The value must be stored before resumeWith runs, because the parser reads it from this
        // object and not from an argument.
        this.input = value;
        // flags the call as a resumption
        stateBits |= Integer.MIN_VALUE;
        return parser.resumeWith(this);
    }
}
