/*
 * Makes a header fill the whole grid row, ignoring position and item count.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import com.airbnb.epoxy.EpoxyModel

object HeaderFullSpanLookup : EpoxyModel.SpanSizeOverrideCallback {
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
