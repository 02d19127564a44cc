/*
 * Holds the email-change screen's state: the current and new address inputs, display strings, and
 * a loading state from which the read-only flags are derived.
 */
package app.editstate

import app.model.content.TextInputViewState
import jp.miratia.component.core.util.loadingview.LoadingViewState

/**
 * The strings default to empty and the loading state to a fresh LoadingViewState, so only the two
 * inputs must be passed.
 */
data class EditEmailViewState(
        val currentMailAddressInputViewState: TextInputViewState,
        val mailAddressInputViewState: TextInputViewState,
        val caution: String = "",
        val buttonTitle: String = "",
        val message: String = "",
        val loadingViewState: LoadingViewState = LoadingViewState()) {
    // read only
    val isLoading: Boolean
        get() = loadingViewState.isLoading

    // read only
    val isButtonEnabled: Boolean
        get() = loadingViewState.isLoading

    // read only: the form shows once the address has loaded
    val isContentsVisible: Boolean
        get() = loadingViewState.isIdle
}
