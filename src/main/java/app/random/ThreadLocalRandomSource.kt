/*
 * Supplies random values from the calling thread's ThreadLocalRandom; nextInt returns origin
 * inclusive to bound exclusive, throwing unless origin is below bound.
 */
package app.random

import app.randombase.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSource() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(origin: Int, bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }
}
