/*
 * Passes the action listener, null included, straight to the view's data binding.
 */
package jp.miratia.kinarinoapp.view.util

fun ToolbarLayoutView.setActionListener(listener: ToolbarLayoutView.ActionListener?) {
    binding.setListener(listener)
}
