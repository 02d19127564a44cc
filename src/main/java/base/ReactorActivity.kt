package base

import app.fragment.BaseActivity
import mvi.reactor.Reactor

/**
 * A screen that always has a reactor.
 */
abstract class ReactorActivity : BaseActivity() {
    abstract override val reactor: Reactor<*, *, *>
}
