package app.navigation2

/**
 * Receives the navigation events a screen emits, one call per event.
 */
interface Consumer<in T> {
    fun accept(t: T)
}
