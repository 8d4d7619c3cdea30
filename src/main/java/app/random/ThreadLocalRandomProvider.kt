/*
 * Supplies the platform random source with the calling thread's ThreadLocalRandom instead of
 * creating a new Random.
 */
package app.random

import randomsource.PlatformRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : PlatformRandomSource() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
