/*
 * Sealed UI state type whose Empty case is a stateless singleton.
 */
package state

sealed class UiState {
    object Empty : UiState()
}
