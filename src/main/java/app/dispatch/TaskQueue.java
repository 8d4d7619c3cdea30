package app.dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Unbounded queue for Runnable tasks.
 */
public class TaskQueue {
    /**
     * _cur points at the segment in use; a frozen one is replaced by its successor.
     */
    public static final AtomicReferenceFieldUpdater CUR_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "_cur");

    /**
     * Adds an instance of [Runnable] to this queue, returning `true` on success and `false` once the queue
     * is closed. A full segment does not fail the add -- the queue moves on to a larger segment.
     */
    public final boolean addLast(Runnable element) {
        while (true) { // lock-free loop on cur
            var cur = (QueueSegment) CUR_UPDATER.get(this);
            switch (cur.addLast(element)) {
                case QueueSegment.ADD_SUCCESS:
                    return true;
                case QueueSegment.ADD_CLOSED:
                    return false;
                case QueueSegment.ADD_FROZEN: {
                    // help move it to the next segment
                    var nextSegment = cur.next();
                    // The CAS fails only if cur has already changed; the loop then stops, and
                    // either way the add is retried.
                    while (!CUR_UPDATER.compareAndSet(this, cur, nextSegment)) {
                        if (CUR_UPDATER.get(this) != cur) {
                            break;
                        }
                    }
                    // retry add
                    break;
                }
            }
        }
    }

    /**
     * Closes this task queue. [addLast] will fail after this call.
     */
    public final void close() {
        while (true) { // lock-free loop on cur
            var cur = (QueueSegment) CUR_UPDATER.get(this);
            // close fails only on a frozen segment, so it is retried on the successor.
            if (cur.close()) {
                return;
            }
            // help move it to the next segment
            var newSeg = cur.next();
            while (!CUR_UPDATER.compareAndSet(this, cur, newSeg)) {
                if (CUR_UPDATER.get(this) != cur) {
                    break;
                }
            }
        }
    }

    /**
     * Reads the current segment only. Example: head 5, tail 9 gives 4; after a wrap, head
     * 0x3FFFFFFE and tail 1 give 3, since the mask applies to the difference.
     */
    public final int size() {
        var cur = (QueueSegment) CUR_UPDATER.get(this);
        long state = QueueSegment.STATE_UPDATER.get(cur);
        // tail minus head, both kept in 30 bits of the state
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
    }

    /**
     * Null means empty; the frozen marker never reaches callers.
     */
    public final Object removeFirst() {
        while (true) { // lock-free loop on cur
            var cur = (QueueSegment) CUR_UPDATER.get(this);
            var result = cur.removeFirst();
            if (result != QueueSegment.REMOVE_FROZEN_MARKER) {
                return result;
            }
            // help move it to the next segment
            var newSeg = cur.next();
            while (!CUR_UPDATER.compareAndSet(this, cur, newSeg)) {
                if (CUR_UPDATER.get(this) != cur) {
                    break;
                }
            }
        }
    }

    /**
     * Starts with 8 slots for several consumers; each successor doubles the capacity.
     */
    private volatile Object _cur = new QueueSegment(8, false);
}
