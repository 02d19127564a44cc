package statesource

import mvi.reactor.Reactor

/**
 * A screen's reactor, as the fragment that owns it sees it: the states it renders, disposed with
 * the fragment.
 */
typealias StateSource = Reactor<*, *, *>
