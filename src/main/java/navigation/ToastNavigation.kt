/*
 * Toast requests; ShowToast carries the exact text to display.
 */
package navigation

sealed class ToastNavigation {
    data class ShowToast(
        val message: String,
    ) : ToastNavigation()
}
