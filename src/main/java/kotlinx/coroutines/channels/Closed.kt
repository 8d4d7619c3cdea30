/*
 * Marks a closed channel with an optional cause, and two instances are equal when their causes are
 * equal, including when both are null.
 */
package kotlinx.coroutines.channels

class Closed(val cause: Throwable?) : SegmentState() {
    override fun equals(other: Any?): Boolean {
        return other is Closed && cause == other.cause
    }

    override fun hashCode(): Int {
        return cause?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Closed($cause)"
    }
}
