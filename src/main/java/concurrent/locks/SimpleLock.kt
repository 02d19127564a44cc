package concurrent.locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.a_2

/**
 * The lock is protected so subclasses can change how it is acquired.
 */
open class SimpleLock(protected val lock: Lock = ReentrantLock()) : a_2 {
    override fun lock() = lock.lock()

    override fun unlock() = lock.unlock()
}
