package app.dispatch;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.show.RequestFailConsumer;

/**
 * Ring-buffer segment of TaskQueue. Head and tail are 30-bit counters in one long state; a slot is
 * counter & mask. A frozen segment hands its content to a successor twice its size.
 */
public final class QueueSegment {

    //  operation result
    static final int ADD_SUCCESS = 0; // added to the end of queue
    static final int ADD_FROZEN = 1; // frozen -- try next
    static final int ADD_CLOSED = 2; // closed for add

    public final int addLast(Runnable element) {
        while (true) { // CAS loop to add the element
            var state = STATE_UPDATER.get(this);
            if ((state & (FROZEN_BIT | CLOSED_BIT)) != 0) {
                if ((state & CLOSED_BIT) != 0) {
                    return ADD_CLOSED;
                }
                return ADD_FROZEN;
            }
            var head = (int) (state & MAX_VALUE);
            var tail = (int) ((state & MAX_VALUE0) >> TAIL_SHIFT);
            var mask = this.mask;
            // With capacity 8 and head 0 the add at tail 6 freezes, so at most capacity minus 2
            // elements fit.
            if ((tail + 2 & mask) == (head & mask)) {
                return ADD_FROZEN; // the queue is full
            }
            // A non-null slot here was passed by a consumer that has not cleared it yet.
            if (!singleConsumer && array.get(tail & mask) != null) {
                // A consumer has not cleared the slot yet: freeze a large, less than half-used segment,
                // otherwise retry
                if (capacity < 1024 || (tail - head & (int) MAX_VALUE) > capacity >> 1) {
                    // Reached when capacity is under 1024 or more than half the slots are in use.
                    return ADD_FROZEN;
                }
                // Large and at most half used: spin until the slot is cleared.
                continue;
            }
            // The slot is reserved before it is written, so consumers may briefly see null there.
            if (STATE_UPDATER.compareAndSet(this, state,
                    (state & ~MAX_VALUE0) | ((long) (tail + 1 & (int) MAX_VALUE) << TAIL_SHIFT))) {
                // successfully added
                array.set(tail & mask, element);
                var curSeg = this;
                // A freeze before the write may have copied an IndexMarker for this tail; each
                // such marker is replaced, stopping at the first successor without one.
                while ((STATE_UPDATER.get(curSeg) & FROZEN_BIT) != 0L) {
                    // the segment was frozen meanwhile: write the element into the copies as well
                    curSeg = curSeg.next();
                    AtomicReferenceArray curArray = curSeg.array;
                    int tailPos = curSeg.mask & tail;
                    var nextElement = curArray.get(tailPos);
                    if (nextElement instanceof IndexMarker && ((IndexMarker) nextElement).index == tail) {
                        curArray.set(tailPos, element); // replace index marker with actual value
                    } else { // no more segments with replacements are expected
                        curSeg = null;
                    }
                    if (curSeg == null) {
                        break;
                    }
                }
                return ADD_SUCCESS;
            }
        }
    }

    public final boolean close() {
        while (true) { // lock-free loop on state
            var state = STATE_UPDATER.get(this);
            if ((state & CLOSED_BIT) != 0L) {
                return true;
            }
            if ((state & FROZEN_BIT) != 0L) {
                // Frozen: the caller has to close the successor instead.
                return false;
            }
            if (STATE_UPDATER.compareAndSet(this, state, state | CLOSED_BIT)) {
                return true;
            }
        }
    }

    public static final RequestFailConsumer REMOVE_FROZEN_MARKER = new RequestFailConsumer("REMOVE_FROZEN", 1);

