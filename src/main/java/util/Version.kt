/*
 * Describes one fixed version, shared through CURRENT. Comparison, equality and hashing all use
 * versionCode, which is the same constant in every instance, so any two Version objects are equal.
 */
package util

class Version : Comparable<Version> {

    @JvmField
    val versionCode = 131328

    override fun toString() = "2.1.0"

    override fun compareTo(other: Version) = versionCode - other.versionCode

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val version = other as? Version ?: return false
        return versionCode == version.versionCode
    }

    override fun hashCode() = versionCode

    companion object {
        @JvmField
        val CURRENT = Version()
    }
}
