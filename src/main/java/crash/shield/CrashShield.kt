/*
 * Once enable() is called, handleCrash records each origin in a weak set, reports the throwable
 * through the Facebook SDK's ExceptionAnalyzer and a CrashShield InstrumentData record when
 * automatic event logging is on, then hands it to rethrowOnMainThread. That path posts a runnable
 * to the main looper, which wraps the throwable and feeds it back into handleCrash with the
 * runnable itself as origin.
 */
package crash.shield

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private var enabled = false
    /**
     * Weak keys let recorded origins be garbage-collected once nothing else holds them; isShielded
     * reads membership from this set.
     */
    private val observedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun handleCrash(throwable: Throwable?, origin: Any) {
        if (!enabled) return
        observedObjects.add(origin)
        // Reporting happens only when FacebookSdk.getAutoLogAppEventsEnabled() returns true. The origin is recorded either way.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            com.facebook.internal.instrument.ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
        rethrowOnMainThread(throwable)
    }

    // Rethrowing on the main thread is always switched off.
    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun isShielded(origin: Any): Boolean = observedObjects.contains(origin)

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (!isEnabled()) return

        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(object : Runnable {
            override fun run() {
                if (isShielded(this)) return
                try {
                    throw RuntimeException(throwable)
                } catch (rethrown: Throwable) {
                    handleCrash(rethrown, this)
                }
            }
        })
    }
}
