package order

/**
 * The pocket promotion dialog's one action: its create button was tapped.
 */
interface OrderActions {
    fun onCreatePocketClicked()
}
