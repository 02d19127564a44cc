/*
 * Callback run when a detach is dispatched to the view it was added to.
 */
package view.detach

interface OnDetachListener {
    fun onDetach()
}
