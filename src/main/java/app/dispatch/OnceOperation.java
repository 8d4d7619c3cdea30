/*
 * A one-shot decision made over a LockFreeNode. The first resolve that installs its prepare result
 * by compare-and-set fixes the outcome. Every resolve, on any thread, then calls complete with
 * that one agreed value. _consensus leaves NO_DECISION at most once.
 */
package app.dispatch;

import app.show.RequestFailConsumer;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class OnceOperation extends LockFreeNode {
    public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(OnceOperation.class, Object.class, "_consensus");

    private volatile Object _consensus = InternalCoroutines.NO_DECISION;

    public abstract void complete(Object affected, Object failure);

    public abstract RequestFailConsumer prepare(Object affected);

    /**
     * Decides the outcome once, completes with the agreed value and returns it.
     */
    @Override
    public final Object resolve(Object affected) {
        // If a decision already exists, prepare is skipped entirely.
        var consensus = CONSENSUS_UPDATER.get(this);
        if (consensus == InternalCoroutines.NO_DECISION) {
            // Not yet decided -- call prepare
            RequestFailConsumer decision = prepare(affected);
            // prepare may run on several threads at once. Reading again here lets a decision
            // installed meanwhile win over this thread's result.
            consensus = CONSENSUS_UPDATER.get(this);
            if (consensus == InternalCoroutines.NO_DECISION) {
                do {
                    if (CONSENSUS_UPDATER.compareAndSet(this, InternalCoroutines.NO_DECISION, decision)) {
                        // Installed successfully
                        complete(affected, decision);
                        return decision;
                    }
                } while (CONSENSUS_UPDATER.get(this) == InternalCoroutines.NO_DECISION);
                consensus = CONSENSUS_UPDATER.get(this);
            }
        }
        // consensus decided (either previous or ours), complete operation
        complete(affected, consensus);
        return consensus;
    }
}