    public final Object removeFirst() {
        while (true) { // lock-free loop on head
            var state = STATE_UPDATER.get(this);
            if ((state & FROZEN_BIT) != 0L) {
                return REMOVE_FROZEN_MARKER; // frozen -- cannot modify head
            }
            var head = (int) (state & MAX_VALUE);
            int mask = this.mask;
            int headIndex = mask & head;
            var tail = (int) ((state & MAX_VALUE0) >> TAIL_SHIFT);
            if ((tail & mask) == headIndex) {
                return null; // empty
            }
            Object element = array.get(headIndex);
            // Reserved but unwritten. With a single consumer it is reported as empty, like an
            // IndexMarker, by the final return null.
            if (element == null) {
                if (!singleConsumer) {
                    continue; // an add has reserved this slot but not written the value yet
                }
            } else if (!(element instanceof IndexMarker)) {
                long newHead = (head + 1) & MAX_VALUE;
                // Head moves by CAS before the slot is cleared; addLast copes with the stale value
                // meanwhile.
                if (STATE_UPDATER.compareAndSet(this, state, (state & ~MAX_VALUE) | newHead)) {
                    // successfully removed slot
                    array.set(headIndex, null);
                    return element;
                }
                // A single consumer's CAS fails only through a producer or a freeze; the head then
                // moves in the first unfrozen segment.
                if (singleConsumer) {
                    // a producer changed the state: move the head in the first segment that is not frozen
                    var curSeg = this;
                    while (true) {
                        var curState = STATE_UPDATER.get(curSeg);
                        var curHead = (int) (curState & MAX_VALUE);
                        if ((curState & FROZEN_BIT) != 0L) {
                            curSeg = curSeg.next();
                        } else {
                            if (!STATE_UPDATER.compareAndSet(curSeg, curState, (curState & ~MAX_VALUE) | newHead)) {
                                continue;
                            }
                            curSeg.array.set(curSeg.mask & curHead, null);
                            return element;
                        }
                    }
                }
                continue;
            }
            return null;
        }
    }

    public final QueueSegment next() {
        while (true) {
            var state = STATE_UPDATER.get(this);
            if ((state & FROZEN_BIT) == 0L) {
                // freeze this segment first
                long frozenState = state | FROZEN_BIT;
                if (!STATE_UPDATER.compareAndSet(this, state, frozenState)) {
                    continue;
                }
                state = frozenState;
            }
            while (true) {
                var next = (QueueSegment) NEXT_UPDATER.get(this);
                if (next != null) {
                    return next;
                }
                // Racing threads may each build a copy; only the one linked by CAS is used.
                var newNext = new QueueSegment(capacity * 2, singleConsumer);
                // move all elements to the next segment
                var curHead = (int) (state & MAX_VALUE);
                var curTail = (int) ((state & MAX_VALUE0) >> TAIL_SHIFT);
                while (true) {
                    var index = curHead & mask;
                    if (index == (curTail & mask)) {
                        break;
                    }
                    var element = array.get(index);
                    if (element == null) {
                        // addLast replaces this marker once it writes the element.
                        element = new IndexMarker(curHead);
                    }
                    newNext.array.set(newNext.mask & curHead, element);
                    curHead++;
                }
                // The successor keeps head, tail and the closed bit, minus the frozen bit.
                STATE_UPDATER.set(newNext, state & FROZEN_BIT_INV);
                // link it into the list
                while (!NEXT_UPDATER.compareAndSet(this, null, newNext) && NEXT_UPDATER.get(this) == null) {
                }
            }
        }
    }

    /**
     * capacity must be a power of two whose mask fits in 30 bits, e.g. 8 gives mask 7; otherwise
     * IllegalStateException.
     */
    public QueueSegment(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        mask = capacity - 1;
        array = new AtomicReferenceArray<>(capacity);
        if (!((capacity & mask) == 0)) {
            throw new IllegalStateException("Check failed.");
        }
        if (!(mask <= MAX_VALUE)) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /**
     * Bits 0-29 hold head, 30-59 tail, 60 frozen and 61 closed.
     */
    private static final long TAIL_SHIFT = 30;
    private static final long CLOSED_SHIFT = 61;
    private static final long FROZEN_SHIFT = 60;
    private static final long MAX_VALUE = 0x3FFFFFFFL; // 30 bits for head and for tail
    private static final long MAX_VALUE0 = MAX_VALUE << TAIL_SHIFT; // mask of the tail bits
    private static final long CLOSED_BIT = 1L << CLOSED_SHIFT; // closed bit of the state
    private static final long FROZEN_BIT = 1L << FROZEN_SHIFT; // frozen bit of the state
    private static final long FROZEN_BIT_INV = ~FROZEN_BIT; // inverted frozen bit of the state
    public final int capacity;
    public final boolean singleConsumer;
    public final int mask; // == capacity - 1
    public final AtomicReferenceArray array;

    public static final AtomicReferenceFieldUpdater NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(QueueSegment.class, Object.class, "_next");
    private volatile Object _next = null;
    public static final AtomicLongFieldUpdater STATE_UPDATER =
            AtomicLongFieldUpdater.newUpdater(QueueSegment.class, "_state");
    private volatile long _state = 0L;
}
