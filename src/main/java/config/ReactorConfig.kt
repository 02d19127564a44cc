package config

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.navigation2.Consumer
import java.lang.ref.WeakReference

/**
 * The listener a list screen gives its ReactorHost: the reactor's navigation effects go on to the
 * screen's navigator while the screen is still there. The context and fragment manager are held
 * weakly; once the context is gone, or the fragment manager is destroyed or has saved its state
 * (no screen or dialog may be opened any more), the navigation is dropped.
 */
class ReactorConfig<T>(
    private val wContext: WeakReference<Context>,
    private val navigator: Consumer<T>,
    private val wFragmentManager: WeakReference<FragmentManager>
) : Consumer<T> {
    override fun accept(t: T) {
        wContext.get() ?: return
        val fragmentManager = wFragmentManager.get() ?: return
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
            return
        }
        navigator.accept(t)
    }
}
