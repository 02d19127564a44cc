/*
 * Adapts a java.util.concurrent Lock, a new ReentrantLock by default, to Kotlin reflection's
 * internal SimpleLock by forwarding lock and unlock.
 */
package concurrent.locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class SimpleLock(protected val lock: Lock = ReentrantLock()) : kotlin.reflect.jvm.internal.impl.storage.SimpleLock {
    override fun lock() = lock.lock()

    override fun unlock() = lock.unlock()
}
