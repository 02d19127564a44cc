package action

/**
 * Starts a screen's flow from the data the screen was opened with.
 */
interface ActionCreator {
    fun initialize(data: Any?)
}
