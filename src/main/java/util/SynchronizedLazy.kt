/*
 * Computes a value once, on first access, under a lock and shares it between threads. The volatile
 * field holds a sentinel until the initializer has run.
 */
package util

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : LazyValue<T>, Serializable {
    @JvmField
    var initializer: (() -> @UnsafeVariance T)? = initializer
    @Volatile
    @JvmField
    var _value: Any? = UNINITIALIZED_VALUE
    @JvmField
    val lock: Any = this

    override val value: T
        get() {
            // Fast path without locking once the value is set.
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Checking again inside the lock keeps two racing threads from both running the
                // initializer.
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured.
                    initializer = null
                    typedValue
                }
            }
        }

    /**
     * Does not trigger initialization.
     */
    override fun toString(): String =
        if (_value !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

    /**
     * Serialization forces initialization and writes the computed value instead.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
