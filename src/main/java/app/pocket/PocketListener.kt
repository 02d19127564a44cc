package app.pocket

/**
 * The click of a pocket row bound by a PocketItemBindingBase layout.
 */
interface PocketListener {
    fun onAddClick()
}
