/*
 * Builds the next ChannelSegment from a numeric id and the preceding segment, and the new segment
 * keeps the preceding segment's owner.
 */
package kotlinx.coroutines.channels

import functions.SegmentFactory
import kotlin.jvm.internal.FunctionReferenceImpl

class CreateSegmentFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), SegmentFactory {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = (p1 as Number).toLong()
        val prev = p2 as ChannelSegment
        SegmentConstants.SENTINEL_SEGMENT
        // The preceding segment must have an owner, or this throws NullPointerException.
        val owner = prev.owner!!
        return ChannelSegment(id, prev, owner, 0)
    }

    companion object {
        /**
         * This shared instance is what callers pass wherever a SegmentFactory is expected.
         */
        val createSegmentRef = CreateSegmentFunction(2, SegmentConstants::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1)
    }
}
