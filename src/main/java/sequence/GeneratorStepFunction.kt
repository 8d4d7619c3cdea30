/*
 * Kind 0 returns a random integer plus 65536; any other kind returns whether the argument is null.
 */
package sequence

import kotlin.random.Random

class GeneratorStepFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> Random.nextInt() + 65536
        else -> p == null
    }
}
