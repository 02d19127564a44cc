/*
 * Holds a major.minor.patch version packed into one Int, one byte per component, so ordering,
 * equality and hashing all work on that single packed value.
 */
package app.core

class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int
) : Comparable<Version> {

    constructor(major: Int, minor: Int) :
            this(major, minor, 0)

    private val packed = pack(major, minor, patch)

    private fun pack(major: Int, minor: Int, patch: Int): Int {
        // packed is set during construction, so any component outside 0..255 makes the constructor
        // throw.
        if (major < 0 || major >= 256 ||
            minor < 0 || minor >= 256 ||
            patch < 0 || patch >= 256
        ) {
            val versionString = "$major.$minor.$patch"
            throw IllegalArgumentException("Version components are out of range: $versionString")
        }

        // Example: 1.2.3 packs to 65536 + 512 + 3 = 66051.
        return (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Both values lie in 0..0xFFFFFF, so this subtraction cannot overflow.
     */
    fun compareVersion(other: Version): Int =
        packed - other.packed

    override fun compareTo(other: Version): Int =
        compareVersion(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        val version = other as? Version
            ?: return false

        return packed == version.packed
    }

    override fun hashCode(): Int =
        packed

    override fun toString(): String =
        "$major.$minor.$patch"

    companion object {
        @JvmField
        val ZERO: Version = Version(0, 0)
    }
}
