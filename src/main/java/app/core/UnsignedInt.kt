/*
 * An abstract comparable base whose companion has a static identity function that returns its Int
 * argument unchanged.
 */
package app.core

abstract class UnsignedInt : Comparable<UnsignedInt> {
    companion object {
        @JvmStatic
        fun identity(value: Int) = value
    }
}
