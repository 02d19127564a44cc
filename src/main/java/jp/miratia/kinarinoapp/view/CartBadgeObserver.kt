/*
 * Writes each emitted count into the action view's cart_badge text and shows the menu item only
 * for nonzero counts, so 3 shows "3" and 0 hides it.
 */
package jp.miratia.kinarinoapp.view

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import io.reactivex.rxjava3.functions.Consumer
import jp.miratia.kinarinoapp.R

class CartBadgeObserver(
    private val actionView: View?,
    private val item: MenuItem
) : Consumer<Int> {
    override fun accept(count: Int) {
        actionView?.findViewById<TextView>(R.id.cart_badge)?.text = count.toString()
        item.isVisible = count != 0
    }
}
