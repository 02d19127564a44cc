/*
 * Wraps a Lock so that taking it is done in repeated 50 ms timed attempts, with the cancellation
 * check run after each failed attempt. An interruption while waiting goes to the handler instead
 * of being thrown.
 */
package concurrent.locks

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class InterruptibleLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : SimpleLock(lock) {
    constructor(checkCancelled: Runnable, interruptedExceptionHandler: (InterruptedException) -> Unit) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            // Polls the lock so that cancellation is checked while waiting.
            while (!lock.tryLock(50L, TimeUnit.MILLISECONDS)) checkCancelled.run()
        } catch (e: InterruptedException) {
            // The lock is not held when this runs, and the exception is not rethrown here.
            interruptedExceptionHandler.invoke(e)
        }
    }
}
