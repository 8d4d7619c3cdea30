/*
 * Lazily yields a random integer plus 65536, then the owner's step function applied to each
 * previous value, stopping at the first null.
 */
package sequence

import java.util.NoSuchElementException
import kotlin.random.Random

class GeneratorIterator(val owner: GeneratorSequence) : Iterator<Any> {
    /**
     * -2 is before the first value, -1 means compute on demand, 0 is finished, 1 holds an unread
     * value.
     */
    var state = -2
    var current: Any? = null

    fun computeNext() {
        val next: Any? = if (state == -2) {
            Random.nextInt() + 65536
        } else {
            (owner.nextFunction as GeneratorStepFunction).invoke(current!!)
        }
        current = next
        state = if (next == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override operator fun next(): Any {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val r = current!!
        state = -1
        return r
    }
}
