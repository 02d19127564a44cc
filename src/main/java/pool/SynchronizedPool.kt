package pool

/**
 * Synchronized, fixed size pool for objects.
 *
 * @param maxPoolSize Max num of objects to be in the pool.
 *
 */
class SynchronizedPool(maxPoolSize: Int) : SimplePool(maxPoolSize) {

    /**
     * A private lock, so outside code synchronizing on this pool cannot block acquire or release.
     */
    private val lock = Any()

    override fun release(instance: Any): Boolean =
        synchronized(lock) {
            super.release(instance)
        }

    override fun acquire(): Any? =
        synchronized(lock) {
            super.acquire()
        }
}
