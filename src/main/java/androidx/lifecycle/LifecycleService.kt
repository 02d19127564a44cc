/*
 * Runs an Android Service as a LifecycleOwner by reporting each framework callback to a
 * ServiceLifecycleDispatcher before the superclass handles it, and exposing the dispatcher's
 * lifecycle.
 */
package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class LifecycleService : Service(), LifecycleOwner {
    private val dispatcher = ServiceLifecycleDispatcher(this)

    public override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle

    override fun onBind(intent: Intent): IBinder? {
        // Binding is reported to the dispatcher, but no binder is offered.
        dispatcher.onServicePreSuperOnBind()
        return null
    }

    @Deprecated("Deprecated in Java")
    override fun onStart(intent: Intent?, startId: Int) {
        dispatcher.onServicePreSuperOnStart()
        @Suppress("DEPRECATION")
        super.onStart(intent, startId)
    }

    /**
     * Only delegates; the default Service implementation calls onStart, which is where the start
     * event is dispatched.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        dispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onDestroy() {
        dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }
}
