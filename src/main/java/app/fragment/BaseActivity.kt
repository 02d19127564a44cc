package app.fragment

import androidx.appcompat.app.AppCompatActivity
import mvi.reactor.Reactor

/**
 * Base of the app's screens. A screen hands over its reactor (some name it view model), and
 * this class disposes it when the activity is destroyed.
 */
abstract class BaseActivity : AppCompatActivity() {
    open val reactor: Reactor<*, *, *>?
        get() = null

    open val viewModel: Reactor<*, *, *>?
        get() = null

    override fun onDestroy() {
        super.onDestroy()
        reactor?.dispose()
        viewModel?.dispose()
    }
}
