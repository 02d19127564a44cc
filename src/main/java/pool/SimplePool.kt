package pool

open class SimplePool(maxPoolSize: Int) : Pool<Any> {

    /**
     * [Array] of the pooled instances.
     */
    private val items: Array<Any?>

    /**
     * The current size of the pool.
     */
    private var size = 0

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    /**
     * Check if the pool contains the given instance.
     *
     * @returns A value of `true` if the give instance is in the pool, false otherwise.
     */
    private operator fun contains(instance: Any): Boolean = items.any { it === instance }

    override fun release(instance: Any): Boolean {
        // Releasing an instance already held throws instead of storing it twice; the check
        // compares identity (===), not equals.
        if (instance in this) {
            throw IllegalStateException("Already in the pool!")
        }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }

    override fun acquire(): Any? {
        if (size > 0) {
            // Last in, first out. The freed slot is nulled so the pool keeps no reference to an
            // item it has handed out.
            val item = items[--size]
            items[size] = null
            return item
        }
        return null
    }
}
