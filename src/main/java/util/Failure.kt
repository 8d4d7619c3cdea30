/*
 * Wraps a Throwable as a serializable value whose equality and hash code delegate to that
 * exception.
 */
package util

import java.io.Serializable

public class Failure(
    @JvmField val exception: Throwable
) : Serializable {

    public override fun equals(other: Any?): Boolean =
        other is Failure && exception == other.exception

    public override fun hashCode(): Int = exception.hashCode()

    public override fun toString(): String = "Failure($exception)"
}
