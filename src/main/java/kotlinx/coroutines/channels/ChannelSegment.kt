/*
 * Holds one segment of a linked chain of channel segments, with SEGMENT_SIZE slots whose element
 * and state share one AtomicReferenceArray. State changes go through compare-and-set, so only one
 * of several racing writers wins each transition. Cancelling a waiting slot marks it cancelled,
 * clears its element and closes it through onSlotClosed. That call may notify the owner and then
 * marks the slot cleaned on the base segment.
 */
package kotlinx.coroutines.channels

import app.show.RequestFailConsumer
import async.WaiterNode
import context.RunContext
import elements.SlotElement
import java.util.concurrent.atomic.AtomicReferenceArray
import app.dispatch.SegmentNode

class ChannelSegment(id: Long, prev: ChannelSegment?, val owner: ChannelCore?, cleanedAndPointers: Int) : SegmentNode<ChannelSegment>(id, prev, cleanedAndPointers) {
    // Each slot takes two cells: the element at 2 * index and its state at 2 * index + 1.
    val slots: AtomicReferenceArray<Any?> = AtomicReferenceArray(SegmentConstants.SEGMENT_SIZE * 2)

    override val segmentSize: Int
        get() = SegmentConstants.SEGMENT_SIZE

    override fun onSlotCancelled(i: Int, context: RunContext?) {
        // Indexes in the upper half are mapped back onto a slot, so i = SEGMENT_SIZE + 3 gives
        // slot 3 with isLeft true.
        val isLeft = i >= SegmentConstants.SEGMENT_SIZE
        val slot = if (isLeft) i - SegmentConstants.SEGMENT_SIZE else i
        slots.get(2 * slot)
        loop@ while (true) {
            val state = getState(slot)
            when {
                state is WaiterNode<*> || state is WaiterHolder -> {
                    // The high or low cancelled marker records which half cancelled the slot. Only
                    // the low half passes decrementPointers true, so only it reports the slot to
                    // the owner.
                    if (casState(slot, state, if (isLeft) SegmentConstants.CANCELLED_HIGH_SLOT else SegmentConstants.CANCELLED_LOW_SLOT)) {
                        setElementLazy(slot, null)
                        onSlotClosed(slot, !isLeft)
                        if (isLeft) owner!!
                        break
                    }
                }
                // The slot is already cancelled, so only its element is cleared.
                state === SegmentConstants.CANCELLED_HIGH_SLOT || state === SegmentConstants.CANCELLED_LOW_SLOT -> {
                    setElementLazy(slot, null)
                    if (isLeft) owner!!
                    break
                }
                // Intermediate states are left alone and the loop reads the state again until it
                // changes.
                state === SegmentConstants.TRANSIENT_STATE || state === SegmentConstants.IN_PROGRESS_STATE -> {}
                // The slot has already completed, so nothing is cancelled.
                state === SegmentConstants.DONE_STATE || state === SegmentConstants.SETTLED_STATE || state === SegmentConstants.FINAL_STATE -> break@loop
                else -> error("unexpected state: $state")
            }
        }
    }

    /**
     * Retries only while the current value still equals expected, and returns false as soon as
     * another writer has changed it.
     */
    fun casState(index: Int, expected: Any?, update: Any?): Boolean {
        val slotIndex = 2 * index + 1
        while (true) {
            if (slots.compareAndSet(slotIndex, expected, update)) return true
            if (slots.get(slotIndex) !== expected) return false
        }
    }

    fun getState(index: Int): Any? = slots.get(2 * index + 1)

    fun onSlotClosed(index: Int, decrementPointers: Boolean) {
        // The owner gets the channel-wide index, so slot 5 of segment 2 is reported as 2 *
        // SEGMENT_SIZE + 5.
        if (decrementPointers) owner!!.onSlotReleased(id * SegmentConstants.SEGMENT_SIZE + index)
        markSlotCleaned()
    }

    fun setElementLazy(index: Int, value: SlotElement?) {
        // lazySet gives an ordered write without a full fence, which is cheaper when clearing or
        // storing elements.
        slots.lazySet(2 * index, value)
    }

    fun setState(index: Int, value: RequestFailConsumer) {
        slots.set(2 * index + 1, value)
    }
}
